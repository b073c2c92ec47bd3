/*
 * Wraps one BeanDocEnviadoInternetModel in a Serializable holder.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class RecoveryPDFObjectModel(val beanDocEnviadoInternet : BeanDocEnviadoInternetModel) : Serializable
