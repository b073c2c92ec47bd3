package com.galvadex.lineadirecta.domain.exception.verification

/**
 * Se encarga de manejar el error cuando la placa no es válida
 *
 * @property description
 */
class InvalidPlateVerificationException(code: Int, description: String) :
    LoginVerificationException(code, "Plate not valid", description)
