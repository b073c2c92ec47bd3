package com.galvadex.lineadirecta.data.net.model

import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.domain.model.BeanBooleanRetornoModel
import com.galvadex.lineadirecta.domain.model.BeanSendCouponEciFromAppModel
import com.galvadex.lineadirecta.domain.model.BeanValidarCampaniaFromAppDataModel
import com.galvadex.lineadirecta.domain.model.BeanValidarCampaniaRetornoModel
import com.galvadex.lineadirecta.domain.model.Consumer
import com.galvadex.lineadirecta.domain.model.HashEmailModel
import com.galvadex.lineadirecta.domain.model.ListResponse
import com.galvadex.lineadirecta.domain.model.PollItems
import com.galvadex.lineadirecta.domain.model.RequestCrossCampaignDomainModel
import com.galvadex.lineadirecta.domain.model.RequestGetInfoRenewalModel
import com.galvadex.lineadirecta.domain.model.RequestGetSumaStatusDomainModel
import com.galvadex.lineadirecta.domain.model.RequestSavePollDataModel
import com.galvadex.lineadirecta.domain.model.RequestShowPollDataModel
import com.galvadex.lineadirecta.domain.model.RequestShowStoreValorationAppDataModel
import com.galvadex.lineadirecta.domain.model.RequestSumaDocuSignDomainModel
import com.galvadex.lineadirecta.domain.model.RequestUpdateSumaStatusDomainModel
import com.galvadex.lineadirecta.domain.model.ResponseCrossCampaignDomainModel
import com.galvadex.lineadirecta.domain.model.ResponseGetPoll
import com.galvadex.lineadirecta.domain.model.ResponseGetSumaStatusDomainModel
import com.galvadex.lineadirecta.domain.model.ResponseGetUpdateVersionApp
import com.galvadex.lineadirecta.domain.model.ResponseSumaDocuSignDomainModel
import com.galvadex.lineadirecta.domain.model.TypeField

/**
 * Produces one PollItems per pregResp entry, keeping the server's order. Answers keep their order
 * too.
 */
fun PollValorationResponse.toDomainModel() = ResponseGetPoll(
    pollItems = this.pregResp.map {
        PollItems(
            codQuestion = it.codPregunta,
            codAnswer = it.codRespuesta,
            answers = it.listadoRespuestas.map { answer ->
                ListResponse(
                    label = answer.label,
                    value = answer.value
                )
            },
            answerText = it.respuestas,
            showTitle = it.mostrarTitulo,
            typeAnswer = it.tipoRespuesta,
            background = it.claseFondo,
            question = it.pregunta,
            textQuestion = it.textoPregunta,
            urlImage = it.urlImagen,
            pkService = it.pkServicio,
            responseType = when {
                // The first flag that is true wins, so the order of these branches matters when
                // more than one flag is set. When no flag is set the type falls back to
                // IND_RATING_POLL, the same as the ESTRELLAS case.
                it.indTipoRespuestaTEXTOLIBRE -> TypeField.IND_FREE_TEXT
                it.indTipoRespuestaESTRELLAS ->  TypeField.IND_RATING_POLL
                it.indTipoRespuestaValoracion10ESTRELLAS -> TypeField.IND_RATING_STARTS
                else -> TypeField.IND_RATING_POLL
            }
        )
    }
)

/**
 * Null code or date is sent as an empty string, never as null.
 */
fun RequestShowPollDataModel.toDomainModel() = RequestShowPollAppApi(
    codEncuesta = this.codEncuesta.orEmpty(),
    fechaVigorPoliza = this.fechaVigorPoliza.orEmpty()
)

fun RequestShowStoreValorationAppDataModel.toDomainModel() = RequestShowStoreValorationAppApi(
    language = this.language,
    app = this.app,
    codPoll = this.codPoll,
    codAsk1 = this.codAsk1,
    codAsk2 = this.codAsk2,
    codAsk3 = this.codAsk3,
    valueResponse1 = this.valueResponse1,
    valueResponse2 = this.valueResponse2,
    valueResponse3 = this.valueResponse3
)

/**
 * Responses are sent in the same order as responseApps.
 */
fun RequestSavePollDataModel.toDomainModel() = RequestSavePollApi(
    codPoll = this.codPoll,
    polRef = this.polRef,
    codApp = this.codApp,
    language = this.language,
    indDone = this.indDone,
    pkService = this.pkService,
    responseApps = this.responseApps.map {
        ResponseItem(
            codAsk = it.codAsk,
            value = it.value
        )
    }
)

fun BeanValidarCampaniaFromAppDataModel.toDataModel() = BeanValidarCampaniaFromAppApi(
    polRef = this.polRef,
    numsecVar = this.numsecVar,
    numsecRenov = this.numsecRenov,
    indVehiculo = this.indVehiculo,
    unidadNegocio = this.unidadNegocio,
)

fun BeanBooleanRetornoApi.toDomainModel() = BeanBooleanRetornoModel(
    bool = this.bool,
)

fun BeanValidarCampaniaRetornoApi.toDomainModel() = BeanValidarCampaniaRetornoModel(
    codigoTratamiento = this.codigoTratamiento,
    importeCheque = this.importeCheque,
    codError = this.codError,
)

fun BeanSendCouponEciFromAppModel.toDataModel() = BeanSendCouponEciFromAppApi(
    polRef = this.polRef,
    numsecRenov = this.numsecRenov,
    numsecVar = this.numsecVar,
    totalAmount = this.totalAmount,
    currentApp = this.currentApp,
    name = this.name,
    surname = this.surname,
    email = this.email,
    treatmentCode = this.treatmentCode,
)

/**
 * Process, indSendMail, docs, mark and consumer are fixed for every request. Only the policy and
 * contact fields come from the domain model.
 */
fun RequestSumaDocuSignDomainModel.toDataModel() = RequestSumaDocuSignDataApi(
    process = "FD_EMBEBIDA_SUMA",
    channelReference = this.insuranceRef,
    channelRenovation = this.renovNumber,
    indSendMail = "2",
    receiverEmail = this.email,
    mobilePhone = this.mobile,
    name = this.name,
    surname1 = this.surName1,
    surname2 = this.surName2,
    docs = RequestSumaDocuSignDataApi.docs,
    mark = RequestSumaDocuSignDataApi.MARK,
    consumer = RequestSumaDocuSignDataApi.CONSUMER,
)


/**
 * typeId is always "APP", whatever the operator.
 */
fun RequestCrossCampaignDomainModel.toDataModel() = RequestCrossCampaignApi(
    idDocuEmploy = this.operatorId,
    typeId = "APP"
)

fun RequestGetSumaStatusDomainModel.toDataModel() = RequestGetSumaStatusApi(
    flagSource = when(consumer) {
        // The when lists every Consumer value with no else, so adding a Consumer fails to compile
        // until it gets a code here and in the update request below. Both places must send the
        // same code for the same consumer.
        Consumer.LDA -> "101"
        Consumer.PG5 -> "102"
    }
)

fun RequestUpdateSumaStatusDomainModel.toDataModel() = RequestUpdateSumaStatusApi(
    flagSource = when(consumer) {
        Consumer.LDA -> "101"
        Consumer.PG5 -> "102"
    },
    policyReference = this.policyReference,
)

fun ResponseSumaDocuSignDataApi.toDomainModel() = ResponseSumaDocuSignDomainModel(
    url = this.url,
)

// Hay campaña cruzada si alguno de los productos es el 600007
fun ResponseCrossCampaignApi.toDomainModel() = ResponseCrossCampaignDomainModel(
    hasCrossCampaign = this.productCross?.any { it.productId == "600007" } ?: false,
)

/**
 * Only "04" and "09" are recognised. Any other code, including one the server adds later, is
 * reported as UNSIGNED.
 */
fun ResponseGetSumaStatusApi.toDomainModel() = ResponseGetSumaStatusDomainModel(
    status = when(this.status) {
        "04" -> ResponseGetSumaStatusDomainModel.Status.SIGNED
        "09" -> ResponseGetSumaStatusDomainModel.Status.PENDING
        else -> ResponseGetSumaStatusDomainModel.Status.UNSIGNED
    }
)

/**
 * Configuramos los params segun el producto
 */
fun String.addRenewParams() = this + if (isPenelope())
    "&utm_source=digitalizacion&utm_medium=app&utm_campaign=pg5_app_mi%20renovacion"
else
    "&utm_source=digitalizacion&utm_medium=app&utm_campaign=lda_app_mi%20renovacion"

/**
 * Añadimos los params y la version de la app
 */
fun String.addRenewParamsFromContact(params: String) = this + params + "5.2.0"

fun ResponseGetVersionAppApi.toDataModel() = ResponseGetUpdateVersionApp(
    newVersion = this.nuevaVersion,
    updateRequired = this.obligatoria,

)

fun ResponseGetEmailHashApi.toDataModel() = HashEmailModel(
    value = this.valor
)

/**
 * The suffix starts with "&", so the receiver must already have a query string. The campaign tag
 * depends on isPenelope().
 */
fun String.addForgetPasswdParams(): String {
    return this + if (isPenelope())
        "&utm_source=digitalizacion&utm_medium=app&utm_campaign=pg5_app_Recuperar%20contrasenia"
    else
        "&utm_source=digitalizacion&utm_medium=app&utm_campaign=lda_app_Recuperar%20contrasenia"
}

fun RequestGetInfoRenewalModel.toDataModel() = RequestRenewalApi(
    policyNumber = this.polRef,
    vehicleIndicator = getIndVehicle(this.indVehiculo)
)

/**
 * Kotlin's String(ByteArray) decodes as UTF-8. Invalid byte sequences are replaced, so this never
 * throws.
 */
fun ByteArray.toDomainModel() = String(this)
