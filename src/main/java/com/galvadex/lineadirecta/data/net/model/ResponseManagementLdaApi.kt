/*
 * Immutable response model made of nine read-only properties; it implements Serializable, so Java
 * serialization fails at runtime unless every nested bean type is also Serializable.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

/**
 * Only retornoListaDoc and listaMensajeHitos may be null; listaResumenImplicados is always a
 * non-null list.
 */
data class ResponseManagementLdaApi(
    val beanInformacioGeneralToAPP: BeanInformacioGeneralToAPP,
    val beanResumenLesionadosAPP: BeanResumenLesionadosAPP,
    val beanGestionDocumentacion: BeanGestionDocumentacion,
    val beanResumenDanyosAPP: BeanResumenDanyosAPP,
    val beanInformacioSiniestroToAPP: BeanInformacioSiniestroToAPP,
    val retornoListaDoc: List<RetornoListaDocItem>?,
    val listaMensajeHitos: List<ListaMensajeHitosItem>?,
    val datosTaller: DatosTaller,
    val listaResumenImplicados: List<ContraryDataModel>,
):Serializable
