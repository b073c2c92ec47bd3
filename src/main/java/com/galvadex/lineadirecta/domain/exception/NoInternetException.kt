/*
 * Plain IOException with a message only, raised for a missing connection.
 */
package com.galvadex.lineadirecta.domain.exception

import java.io.IOException

class NoInternetException(
    message: String = "No internet connection is available"
): IOException(message)
