/*
 * Abstract parent for session errors that takes description first and passes code, title,
 * description to BaseException in that order.
 */
package com.galvadex.lineadirecta.domain.exception.session

import com.galvadex.lineadirecta.domain.exception.BaseException

abstract class SessionException(
    description: String,
    code: Int,
    title: String
) : BaseException(code, title, description)
