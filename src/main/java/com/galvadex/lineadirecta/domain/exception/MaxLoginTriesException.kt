/*
 * Preset BaseException with code 420 for exceeding the allowed number of login attempts.
 */
package com.galvadex.lineadirecta.domain.exception

class MaxLoginTriesException(
    code: Int = 420,
    title: String = "Error",
    description: String = "You have request the max login tries"
) : BaseException(
    code,
    title,
    description
)
