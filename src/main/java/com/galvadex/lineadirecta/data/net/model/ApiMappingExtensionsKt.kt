package com.galvadex.lineadirecta.data.net.model

import com.galvadex.lineadirecta.data.net.model.client.Polizas
import com.galvadex.lineadirecta.domain.checkNull
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.BankAccountModel
import com.galvadex.lineadirecta.domain.model.C3N3Model
import com.galvadex.lineadirecta.domain.model.C3N3Model.C3N3State.CONFIRMED
import com.galvadex.lineadirecta.domain.model.C3N3Model.C3N3State.NO_DOCUMENT
import com.galvadex.lineadirecta.domain.model.C3N3Model.C3N3State.PENDING_RECEIVED
import com.galvadex.lineadirecta.domain.model.C3N3Model.C3N3State.RECEIVED
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.PoliceModel.ClaimPhotos
import com.galvadex.lineadirecta.domain.model.PoliceModel.StateCode
import com.galvadex.lineadirecta.domain.model.PoliceModel.StateCode.PENDING_EVALUATION
import com.galvadex.lineadirecta.domain.model.PoliceModel.SupplementVerification
import com.galvadex.lineadirecta.domain.model.PoliceModel.VerificationType.CLAIM
import com.galvadex.lineadirecta.domain.model.PoliceModel.VerificationType.ENABLE_SOON
import com.galvadex.lineadirecta.domain.model.PoliceModel.VerificationType.FINISHED
import com.galvadex.lineadirecta.domain.model.PoliceModel.VerificationType.NO_VERIFICATION
import com.galvadex.lineadirecta.domain.model.PoliceModel.VerificationType.PENDING
import com.galvadex.lineadirecta.domain.model.PoliceModel.VerificationType.RETRY
import com.galvadex.lineadirecta.domain.model.PoliceVehicleCarModel
import com.galvadex.lineadirecta.domain.model.ResponseCollaboratorsModel
import com.galvadex.lineadirecta.domain.model.SumaMovementsHistoricModel
import com.galvadex.lineadirecta.domain.toHandleCurrencySymbol
import com.galvadex.lineadirecta.domain.toTimeStampFromDDMMYYYY

/**
 * Each card breakdown row becomes one provider entry in the same order, with its provider code
 * turned into display text.
 */
fun RequestSumaListMovementsLdaApi.toDomainModel(resourceManager: ResourceManager) = SumaMovementsHistoricModel(
    anio,
    descuentoMes,
    puntosMes,
    mes,
    listaDesgloseTarjetas.map {
        SumaMovementsHistoricModel.MonthMovementsProvider(
            it.fechaOperacion,
            parseProvider(it.codProveedor, resourceManager),
            it.descriOperacion,
            it.imptOperTarj,
            it.ptosLdaPen,
            it.imptLdaPend
        )
    }
)

/**
 * An empty collaborators list yields a model with an empty list.
 */
fun ResponseCollaboratorsModelApi.toDomainModel() = ResponseCollaboratorsModel(
    collaboratorsList.map { it.toDomainModel() }
)

/**
 * The API field url maps to aboutUrl and keyCode maps to cursiveCurrency.
 */
fun ResponseCollaboratorsModelApi.CollaboratorModelApi.toDomainModel() = ResponseCollaboratorsModel.CollaboratorModel(
    name = name,
    icon = icon,
    aboutUrl = url,
    cursiveCurrency = keyCode
)

// Maps a provider code to its display text; unknown codes are returned unchanged.
fun parseProvider(codProveedor: String, resources: ResourceManager): String {
    return when (codProveedor) {
        "CEP" -> resources.textProviderCepsa
        "MID" -> resources.textProviderMidas
        "NOR" -> resources.textProviderNorauto
        else -> {
            codProveedor
        }
    }
}

/**
 * Transforms [Polizas] into [PoliceVehicleCarModel]
 */
fun Polizas.toCarDomainModel(
    company: PoliceModel.Company = PoliceModel.Company.LDA,
    typeOwner: PoliceModel.TypeOwner = PoliceModel.TypeOwner.SELF
) =
    PoliceVehicleCarModel(
        polRef,
        fechaVigor.toTimeStampFromDDMMYYYY(),
        fechaVigor,
        fechaVencimiento,
        horaVigor,
        mostrarFechVigorFormaPago,
        indAvisoRenov == "S",
        refMarca,
        refModelo,
        refVersion,
        refMat,
        polRef,
        parseTypePolice(producto),
        descProducto.toHandleCurrencySymbol(),
        descEstado,
        indAvisoRenov,
        parseStatePoliceCode(estado),
        estado,
        parseUrlImage(urlImagenMarca),
        company,
        BankAccountModel(dc, banco, sucursal, numCta),
        typeOwner,
        descTipoPago,
        recibosRechazados,
        numsecRenov,
        numsecVar,
        stContrato.orEmpty(),
        tipoPago,
        beanVerificacion?.fotosReclamadas2?.map { it.toDomainModel() } ?: listOf(),
        beanVerificacion?.fotosPendientesVerif ?: listOf(),
        beanVerificacion?.parseVerificationType(
            stateCode = parseStatePoliceCode(estado),
            fechaVigor15dias = fechaVigor15dias,
            supplementPendingPhotosCount = beanVerificacion?.maxPendingPhotosCount
        ) ?: NO_VERIFICATION,
        beanSuplementoVerificacion?.toDomainModel(
            this,
            fechaVigor15dias,
            beanVerificacion?.maxPendingPhotosCount
        ) ?: SupplementVerification(),
        fechaAccesoTunelFotoverificacion.checkNull(),
        usuarioAceptacion,
        countryCode(cod2Idioma),
        beanVerificacion?.verificationCode ?: "",
        beanVerificacion?.parseAppointment() ?: false,
        beanVerificacion?.getPendingPhotosCountOrEmpty(
            beanSuplementoVerificacion?.beanVerificacion?.maxPendingPhotosCount
        ) ?: -1,
        noRenewalMarkIndex == "S",
        parseC3N3(c3n3, documentCancellationIndex, documentCancellationState),
        hasPendingReceipts == "S"
    )

// Maps the document cancellation state code to its [C3N3Model.C3N3State].
private fun parseCancellationState(state: String?): C3N3Model.C3N3State {
    // Codes 03, 04 and 05 all collapse to RECEIVED; null or any unlisted code gives UNKNOWN.
    return when (state) {
        "01" -> C3N3Model.C3N3State.PENDING
        "02" -> CONFIRMED
        "03" -> RECEIVED
        "04" -> RECEIVED
        "05" -> RECEIVED
        "06" -> PENDING_RECEIVED
        "91" -> NO_DOCUMENT
        else -> C3N3Model.C3N3State.UNKNOWN
    }
}

/**
 * Order matters: the 15-day flag wins over every state, and any state other than
 * PENDING_EVALUATION yields NO_VERIFICATION before the photo lists are read.
 */
private fun Polizas.BeanVerificacion.parseVerificationType(
    stateCode: StateCode,
    fechaVigor15dias: Boolean,
    supplementPendingPhotosCount: Int?
) = when {
    fechaVigor15dias -> ENABLE_SOON
    stateCode != PENDING_EVALUATION -> NO_VERIFICATION
    // Claimed photos take precedence, so the later branches only ever see an empty claimed list.
    fotosReclamadas2.isNotEmpty() -> CLAIM
    // PENDING means every expected photo is still outstanding, e.g. 4 pending of 4 expected.
    fotosPendientesVerif.size == getPendingPhotosCountOrEmpty(supplementPendingPhotosCount) &&
            fotosReclamadas2?.isEmpty() ?: true -> PENDING
    // RETRY means some photos are outstanding but not the expected number, e.g. 2 pending of 4
    // expected.
    fotosPendientesVerif.isNotEmpty() &&
            fotosPendientesVerif.size != getPendingPhotosCountOrEmpty(supplementPendingPhotosCount) -> RETRY
    // If the expected count is 0, an empty pending list already matched PENDING, so FINISHED is
    // reached only when more than zero photos were expected.
    fotosPendientesVerif.isEmpty() && fotosReclamadas2?.isEmpty() ?: true -> FINISHED
    else -> NO_VERIFICATION
}

/**
 * Same rules as parseVerificationType but without the policy state check, so a supplement is
 * evaluated whatever the policy state.
 */
private fun Polizas.BeanVerificacion.parseSupplementVerificationType(
    fechaVigor15dias: Boolean,
    supplementPendingPhotosCount: Int?
) = when {
    fechaVigor15dias -> ENABLE_SOON
    fotosReclamadas2.isNotEmpty() -> CLAIM
    fotosPendientesVerif.size == getPendingPhotosCountOrEmpty(supplementPendingPhotosCount) &&
            fotosReclamadas2?.isEmpty() ?: true -> PENDING
    fotosPendientesVerif.isNotEmpty() &&
            fotosPendientesVerif.size != getPendingPhotosCountOrEmpty(supplementPendingPhotosCount) -> RETRY
    fotosPendientesVerif.isEmpty() && fotosReclamadas2?.isEmpty() ?: true -> FINISHED
    else -> NO_VERIFICATION
}

/**
 * Only the code "01" counts as an appointment; any other value, including null, gives false.
 */
private fun Polizas.BeanVerificacion.parseAppointment() = verificationType == "01"

/**
 * The photo name goes through checkNull, while the claim reason is passed as received.
 */
private fun Polizas.BeanVerificacion.BeanClaimedPhoto.toDomainModel() = ClaimPhotos(
    photoName = nombreFoto.checkNull(),
    reason = motivoReclamacion
)
