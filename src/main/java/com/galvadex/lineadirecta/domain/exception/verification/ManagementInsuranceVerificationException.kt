package com.galvadex.lineadirecta.domain.exception.verification

/**
 * Se encarga de manejar el error cuando la administradora no es correcta
 *
 * @property description
 */
class ManagementInsuranceVerificationException(code: Int, description: String) :
    LoginVerificationException(code, "Invalid insurance", description)
