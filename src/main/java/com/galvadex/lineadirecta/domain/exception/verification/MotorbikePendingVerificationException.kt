package com.galvadex.lineadirecta.domain.exception.verification

/**
 *  Se encarga de manejar el error cuando en el proceso de codigos = motorbike se solicitan validaciones nuevamente
 *
 * @property description
 */
class MotorbikePendingVerificationException(description: String) :
    LoginVerificationException(0, "Motorbike Verification", description)
