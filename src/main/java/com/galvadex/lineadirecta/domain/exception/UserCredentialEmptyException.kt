/*
 * Error for an empty user credential; defaults code 1000 and title "Error".
 */
package com.galvadex.lineadirecta.domain.exception

class UserCredentialEmptyException(
    code: Int = 1000,
    title: String = "Error",
    description: String = "User credential is empty"
) : BaseException(code, title, description)
