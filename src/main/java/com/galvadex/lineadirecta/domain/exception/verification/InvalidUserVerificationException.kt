package com.galvadex.lineadirecta.domain.exception.verification

/**
 * Se encarga de manejar el error cuando el usuario no es válido
 *
 * @property description
 */
class InvalidUserVerificationException(code: Int, description: String) :
    LoginVerificationException(code, "User not valid", description)
