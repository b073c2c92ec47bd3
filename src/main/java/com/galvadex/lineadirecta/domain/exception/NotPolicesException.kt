/*
 * Preset BaseException with code 402 for a user who has no LDA polices.
 */
package com.galvadex.lineadirecta.domain.exception

class NotPolicesException(
    code: Int = 402,
    title: String = "Error",
    description: String = "You have not LDA polices"
) : BaseException(
    code,
    title,
    description
)
