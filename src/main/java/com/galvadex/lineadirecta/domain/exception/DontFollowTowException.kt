/*
 * Preset BaseException for refused tow following, sharing code 1000 with others.
 */
package com.galvadex.lineadirecta.domain.exception

class DontFollowTowException(
    code: Int = 1000,
    title: String = "Error",
    description: String = "Tow follow not allowed"
) : BaseException(
    code,
    title,
    description
)
