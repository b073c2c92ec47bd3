/*
 * Preset BaseException for a missing pending verification; it also uses code 1000.
 */
package com.galvadex.lineadirecta.domain.exception

class NotPendingVerificationException(
    code: Int = 1000,
    title: String = "Error",
    description: String = "Not Pending Verification"
) : BaseException(
    code,
    title,
    description
)
