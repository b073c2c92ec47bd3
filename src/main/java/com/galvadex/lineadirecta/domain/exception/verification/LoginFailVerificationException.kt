package com.galvadex.lineadirecta.domain.exception.verification

/**
 * Se encarga de manejar el error cuando la respuesta del login ha fallado
 */
class LoginFailVerificationException(code: Int) :
    LoginVerificationException(code, "Login failed", "Login result has failed")
