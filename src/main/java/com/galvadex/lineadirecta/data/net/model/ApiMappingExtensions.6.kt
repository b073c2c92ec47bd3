package com.galvadex.lineadirecta.data.net.model

import com.galvadex.lineadirecta.domain.model.CellDownload
import com.galvadex.lineadirecta.domain.model.DocumentationDownloadModel
import com.galvadex.lineadirecta.domain.model.ObjDestinoDefectoModel
import com.galvadex.lineadirecta.domain.model.ObjFormaEnvioDefectoModel
import com.galvadex.lineadirecta.domain.model.PhoneModel
import com.galvadex.lineadirecta.domain.model.ReceiptDiscountModel
import com.galvadex.lineadirecta.domain.model.ReceiptRefundCardModel
import com.galvadex.lineadirecta.domain.model.RequestGetReceiptListModel
import com.galvadex.lineadirecta.domain.model.RequestPayWithSavedCardModel
import com.galvadex.lineadirecta.domain.model.ResponseListReceiptsModel
import com.galvadex.lineadirecta.domain.model.ResponsePaymentCardsModel
import com.galvadex.lineadirecta.domain.model.ResponsePhoneListModel
import kotlin.math.absoluteValue

/**
 * Rows are ordered by orden before mapping. The sort is stable, so rows with equal orden keep the
 * order they arrived in.
 */
fun List<ListReceiptModelApi>.toParseData(
    receipt: Boolean
) = sortedBy { it.orden }.map { it.toDomainModel(receipt) }

/**
 * When receipt is false the row is a refund, so both amounts are made positive: -42.5 becomes
 * 42.5. A null amount stays null, and receipt amounts keep their sign.
 */
fun ListReceiptModelApi.toDomainModel(receipt: Boolean): ResponseListReceiptsModel {
    return ResponseListReceiptsModel(
        renov = renov,
        polRef = polRef,
        fechaEmisionEspecial = fechaEmisionEspecial,
        tieneDescCampanas = tieneDescCampanas,
        tieneDescTarjOro_Suma = tieneDescTarjOro_Suma,
        pagadoParcial = pagadoParcial,
        tipoPago = tipoPago,
        orden = orden,
        importeRecargo = importeRecargo,
        descripcionSituacion = descripcionSituacion,
        fechaEmision = fechaEmision,
        fechaMovimiento = fechaMovimiento,
        importeBruto = importeBruto.run { if (receipt) this else this?.absoluteValue },
        importeTotal = importeTotal.run { if (receipt) this else this?.absoluteValue },
        listaRecibosDescuentos = listaRecibosDescuentos?.map {
            // A missing reason becomes an empty string and a missing amount becomes 0.0, so each
            // discount entry always has both values.
            ReceiptDiscountModel(
                motivo = it.motivo.orEmpty(),
                importe = it.importe ?: 0.0
            )
        },
        numeroSecuencia = numeroSecuencia,
        situacion = situacion,
        sumaDescuentos = sumaDescuentos,
        refOperacion = refOperacion,
        descFormaPago = descFormaPago,
        primaCero = primaCero,
        typeCard = getTypeReceipt(this, receipt),
        card = tarjeta,
        typeCode = getTypeReceipt(this, receipt).let {
            // Only REJECTED_PAY gives 1. Every other type gives 2, including DONT_SHOW_CARD.
            if (it == ReceiptRefundCardModel.TypeCard.REJECTED_PAY) 1 else 2
        }
    )
}

/**
 * Only "S" and "N" are recognised. Any other value, null included, maps to NOT_PREVIOUS_SAVED.
 */
fun ResponseGetPaymentCardsLdaApi.toDomainModel(): ResponsePaymentCardsModel {
    return ResponsePaymentCardsModel(
        numTarjeta = numTarjeta,
        fecCaducidad = fecCaducidad,
        idToken = idToken,
        stateCard = when (indAltaTarjLda) {
            "S" -> ResponsePaymentCardsModel.StateCard.SAVED_BUT_CANT_USE
            "N" -> ResponsePaymentCardsModel.StateCard.CAN_USE
            else -> ResponsePaymentCardsModel.StateCard.NOT_PREVIOUS_SAVED
        }
    )
}

/**
 * An empty input gives a model whose phone list is empty.
 */
fun List<ResponseGetPhonesApi>.toDataModel(): ResponsePhoneListModel {
    return map {
        PhoneModel(
            titulo = it.titulo,
            telefono = it.telefono
        )
    }.run {
        ResponsePhoneListModel(
            phoneList = this
        )
    }
}

/**
 * vehicleCode must be set before this is called, because the non-null assertion throws
 * NullPointerException when it is null.
 */
fun RequestGetReceiptListModel.toDomainModel(): RequestGetReceiptListLdaApi {
    return RequestGetReceiptListLdaApi(
        codLanguage = codLanguage,
        indVehicle = getIndVehicle(vehicleCode!!),
        numsecRenov = numsecRenov,
        numsecVar = numsecVar,
        polRef = polRef
    )
}

fun RequestPayWithSavedCardModel.toDomainModel(): RequestPayWithSavedCardLdaApi {
    return RequestPayWithSavedCardLdaApi(
        polRef = polRef,
        numsecRenov = numsecRenov,
        numsecRecibo = numsecRecibo,
        idToken = idToken,
        amount = amount
    )
}

/**
 * Maps the one-letter situacion code to a card type, with a separate table for receipts and for
 * refunds. Any code not listed, including null, gives DONT_SHOW_CARD. For receipts, T, M and F
 * depend on the discount list: a non-empty list gives POSTPONED_PAYMENT, and a null or empty one
 * gives PAID.
 */
private fun getTypeReceipt(model: ListReceiptModelApi, receipt: Boolean): ReceiptRefundCardModel.TypeCard {
    return when (receipt) {
        true -> when (model.situacion) {
            "J" -> ReceiptRefundCardModel.TypeCard.REJECTED_PAY
            "I" -> ReceiptRefundCardModel.TypeCard.REJECTED_PAY
            "T" -> when (model.listaRecibosDescuentos.isNullOrEmpty()) {
                false -> ReceiptRefundCardModel.TypeCard.POSTPONED_PAYMENT
                else -> ReceiptRefundCardModel.TypeCard.PAID
            }
            "M" -> when (model.listaRecibosDescuentos.isNullOrEmpty()) {
                false -> ReceiptRefundCardModel.TypeCard.POSTPONED_PAYMENT
                else -> ReceiptRefundCardModel.TypeCard.PAID
            }
            "G" -> ReceiptRefundCardModel.TypeCard.PENDING_SEND_TO_BANK
            "P" -> ReceiptRefundCardModel.TypeCard.PENDING_SEND
            "R" -> ReceiptRefundCardModel.TypeCard.REJECTED_PAY
            "X" -> ReceiptRefundCardModel.TypeCard.PENDING_SEND
            "F" -> when (model.listaRecibosDescuentos.isNullOrEmpty()) {
                false -> ReceiptRefundCardModel.TypeCard.POSTPONED_PAYMENT
                else -> ReceiptRefundCardModel.TypeCard.PAID
            }
            "L" -> ReceiptRefundCardModel.TypeCard.PENDING_SEND
            "D" -> ReceiptRefundCardModel.TypeCard.REJECTED_PAY
            else -> ReceiptRefundCardModel.TypeCard.DONT_SHOW_CARD
        }
        else -> when (model.situacion) {
            "J" -> ReceiptRefundCardModel.TypeCard.REFUND_BY_BANK
            "I" -> ReceiptRefundCardModel.TypeCard.REFUND_BY_BANK
            "T" -> ReceiptRefundCardModel.TypeCard.REFUND
            "M" -> ReceiptRefundCardModel.TypeCard.REFUND
            "G" -> ReceiptRefundCardModel.TypeCard.REFUND_FUTURE
            "P" -> ReceiptRefundCardModel.TypeCard.REFUND_FUTURE
            "R" -> ReceiptRefundCardModel.TypeCard.REFUND_BY_BANK
            "X" -> ReceiptRefundCardModel.TypeCard.REFUND_FUTURE
            "F" -> ReceiptRefundCardModel.TypeCard.REFUND
            "L" -> ReceiptRefundCardModel.TypeCard.REFUND_FUTURE
            "D" -> ReceiptRefundCardModel.TypeCard.REFUND_BY_BANK
            else -> ReceiptRefundCardModel.TypeCard.DONT_SHOW_CARD
        }
    }
}

/**
 * The result is built in a fixed order: other documents, green cards, sent, signed, postal and
 * pending. A section whose list is null is skipped.
 */
private fun convertLisDocsOtherToDocumentationModel(model: BeanListadosDocumentosDescargaEnvioApi): MutableList<DocumentationDownloadModel> {
    val list = mutableListOf<DocumentationDownloadModel>()
    // Only digital == true gives DOWNLOAD. False and null both give SEND_HOME.
    model.listaDocsOtros?.forEach {
        list.add(
            DocumentationDownloadModel(
                title = it.name.orEmpty(),
                typeDocument = if (it.digital == true) CellDownload.DOWNLOAD else CellDownload.SEND_HOME,
                codDocument = it.codigoDocumento.orEmpty(),
                descriDocument = it.descriDocumento,
                descriDocumentoWeb = it.descriDocumentoWeb,
                digital = it.digital,
                indWeb = it.indWeb,
                objDestinoDefecto = it.objDestinoDefecto?.toDomainModel(),
                objFormaEnvioDefecto = it.objFormaEnvioDefecto?.toDomainModel(),
                processing = it.processing,
                tipoDocumento = it.tipoDocumento
            )
        )
    }
    // Every green card document is inserted at index 1 once the list has any entry, so later ones
    // land before earlier ones. For example, others [A, B] and green cards [G1, G2] give A, G2,
    // G1, B. With no other documents, G1 takes index 0 and each later one goes to index 1, so [G1,
    // G2, G3] gives G1, G3, G2.
    model.listaDocsCartaVerde?.forEach {
        // Green card documents go to the second position when the list already has entries
        list.add(
            index = if (list.isNotEmpty()) 1 else 0,
            element = DocumentationDownloadModel(
                title = it.name,
                typeDocument = CellDownload.GREEN_CARD,
                codDocument = it.codigoDocumento,
                descriDocument = it.descriDocumento,
                descriDocumentoWeb = it.descriDocumentoWeb,
                digital = it.digital,
                indWeb = it.indWeb,
                objDestinoDefecto = ObjDestinoDefectoModel(
                    codDestino = it.objDestinoDefecto?.codDestino,
                    descriDestino = it.objDestinoDefecto?.descriDestino,
                    indSelecionado = it.objDestinoDefecto?.indSelecionado
                ),
                objFormaEnvioDefecto = ObjFormaEnvioDefectoModel(
                    codDestino = it.objFormaEnvioDefecto?.codDestino,
                    descriDestino = it.objFormaEnvioDefecto?.descriDestino,
                    indSelecionado = it.objFormaEnvioDefecto?.indSelecionado
                ),
                processing = it.processing,
                tipoDocumento = it.tipoDocumento
            )
        )
    }
    model.listaEnviados?.forEach {
        list.add(
            DocumentationDownloadModel(
                title = it.name.orEmpty(),
                typeDocument = CellDownload.DOWNLOAD,
                codDocument = it.codDocumento.orEmpty(),
                digital = it.digital,
                listaEnviados = it.toDomainModel(),
                tipoDocumento = it.tipoDocumento
            )
        )
    }
    // Signed documents are always marked digital, whatever the source says, and their pid is used
    // as the document code.
    model.sentSignList?.forEach {
        list.add(
            DocumentationDownloadModel(
                title = it.descDocumento.orEmpty(),
                typeDocument = CellDownload.SIGNED,
                codDocument = it.pid.orEmpty(),
                format = it.descFormato.orEmpty(),
                digital = true,
                tipoDocumento = it.tipoDocumentacion
            )
        )
    }
    // Postal entries carry only the send date. Every other field keeps its default.
    model.listaDocsPostal?.forEach {
        list.add(
            DocumentationDownloadModel(
                typeDocument = CellDownload.SENDED,
                dateSend = it.fechaBDEnvio
            )
        )
    }
    model.listaPendientes?.forEach {
        list.add(
            DocumentationDownloadModel(
                typeDocument = CellDownload.CONDITIONS_PARTICULARS,
                descriDocument = it.objTipoDocumento.name,
                dateSend = it.fechaBDEnvio,
                objFormaEnvioDefecto = ObjFormaEnvioDefectoModel(
                    codDestino = it.objFormaEnvio.codEnvio,
                    descriDestino = it.objFormaEnvio.descriEnvio,
                    indSelecionado = it.objFormaEnvio.indSeleccionado
                )
            )
        )
    }
    return list
}
