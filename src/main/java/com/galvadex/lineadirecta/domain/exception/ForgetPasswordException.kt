/*
 * Preset BaseException with code 1001, for a password entered wrong at least three times.
 */
package com.galvadex.lineadirecta.domain.exception

class ForgetPasswordException(
    code: Int = 1001,
    title: String = "Error",
    description: String = "Your password has been introduced wrong at least 3 times."
) : BaseException(
    code,
    title,
    description
)
