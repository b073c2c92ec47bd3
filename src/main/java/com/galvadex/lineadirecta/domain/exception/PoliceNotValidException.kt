/*
 * Domain error for an invalid police; defaults code 1000 and title "Error" for BaseException.
 */
package com.galvadex.lineadirecta.domain.exception

class PoliceNotValidException(
    code: Int = 1000,
    title: String = "Error",
    description: String = "Police is not valid"
) : BaseException(code, title, description)
