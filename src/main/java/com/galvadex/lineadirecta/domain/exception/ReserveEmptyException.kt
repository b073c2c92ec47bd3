/*
 * Thrown when pickup time or hour is unselected; defaults code 1000 and title "Error".
 */
package com.galvadex.lineadirecta.domain.exception

class ReserveEmptyException(
    code: Int = 1000,
    title: String = "Error",
    description: String = "Time or hour pick up not selected"
) : BaseException(code, title, description)
