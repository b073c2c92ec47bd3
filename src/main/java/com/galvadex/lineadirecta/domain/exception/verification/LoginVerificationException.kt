package com.galvadex.lineadirecta.domain.exception.verification

import com.galvadex.lineadirecta.domain.exception.BaseException

/**
 * Smart exception para el login
 *
 * @property code
 * @property title
 * @property description
 */
abstract class LoginVerificationException(code: Int, title: String, description: String) :
    BaseException(code, title, description)
