/*
 * Generic failure whose defaults are code 0 with an empty title and description.
 */
package com.galvadex.lineadirecta.domain.exception

class SomethingWentWrongException(
    code: Int = 0,
    title : String = "",
    description: String = ""
) : BaseException(code, title, description)
