/*
 * Single integer field defaulting to zero; unlike the email delete model, it is not Serializable.
 */
package com.galvadex.lineadirecta.domain.model

data class RequestClientDataDeletePhoneModel(
    val telefonoNumSec: Int = 0

)
