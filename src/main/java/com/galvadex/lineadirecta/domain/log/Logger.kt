/*
 * Declares a logging contract whose single method takes one message string.
 */
package com.galvadex.lineadirecta.domain.log

interface Logger {
    fun d(message: String)
}
