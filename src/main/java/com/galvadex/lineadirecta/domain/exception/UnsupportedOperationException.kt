/*
 * Database error with default code 3000; inside this package its simple name resolves to this
 * class, not Kotlin's standard UnsupportedOperationException.
 */
package com.galvadex.lineadirecta.domain.exception

class UnsupportedOperationException(
    code: Int = 3000,
    title: String = "DB error",
    description: String = "The operation couldn't be executed"
) : BaseException(code, title, description)
