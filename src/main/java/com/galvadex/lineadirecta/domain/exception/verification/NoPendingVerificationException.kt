package com.galvadex.lineadirecta.domain.exception.verification

/**
 * Se encarga de manejar el error cuando la verificación no es válida
 *
 * @property description
 */
class NoPendingVerificationException(code: Int, description: String) :
    LoginVerificationException(code, "Verification not valid", description)
