/*
 * Timeout reported as an IOException, not a BaseException, so it carries only a message.
 */
package com.galvadex.lineadirecta.domain.exception

import java.io.IOException

class TimeoutException(
    message: String = "Timeout exception"
) : IOException(message)
