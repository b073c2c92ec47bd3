@file:JvmName("ApiMappingExtensionsKt")

package com.galvadex.lineadirecta.data.net.model

import com.galvadex.lineadirecta.domain.model.BeanListadosDocumentosDescargaEnvioModel
import com.galvadex.lineadirecta.domain.model.BeanTipoDocumentoModel
import com.galvadex.lineadirecta.domain.model.Cell
import com.galvadex.lineadirecta.domain.model.DocumentationSendModel
import com.galvadex.lineadirecta.domain.model.ListRecieves
import com.galvadex.lineadirecta.domain.model.ListRecievesResponse
import com.galvadex.lineadirecta.domain.model.ObjDataCoverages
import com.galvadex.lineadirecta.domain.model.ReceiptDiscountModel
import com.galvadex.lineadirecta.domain.model.RequestGetWebPaymentModel
import com.galvadex.lineadirecta.domain.model.ResponseAcceptRenewalModel
import com.galvadex.lineadirecta.domain.model.ResponseGetWebPaymentModel

fun parseObjDataCoverages(response: ObjDatosCoberturas?): ObjDataCoverages? {
    // The let block always returns, so the elvis branch is reached only when response is null. A
    // null response gives null.
    response?.let { model: ObjDatosCoberturas ->
        return ObjDataCoverages(
            aja = model.aja,
            asipers = model.asipers,
            asistMed = model.asistMed,
            asiurb = model.asiurb,
            asivia = model.asivia,
            asivip = model.asivip,
            ayudaMantVh = model.ayudaMantVh,
            deyre = model.deyre,
            equipacionTecnica = model.equipacionTecnica,
            hospitalizacion = model.hospitalizacion,
            impt9AsistMed = model.impt9AsistMed,
            impt9CapAseg = model.impt9CapAseg,
            llaves = model.llaves,
            mascotas = model.mascotas,
            mecanicoLinea = model.mecanicoLinea,
            moviles = model.moviles,
            multas = model.multas,
            neumaticos = model.neumaticos,
            ocupa = model.ocupa,
            ocupaAmpl = model.ocupaAmpl,
            remolc = model.remolc,
            remolcAmpl = model.remolcAmpl,
            roboBolsoPlus = model.roboBolsoPlus,
            sdirect = model.sdirect,
            segCineg = model.segCineg,
            superterceros = model.superterceros,
            tipoAsistencia = model.tipoAsistencia,
            topping = model.topping,
            vsusti = model.vsusti,
            vsustiAveriaExp = model.vsustiAveriaExp
        )
    } ?: return null
}


fun obtainListReceivesResponse(response: BeanListadoRecibosCampaign?): ListRecievesResponse? {
    // A null listaRecibos or listaRecibosDescuentos stays null rather than becoming an empty list.
    // campana15Puntos is exposed as campana15.
    response?.let { model: BeanListadoRecibosCampaign ->
        return ListRecievesResponse (
            campana15 = model.campana15Puntos,
            campanaReembolsoInmediato = model.campanaReembolsoInmediato,
            guardarTarjeta = model.guardarTarjeta,
            listRecieves = model.listaRecibos?.map { listRecieves: ListaRecibos ->
                ListRecieves (
                    descFormaPago = listRecieves.descFormaPago,
                    descripcionSituacion = listRecieves.descripcionSituacion,
                    esReciboCombinado = listRecieves.esReciboCombinado,
                    fechaEmision = listRecieves.fechaEmision,
                    fechaEmisionEspecial = listRecieves.fechaEmisionEspecial,
                    fechaMovimiento = listRecieves.fechaMovimiento,
                    importeBruto = listRecieves.importeBruto,
                    importeRecargo = listRecieves.importeRecargo,
                    importeTotal = listRecieves.importeTotal,
                    listaRecibosCombinados = listRecieves.listaRecibosCombinados,
                    listaRecibosDescuentos = listRecieves.listaRecibosDescuentos?.map { receiptDiscount: ReciboDescuento ->
                        receiptDiscount.toDomainModel()
                    },
                    numeroSecuencia = listRecieves.numeroSecuencia,
                    orden = listRecieves.orden,
                    pagadoParcial = listRecieves.pagadoParcial,
                    polRef = listRecieves.polRef,
                    primaCero = listRecieves.primaCero,
                    refOperacion = listRecieves.refOperacion,
                    renov = listRecieves.renov,
                    situacion = listRecieves.situacion,
                    sumaDescuentos = listRecieves.sumaDescuentos,
                    tarjeta = listRecieves.tarjeta,
                    tieneDescCampanas = listRecieves.tieneDescCampanas,
                    tieneDescTarjOro_Suma = listRecieves.tieneDescTarjOro_Suma,
                    tipoPago = listRecieves.tipoPago,
                )
            },
            polRef = model.polRef,
            renov = model.renov,
        )
    } ?: return null
}

/**
 * A null motivo becomes "" and a null importe becomes 0.0, so the domain model never carries
 * nulls.
 */
fun ReciboDescuento.toDomainModel(): ReceiptDiscountModel {
    return ReceiptDiscountModel(
        reason = motivo.orEmpty(),
        amount = importe ?: 0.0
    )
}

/**
 * Writes back whatever the domain model holds. A discount that came in with null fields goes out
 * as "" and 0.0, not null.
 */
fun ReceiptDiscountModel.toDataModel(): ReciboDescuento {
    return ReciboDescuento(
        motivo = reason,
        importe = amount
    )
}

fun RequestGetWebPaymentModel.SaveCard.toObtainValue(): String {
    // This when has no else branch. Adding a SaveCard constant stops compilation until it is given
    // a code here.
    return when(this) {
        RequestGetWebPaymentModel.SaveCard.YES -> "S"
        RequestGetWebPaymentModel.SaveCard.NO -> "N"
    }
}

fun RequestGetWebPaymentModel.TypeOperation.toObtainValue(): String {
    return when(this) {
        RequestGetWebPaymentModel.TypeOperation.PAY -> "V"
        RequestGetWebPaymentModel.TypeOperation.RECIEVE -> "N"
        RequestGetWebPaymentModel.TypeOperation.PAYMENT_METOD -> "T"
        // Any TypeOperation not listed maps to an empty string. RECIEVE shares the code "N" with
        // SaveCard.NO, but the two belong to different fields.
        RequestGetWebPaymentModel.TypeOperation.CANCEL_CARD -> "B"
        else -> ""
    }
}

/**
 * Trims all five transition strings without safe calls, so each field must be non-null.
 */
fun ResponseGetWebPaymentApi.toDomainModel(): ResponseGetWebPaymentModel {
    return ResponseGetWebPaymentModel(
        transition = transition.trim(),
        transitionSuccess = transitionSuccess.trim(),
        transitionError = transitionError.trim(),
        transitionCancel = transitionCancel.trim(),
        transitionSavedKO = transitionSavedKO.trim(),
    )
}

/**
 * A null recibo stays null, and the remaining fields pass through unchanged.
 */
fun ResponseAcceptRenewalApi.toDomainModel(): ResponseAcceptRenewalModel {
    return ResponseAcceptRenewalModel(
        recibo = recibo?.toDomainModel(true),
        reciboSeleccionado = reciboSeleccionado,
        polRef = polRef,
        renov = renov,
        controlPago = controlPago,
        pagoIniciado = pagoIniciado,
        codError = codError,
        result = result,
    )
}

/**
 * Pending uploads, possible uploads and docsOtros are built by helpers that receive the whole
 * response. Every other list maps element by element and keeps null when absent.
 */
fun BeanListadosDocumentosDescargaEnvioApi.toDomainModel(): BeanListadosDocumentosDescargaEnvioModel {
    return BeanListadosDocumentosDescargaEnvioModel(
        docsHistoricoSubida = docsHistoricoSubida?.map { it.toDomainModel() },
        docsSubidaPendientes = convertListSubidasPendientesToDocumentationModel(this),
        docsSubidaPosibles = convertListPosibleSubidasToDocumentationModel(this),
        docsSubidaPosiblesOtros = docsSubidaPosiblesOtros?.map { it.toDomainModel() },
        hayDocsHistoricoOtros = hayDocsHistoricoOtros,
        hayDocsOtros = hayDocsOtros,
        hayDocsPendEnv = hayDocsPendEnv,
        hayDocsSubidaPendientes = hayDocsSubidaPendientes,
        hayDocsSubidaPosibles = hayDocsSubidaPosibles,
        docsOtros = convertLisDocsOtherToDocumentationModel(this),
        listaDocsPostal = listaDocsPostal?.map{ it.toDomainModel() },
        listaDocumentosCarnetConducir = listaDocumentosCarnetConducir?.map { it.toDomainModel() },
        listaDocumentosContratoCompraVenta = listaDocumentosContratoCompraVenta?.map { it.toDomainModel() },
        listaDocumentosFichaTecnica = listaDocumentosFichaTecnica?.map { it.toDomainModel() },
        listaDocumentosItv = listaDocumentosItv?.map { it.toDomainModel() },
        listaDocumentosJoyas = listaDocumentosJoyas?.map { it.toDomainModel() },
        listaDocumentosOtros = listaDocumentosOtros?.map { it.toDomainModel() },
        listaDocumentosPermisoDeCirculacion = listaDocumentosPermisoDeCirculacion?.map { it.toDomainModel() },
        listaDocumentosSolicitudPreviaRescision = listaDocumentosSolicitudPreviaRescision?.map { it.toDomainModel() },
        listaPendientes = listaPendientes?.map { it.toDomainModel() },
        listaDocumentosCondicionados = listaDocumentosCondicionados?.map { it.toDomainModel() },
    )
}

/**
 * Returns an empty list, never null, when docsSubidaPendientes is null. Most sibling fields in the
 * bean mapping keep null as null instead.
 */
fun convertListSubidasPendientesToDocumentationModel(model: BeanListadosDocumentosDescargaEnvioApi): List<DocumentationSendModel>{
    val list = arrayListOf<DocumentationSendModel>()
    model.docsSubidaPendientes?.forEach { documentation: BeanDocSubida ->
        list.add(
            DocumentationSendModel(
                // Document codes ending in "030" are attached as cancellation documents
                cell = when(documentation.codigoDoc?.endsWith("030") == true) {
                    // A null codigoDoc makes the safe call yield null, which is not true, so it
                    // falls through to ATTACH.
                    true -> Cell.ATTACH_CANCELLATION
                    else -> Cell.ATTACH
                },
                docId = documentation.codigoDoc.orEmpty(),
                docType = documentation.descTipoDoc,
                typeId = documentation.tipoDoc.orEmpty(),
                valueType = parseDocumentationValueType(null)
            )
        )
    }
    return list
}

/**
 * The nested send-method and destination defaults are converted only when present, otherwise they
 * stay null.
 */
fun BeanTipoDocumentoModel.toDataModel(): BeanTipoDocumento {
    return BeanTipoDocumento(
        tipoDocumento = tipoDocumento,
        codigoDocumento = codigoDocumento,
        descriDocumento = descriDocumento,
        descriDocumentoWeb = descriDocumentoWeb,
        indWeb = indWeb,
        objFormaEnvioDefecto = objFormaEnvioDefecto?.toDataModel(),
        objDestinoDefecto = objDestinoDefecto?.toDataModel(),
        isDigital = isDigital,
        isProcessing = isProcessing,
        name = name,
    )
}
