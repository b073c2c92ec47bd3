/*
 * Same code 401 and message as InvalidCredentialsException, so only the class tells them apart.
 */
package com.galvadex.lineadirecta.domain.exception

class InvalidCredentialsTowException(
    code: Int = 401,
    title: String = "Error",
    description: String = "Your credentials are invalid"
) : BaseException(
    code,
    title,
    description
)
