/*
 * Extends IOException directly, so it carries only a message, with no code or title.
 */
package com.galvadex.lineadirecta.domain.exception

import java.io.IOException

class HostException(
    message: String =
        "Unknown host. The url could be bad written, or you are using an VPN that could be generating problems"
) : IOException(message)
