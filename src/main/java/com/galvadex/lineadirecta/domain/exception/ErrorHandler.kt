/*
 * Maps a numeric code, or a login verification code string, to an error; the string form may
 * return null.
 */
package com.galvadex.lineadirecta.domain.exception

interface ErrorHandler {
    fun getException(code: Int): Throwable

    fun getVerificationLoginException(code: String): Throwable?
}
