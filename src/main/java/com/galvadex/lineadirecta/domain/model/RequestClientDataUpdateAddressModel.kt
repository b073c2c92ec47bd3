/*
 * Address-update request whose fields all have defaults, so it can be built with no arguments and
 * then copied.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class RequestClientDataUpdateAddressModel(
    val checkAptdo: Boolean = false,
    val beanDireccionApp: BeanDireccionApp = BeanDireccionApp(),
    val beanAptdoApp: BeanAptdoApp = BeanAptdoApp(),
    val negocio: String? = ""
) : Serializable
