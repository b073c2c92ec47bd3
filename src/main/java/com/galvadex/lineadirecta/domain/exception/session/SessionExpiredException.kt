/*
 * Session error for an expired or unstarted session, defaulting to code 1000 and title "Error"
 * through SessionException.
 */
package com.galvadex.lineadirecta.domain.exception.session

class SessionExpiredException(
    description: String = "Session has been expired or not started",
    code: Int = 1000,
    title: String = "Error"
) : SessionException(description, code, title)
