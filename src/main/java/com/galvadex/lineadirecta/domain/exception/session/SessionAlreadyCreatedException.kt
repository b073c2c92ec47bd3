/*
 * Session error taking description first, which SessionException reorders into BaseException's
 * code, title, description order.
 */
package com.galvadex.lineadirecta.domain.exception.session

class SessionAlreadyCreatedException(
    description: String = "Session has been already created",
    code: Int = 1000,
    title: String = "Error"
) : SessionException(description, code, title)
