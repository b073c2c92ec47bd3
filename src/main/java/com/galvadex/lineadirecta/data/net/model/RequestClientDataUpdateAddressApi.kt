/*
 * Holds an address-update request: a BeanAptdoApp, a BeanDireccionApp, the checkAptdo flag and
 * negocio. Every parameter has a default, so a call with no arguments builds a full instance;
 * negocio is nullable but defaults to an empty string.
 */
package com.galvadex.lineadirecta.data.net.model

import com.galvadex.lineadirecta.domain.model.BeanAptdoApp
import com.galvadex.lineadirecta.domain.model.BeanDireccionApp

import java.io.Serializable

data class RequestClientDataUpdateAddressApi(
        val beanAptdoApp: BeanAptdoApp = BeanAptdoApp(),
        val beanDireccionApp: BeanDireccionApp = BeanDireccionApp(),
        val checkAptdo: Boolean = false,
        val negocio: String? = ""
): Serializable
