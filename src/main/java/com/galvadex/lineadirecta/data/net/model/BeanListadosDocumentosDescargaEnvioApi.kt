package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

/**
 * Documents of a policy as the service lists them: pending and possible uploads, upload history,
 * documents to download (others, green cards, sent and signed ones) or already sent by post, and
 * conditioned documents. Every list may be
 * null when the service leaves it out.
 */
data class BeanListadosDocumentosDescargaEnvioApi (
    val docsHistoricoSubida: List<DocumentoRecibidoFirma>? = null,
    val docsSubidaPendientes: List<DocsSubidaPosible>? = null,
    val docsSubidaPosibles: List<DocsSubidaPosible>? = null,
    val docsSubidaPosiblesOtros: List<DocsSubidaPosiblesOtro>? = null,
    val hayDocsHistoricoOtros: Boolean? = null,
    val hayDocsOtros: Boolean? = null,
    val hayDocsPendEnv: Boolean? = null,
    val hayDocsSubidaPendientes: Boolean? = null,
    val hayDocsSubidaPosibles: Boolean? = null,
    val listaDocsOtros: List<ListaDocsOtros>? = null,
    val listaDocsCartaVerde: List<DocsCartaVerde>? = null,
    val listaEnviados: List<ListaEnviados>? = null,
    val sentSignList: List<DocumentoRecibidoFirma>? = null,
    val listaDocsPostal: List<ListaPendientesApi>? = null,
    val listaDocumentosCarnetConducir: List<BeanTipoDocumento>? = null,
    val listaDocumentosContratoCompraVenta: List<BeanTipoDocumento>? = null,
    val listaDocumentosFichaTecnica: List<BeanTipoDocumento>? = null,
    val listaDocumentosItv: List<BeanTipoDocumento>? = null,
    val listaDocumentosJoyas: List<BeanTipoDocumento>? = null,
    val listaDocumentosOtros: List<DocumentoRecibidoFirma>? = null,
    val listaDocumentosPermisoDeCirculacion: List<BeanTipoDocumento>? = null,
    val listaDocumentosSolicitudPreviaRescision: List<BeanTipoDocumento>? = null,
    val listaPendientes: List<ListaPendientesApi>? = null,
    val listaDocumentosCondicionados: List<BeanCondicioned>? = null
) : Serializable
