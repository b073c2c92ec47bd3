/*
 * Base for the coded exceptions; description also becomes the IOException message.
 */
package com.galvadex.lineadirecta.domain.exception

import java.io.IOException

abstract class BaseException(
    val code: Int = 0,
    val title: String,
    val description: String
) : IOException(description)
