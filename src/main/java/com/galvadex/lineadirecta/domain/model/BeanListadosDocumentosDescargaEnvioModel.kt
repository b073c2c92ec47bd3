package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

/**
 * Documents of a policy: those pending or possible to upload, the upload history, the ones to
 * download or already sent, and the conditioned documents. listaDocsOtros is a var because the
 * screens filter it in place.
 */
data class BeanListadosDocumentosDescargaEnvioModel(
    val docsHistoricoSubida: List<DocumentoRecibidoFirmaModel>? = null,
    val docsSubidaPendientes: List<DocumentationSendModel>? = null,
    val docsSubidaPosibles: List<DocumentationSendModel>? = null,
    val docsSubidaPosiblesOtros: List<DocsSubidaPosiblesOtroModel>? = null,
    val hayDocsHistoricoOtros: Boolean? = null,
    val hayDocsOtros: Boolean? = null,
    val hayDocsPendEnv: Boolean? = null,
    val hayDocsSubidaPendientes: Boolean? = null,
    val hayDocsSubidaPosibles: Boolean? = null,
    var listaDocsOtros: List<DocumentationDownloadModel>? = null,
    val listaDocsPostal: List<ListaPendientesModel>? = null,
    val listaDocumentosCarnetConducir: List<BeanTipoDocumentoModel>? = null,
    val listaDocumentosContratoCompraVenta: List<BeanTipoDocumentoModel>? = null,
    val listaDocumentosFichaTecnica: List<BeanTipoDocumentoModel>? = null,
    val listaDocumentosItv: List<BeanTipoDocumentoModel>? = null,
    val listaDocumentosJoyas: List<BeanTipoDocumentoModel>? = null,
    val listaDocumentosOtros: List<DocumentoRecibidoFirmaModel>? = null,
    val listaDocumentosPermisoDeCirculacion: List<BeanTipoDocumentoModel>? = null,
    val listaDocumentosSolicitudPreviaRescision: List<BeanTipoDocumentoModel>? = null,
    val listaPendientes: List<ListaPendientesModel>? = null,
    val listaDocumentosCondicionados: List<BeanCondicionedModel>? = null
) : Serializable
