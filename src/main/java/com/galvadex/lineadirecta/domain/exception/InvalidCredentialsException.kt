/*
 * Preset BaseException with code 401; InvalidCredentialsTowException shares this code and message.
 */
package com.galvadex.lineadirecta.domain.exception

class InvalidCredentialsException(
    code: Int = 401,
    title: String = "Error",
    description: String = "Your credentials are invalid"
) : BaseException(
    code,
    title,
    description
)
