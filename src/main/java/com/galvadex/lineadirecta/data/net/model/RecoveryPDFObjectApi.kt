/*
 * Serializable wrapper holding exactly one non-null BeanDocEnviadoInternet value.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class RecoveryPDFObjectApi
    (val beanDocEnviadoInternet: BeanDocEnviadoInternet)
    : Serializable
