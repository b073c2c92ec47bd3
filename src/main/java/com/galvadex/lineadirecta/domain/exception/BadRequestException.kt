/*
 * Preset BaseException with code 400 for a request the server invalidated.
 */
package com.galvadex.lineadirecta.domain.exception

class BadRequestException(
    code: Int = 400,
    title: String = "Bad request error",
    description: String = "The request has been invalidated. It could be expired"
) : BaseException(code, title, description)
