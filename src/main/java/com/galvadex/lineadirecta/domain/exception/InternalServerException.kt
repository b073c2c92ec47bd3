/*
 * Preset BaseException with code 500 for an unknown server-side error.
 */
package com.galvadex.lineadirecta.domain.exception

class InternalServerException(
    code: Int = 500,
    title: String = "Error",
    description: String = "A unknown error has been produced"
) : BaseException(
    code,
    title,
    description
)
