package com.galvadex.lineadirecta.data.net.model

import android.content.Context
import android.net.Uri
import com.galvadex.lineadirecta.data.utils.FileUtils
import com.galvadex.lineadirecta.domain.checkNull
import com.galvadex.lineadirecta.domain.model.ContraryModel
import com.galvadex.lineadirecta.domain.model.ContraryVehicleModel
import com.galvadex.lineadirecta.domain.model.DocumentModel
import com.galvadex.lineadirecta.domain.model.MessageMilestoneItemModel
import com.galvadex.lineadirecta.domain.model.ReportDocumentationSpinnerTypeModel
import com.galvadex.lineadirecta.domain.model.RequestGetCompanyBrandsModel
import com.galvadex.lineadirecta.domain.model.RequestGetModelsByBrandModel
import com.galvadex.lineadirecta.domain.model.RequestGetVehicleBrandsModel
import com.galvadex.lineadirecta.domain.model.RequestSinisterList
import com.galvadex.lineadirecta.domain.model.RequestUploadReportDocument
import com.galvadex.lineadirecta.domain.model.ResponseEfiTrackingModel
import com.galvadex.lineadirecta.domain.model.ResponseGetCompanyBrandsModel
import com.galvadex.lineadirecta.domain.model.ResponseGetModelsByBrandModel
import com.galvadex.lineadirecta.domain.model.ResponseGetVehicleBrandsModel
import com.galvadex.lineadirecta.domain.model.ResponseSinisterList
import com.galvadex.lineadirecta.domain.model.SinisterModel
import com.galvadex.lineadirecta.domain.model.SinisterState
import com.galvadex.lineadirecta.domain.model.VehicleTypeModel
import java.util.Locale

private fun parseEfiState(state: String): ResponseEfiTrackingModel.EfiState {
    return when (state.toUpperCase(Locale.getDefault())) {
        "INICIADO" -> ResponseEfiTrackingModel.EfiState.OPEN
        "CERRADO" -> ResponseEfiTrackingModel.EfiState.CLOSED
        else -> ResponseEfiTrackingModel.EfiState.UNKNOWN
    }
}

private fun parseTowXML(responseTowServiceDataLdaApi: ResponseTowServiceDataLdaApi): Boolean {
    val code = responseTowServiceDataLdaApi.colaborador?.xml?.toIntOrNull() ?: 0
    return code == 1
}

fun ListSinisterLdaApi.toDomainModel() =
    SinisterModel(
        phoneTel = motivo.checkNull(),
        creationDate = codDGS.checkNull(),
        descMotivo = fechaSiniestro.checkNull(),
        refPol = parseSinisterState(indEstadoSiniestro.checkNull()),
        codDGS = motivo.checkNull(),
        facture = codDGS.checkNull()
    )

fun ListaMensajeHitosItem.toDomainModel() =
    MessageMilestoneItemModel(mensaje.checkNull(), fecha.checkNull())

fun ListaDocumentacionItem.toDomainModel() =
    DocumentModel(
        tipoDocumento = tipoDocumento.checkNull(),
        codTipoDoc = parseDocumentType(codTipoDoc.checkNull()),
        fechaAlta = fechaAlta.checkNull(),
        idDocumento = idDocumento.checkNull(),
        nombreDocumento = nombreDocumento.checkNull(),
        fechaMod = fechaMod.checkNull(),
        idExterno = idExterno.checkNull(),
        pidDocumento = pidDocumento.checkNull(),
        usuarioAlta = usuarioAlta.checkNull(),
        usuarioMod = usuarioMod.checkNull(),
        comentarios = comentarios.checkNull(),
        descFormato = descFormato.checkNull()
    )

/**
 * These codes must stay in step with the upload codes in RequestUploadReportDocument.toDataModel.
 * The match is on the exact string, so the padding counts: "4" is not "004" and would give
 * UNKNOWN.
 */
private fun parseDocumentType(docType: String): DocumentModel.DocType {
    return when (docType) {
        "004" -> DocumentModel.DocType.DRIVING_LICENSE
        "014" -> DocumentModel.DocType.FRIENDLY_DECLARATION
        "015" -> DocumentModel.DocType.CROWDED
        "017" -> DocumentModel.DocType.MEDICAL_REPORT
        "046" -> DocumentModel.DocType.BILL
        "048" -> DocumentModel.DocType.JUDICIAL_DOCUMENTATION
        "075" -> DocumentModel.DocType.ACCIDENT_DECLARATION
        "127" -> DocumentModel.DocType.WITNESS_DECLARATION
        "145" -> DocumentModel.DocType.SINISTER_PICTURES
        "189" -> DocumentModel.DocType.PURCHASING_BUDGET
        "227" -> DocumentModel.DocType.PERFOMANCES
        "245" -> DocumentModel.DocType.OTHER
        "246" -> DocumentModel.DocType.CLIENT_INJURIES
        "332" -> DocumentModel.DocType.VEHICLE_DAMAGES
        "372" -> DocumentModel.DocType.COMPLAINT
        "373" -> DocumentModel.DocType.COUNTER_COMPLAINT
        else -> DocumentModel.DocType.UNKNOWN
    }
}

/**
 * A missing list from the service gives an empty list rather than null.
 */
fun ResponseSinisterListLdaApi.toDomainModel() =
    ResponseSinisterList(listSinisters = listaSiniestros?.map {
        (it.toDomainModel())
    } ?: listOf())

fun ContraryDataModel.toDomainModel() =
    ContraryModel(
        brand = marcaVehiculo.checkNull(),
        model = modeloVehiculo.checkNull(),
        companyName = nombreCompanya.checkNull(),
        plate = matricula.checkNull(),
        knowCompany = parseCompanyQuestion(conoceCompanya.checkNull()),
        type = tipoImplicado.checkNull()
    )

/**
 * A missing damage summary gives an empty list, so callers never have to handle null.
 */
fun ContraryVehicleDataModel.toDomainModel() =
    ContraryVehicleModel(
        damages = resumenDanyos?.map { it } ?: listOf()
    )

/**
 * The match is exact and case-sensitive, including the accent in "Sí". Any other answer, including
 * an empty one, is treated as YES, the same as an explicit "Sí".
 */
fun parseCompanyQuestion(companyQuestion: String) = when (companyQuestion) {
    "Sí" -> ContraryModel.KnowCompany.YES
    "No lo sé" -> ContraryModel.KnowCompany.NO_INSURANCE
    "No" -> ContraryModel.KnowCompany.NO
    else -> ContraryModel.KnowCompany.YES
}

private fun parseContraryVehicle(contraryVehicle: String?) = when (contraryVehicle) {
    "Sí" -> true
    "No" -> false
    else -> true
}

/**
 * Only the exact code "SV" counts as active. Every other value, including an empty one, is treated
 * as in management.
 */
private fun parseSinisterState(state: String) = when (state) {
    "SV" -> SinisterState.ACTIVE
    else -> SinisterState.MANAGEMENT
}

fun RequestSinisterList.toDataModel() =
    RequestSinisterListLdaApi(refPol = refPol, indVehicleCode = getIndVehicle(policeType))

fun RequestUploadReportDocument.toDataModel(context: Context): RequestUploadReportDocumentLdaApi {
    // A document that cannot be resolved is sent with empty content and name
    val file = runCatching {
        // A malformed URI or any failure while resolving the file gives null here instead of
        // aborting the upload mapping.
        FileUtils.getFileFromUri(context, Uri.parse(documentUri))
    }.getOrNull()
    // Bill, accessories bill and ownership proof all upload as "046", so a listing read back
    // through parseDocumentType reports each of them as BILL. Any spinner type not matched here is
    // sent with an empty document code.
    return RequestUploadReportDocumentLdaApi(
        file = convertImageFileToBase64(file).orEmpty(),
        ext = ".JPG",
        name = "${file?.name.orEmpty()}..JPG",
        idSiniestro = sinisterIdentifierDGS,
        idDocumento = when (fileType) {
            is ReportDocumentationSpinnerTypeModel.ReportDocumentationOptionsToChooseDrivingLicense -> "004"
            is ReportDocumentationSpinnerTypeModel.ReportDocumentationOptionsToChooseFriendlyDeclaration -> "014"
            is ReportDocumentationSpinnerTypeModel.ReportDocumentationOptionsToChooseCrowded -> "015"
            is ReportDocumentationSpinnerTypeModel.ReportDocumentationOptionsToChooseMedicalReport -> "017"
            is ReportDocumentationSpinnerTypeModel.ReportDocumentationOptionsToChooseBillAccesories -> "046"
            is ReportDocumentationSpinnerTypeModel.ReportDocumentationOptionsToChooseBill -> "046"
            is ReportDocumentationSpinnerTypeModel.ReportDocumentationOptionsToChooseJudicialDocumentation -> "048"
            is ReportDocumentationSpinnerTypeModel.ReportDocumentationOptionsToChooseAccidentDeclaration -> "075"
            is ReportDocumentationSpinnerTypeModel.ReportDocumentationOptionsToChooseWitnessDeclaration -> "127"
            is ReportDocumentationSpinnerTypeModel.ReportDocumentationOptionsToChooseSinisterPictures -> "145"
            is ReportDocumentationSpinnerTypeModel.ReportDocumentationOptionsToChoosePurchasingBudget -> "189"
            is ReportDocumentationSpinnerTypeModel.ReportDocumentationOptionsToChoosePerfomances -> "227"
            is ReportDocumentationSpinnerTypeModel.ReportDocumentationOptionsToChooseOther -> "245"
            is ReportDocumentationSpinnerTypeModel.ReportDocumentationOptionsToChooseClientInjuries -> "246"
            is ReportDocumentationSpinnerTypeModel.ReportDocumentationOptionsToChooseVehicleDamages -> "332"
            is ReportDocumentationSpinnerTypeModel.ReportDocumentationOptionsToChooseComplaint -> "372"
            is ReportDocumentationSpinnerTypeModel.ReportDocumentationOptionsToChooseCounterComplaint -> "373"
            is ReportDocumentationSpinnerTypeModel.ReportDocumentationOptionsToChooseOwnershipProof -> "046"
            else -> ""
        }
    )
}

fun RequestGetVehicleBrandsModel.toDataModel() = RequestGetVehicleBrandsLdaApi(vehicleIndicator)
fun RequestGetCompanyBrandsModel.toDataModel() = RequestGetCompanyBrandsLdaApi(vehicleIndicator)

/**
 * A brand is most popular when the same name appears in topBrands, compared case-sensitively.
 * Order and duplicates from lista are kept as they are.
 */
fun ResponseGetVehicleBrandsLdaApi.toDomainModel(topBrands: ResponseGetVehicleBrandsLdaApi) =
    ResponseGetVehicleBrandsModel(
        brands = lista.map {
            ResponseGetVehicleBrandsModel.Brand(
                name = it,
                mostPopular = topBrands.lista.contains(it)
            )
        }
    )

/**
 * A company counts as most popular only if an equal entry appears in topBrands. Entries are
 * compared with equals, not by code or name alone.
 */
fun ResponseGetCompanyBrandsLdaApi.toDomainModel(topBrands: ResponseGetCompanyBrandsLdaApi) =
    ResponseGetCompanyBrandsModel(
        brands = arrayCompanias.map {
            ResponseGetCompanyBrandsModel.Brand(
                ciaAseguradora = it.ciaAseguradora,
                name = it.nombre40,
                mostPopular = topBrands.arrayCompanias.contains(it)
            )
        }
    )

/**
 * The two motorcycle-type vehicles share the "M" indicator. Every other vehicle type, including
 * any added later, is sent as "C".
 */
fun RequestGetModelsByBrandModel.toDataModel() = RequestGetModelsByBrandLdaApi(
    indicator = when (vehicleType) {
        is VehicleTypeModel.CyclingMotor, is VehicleTypeModel.Motorbike -> "M"
        else -> "C"
    },
    brandName = brand
)

fun ResponseGetModelsByBrandLdaApi.toDomainModel() = ResponseGetModelsByBrandModel(lista)
