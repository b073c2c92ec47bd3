/*
 * Error for an empty user; defaults code 1000 and title "Error" for BaseException.
 */
package com.galvadex.lineadirecta.domain.exception

class UserEmptyException(
    code: Int = 1000,
    title: String = "Error",
    description: String = "User is empty"
) : BaseException(code, title, description)
