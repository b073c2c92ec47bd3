/*
 * Pairs a required ResumenDocumentacion with a nullable hayLesionados flag in one Serializable
 * value.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class BeanGestionDocumentacion(val resumenDocumentacion: ResumenDocumentacion,
                                    val hayLesionados: Boolean?) : Serializable
