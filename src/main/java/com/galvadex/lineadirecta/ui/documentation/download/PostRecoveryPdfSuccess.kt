/*
 * Recovers a document that was already sent, as a PDF, and opens it. The class holds the item, the
 * current state and the two stored fallback states. Its suspend invoke copies every field of the
 * item's sent-document record into a recovery request and runs the view model's recovery use case.
 * It then hands the result to openPdf and returns the view to its normal state.
 */
package com.galvadex.lineadirecta.ui.documentation.download

import com.galvadex.lineadirecta.domain.model.BeanDocEnviadoInternetModel
import com.galvadex.lineadirecta.domain.model.DocumentationDownloadModel
import com.galvadex.lineadirecta.domain.model.RecoveryPDFObjectModel
import com.galvadex.lineadirecta.ui.documentation.detail.DocumentationDetailState

/**
 * Keeps the state object it is given when built, and invoke reads police data from that object
 * rather than asking the view model again.
 */
class PostRecoveryPdfSuccess(
    private val viewModel: DocumentationDownloadViewModel,
    private val item: DocumentationDownloadModel,
    private val dataState: DocumentationDownloadState?,
    private val data: DocumentationDetailState?,
    private val state: DocumentationDownloadState
) {

    /**
     * Suspends while the use case runs, so it can only be called from a coroutine or from another
     * suspend function.
     */
    suspend operator fun invoke() {
        // The recovery use case runs before openPdf because its result is openPdf's second
        // argument. If listaEnviadosModel is null, every field of the bean is null and the request
        // is still sent. The title falls back to an empty string, and ref is taken from the
        // current state, then the download state, then the detail state.
        viewModel.openPdf(
            item.name.orEmpty(),
            viewModel.postRecoveryPDFUseCase.execute(
                RecoveryPDFObjectModel(
                    beanDocEnviadoInternet = BeanDocEnviadoInternetModel(
                        accion = item.listaEnviadosModel?.accion,
                        cod2TipoPoliza = item.listaEnviadosModel?.cod2TipoPoliza,
                        cod3Destino = item.listaEnviadosModel?.cod3Destino,
                        codCotiz = item.listaEnviadosModel?.codCotiz,
                        codDocuGrd = item.listaEnviadosModel?.codDocuGrd,
                        codDocumento = item.listaEnviadosModel?.codDocumento,
                        codigoFormaEnv = item.listaEnviadosModel?.codigoFormaEnv,
                        consumidor = item.listaEnviadosModel?.consumidor,
                        ddSolicitadoMan = item.listaEnviadosModel?.ddSolicitadoMan,
                        digital = item.listaEnviadosModel?.digital,
                        fecaltaTablaDoh = item.listaEnviadosModel?.fecaltaTablaDoh,
                        fecaltaTablaPdf = item.listaEnviadosModel?.fecaltaTablaPdf,
                        fechaDia = item.listaEnviadosModel?.fechaDia,
                        fechabdEnvio = item.listaEnviadosModel?.fechabdEnvio,
                        guardaDocGd = item.listaEnviadosModel?.guardaDocGd,
                        idioma = item.listaEnviadosModel?.idioma,
                        indArquNueva = item.listaEnviadosModel?.indArquNueva,
                        indDisponPdf = item.listaEnviadosModel?.indDisponPdf,
                        indVehiculo = item.listaEnviadosModel?.indVehiculo,
                        jobname = item.listaEnviadosModel?.jobname,
                        mes = item.listaEnviadosModel?.mes,
                        modoEjecucion = item.listaEnviadosModel?.modoEjecucion,
                        name = item.listaEnviadosModel?.name,
                        nomPaqRtdc = item.listaEnviadosModel?.nomPaqRtdc,
                        nomProgGrupo = item.listaEnviadosModel?.nomProgGrupo,
                        numsecDomicilio = item.listaEnviadosModel?.numsecDomicilio,
                        numsecEnv = item.listaEnviadosModel?.numsecEnv,
                        numsecRenov = item.listaEnviadosModel?.numsecRenov,
                        numsecVar = item.listaEnviadosModel?.numsecVar,
                        poliza = item.listaEnviadosModel?.poliza,
                        programa = item.listaEnviadosModel?.programa,
                        refPersona = item.listaEnviadosModel?.refPersona,
                        secDatos = item.listaEnviadosModel?.secDatos,
                        tipoDocumento = item.listaEnviadosModel?.tipoDocumento,
                        usuarioAlta = item.listaEnviadosModel?.usuarioAlta,
                        usuarioSolicitante = item.listaEnviadosModel?.usuarioSolicitante
                    )
                )
            ),
            state.police?.ref ?: dataState?.police?.ref ?: data?.police?.ref
        )
        // This line is reached only after openPdf returns. An exception from the use case or from
        // openPdf skips it, and the view stays in the state it was in.
        viewModel.updateToNormalState()
    }
}
