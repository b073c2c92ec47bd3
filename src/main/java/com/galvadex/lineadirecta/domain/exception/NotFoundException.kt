/*
 * Preset BaseException with code 404 for a resource the server did not find.
 */
package com.galvadex.lineadirecta.domain.exception

class NotFoundException(
    code: Int = 404,
    title: String = "Error",
    description: String = "Resource requested by a client was not found on the server"
) : BaseException(
    code,
    title,
    description
)
