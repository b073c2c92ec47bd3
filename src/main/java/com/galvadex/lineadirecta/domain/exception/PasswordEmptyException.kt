/*
 * Preset BaseException for an empty password; it shares code 1000 with others here.
 */
package com.galvadex.lineadirecta.domain.exception

class PasswordEmptyException(
    code: Int = 1000,
    title: String = "Error",
    description: String = "Password is empty"
) : BaseException(
    code,
    title,
    description
)
