/*
 * Error for credentials not received; defaults code 1000 and title "Error" for BaseException.
 */
package com.galvadex.lineadirecta.domain.exception

class TokenEmptyException(
    code: Int = 1000,
    title: String = "Error",
    description: String = "Not receive credentials"
) : BaseException(code, title, description)
