@file:JvmName("ApiMappingExtensionsKt")
@file:JvmMultifileClass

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
import android.content.Context
import android.net.Uri
import com.galvadex.lineadirecta.data.net.ProgressRequestBody
import com.galvadex.lineadirecta.data.net.model.client.Carnet
import com.galvadex.lineadirecta.data.net.model.client.ClientModelLdaApi
import com.galvadex.lineadirecta.data.utils.FileUtils
import com.galvadex.lineadirecta.data.utils.getImageWithSuffixBeforeExtension
import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.data.utils.toBase64
import com.galvadex.lineadirecta.domain.manager.PlatformDataManager
import com.galvadex.lineadirecta.domain.model.AddressModel
import com.galvadex.lineadirecta.domain.model.ClientModel
import com.galvadex.lineadirecta.domain.model.ContactModel
import com.galvadex.lineadirecta.domain.model.LicenseModel
import com.galvadex.lineadirecta.domain.model.PhotoVerificationState
import com.galvadex.lineadirecta.domain.model.RequestLoginModel
import com.galvadex.lineadirecta.domain.model.RequestLoginTowModel
import com.galvadex.lineadirecta.domain.model.RequestLoginVerificationModel
import com.galvadex.lineadirecta.domain.model.RequestOpenExpedientModel
import com.galvadex.lineadirecta.domain.model.RequestUploadPenaltyDetailImageModel
import com.galvadex.lineadirecta.domain.model.RequestUploadPenaltyImageModel
import com.galvadex.lineadirecta.domain.model.RequestUploadVerificationImageModel
import com.galvadex.lineadirecta.domain.model.Role
import com.galvadex.lineadirecta.domain.model.UploadProgressListener
import com.galvadex.lineadirecta.domain.model.VerificationModel
import java.io.File
import java.net.URI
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
import com.galvadex.lineadirecta.domain.fromYearToTimestamp
import com.galvadex.lineadirecta.domain.model.BankAccountsList
import com.galvadex.lineadirecta.domain.model.CapitalModel
import com.galvadex.lineadirecta.domain.model.CoverModel
import com.galvadex.lineadirecta.domain.model.ManagementBankAccountModel
import com.galvadex.lineadirecta.domain.model.ManagementBankModel
import com.galvadex.lineadirecta.domain.model.ManagementCardAccountModel
import com.galvadex.lineadirecta.domain.model.ManagementHomeModel
import com.galvadex.lineadirecta.domain.model.ManagementMotorModel
import com.galvadex.lineadirecta.domain.model.MotorInsuranceManagementVehicleModel
import com.galvadex.lineadirecta.domain.model.NewBankAccountsList
import com.galvadex.lineadirecta.domain.model.RequestClientDataRoadsModel
import com.galvadex.lineadirecta.domain.model.RequestClientDataTownsModel
import com.galvadex.lineadirecta.domain.model.RequestClientDataUpdateAddressModel
import com.galvadex.lineadirecta.domain.model.RequestManagementHomeModel
import com.galvadex.lineadirecta.domain.model.RequestManagementMotorModel
import com.galvadex.lineadirecta.domain.model.ResponseClientDataRoadsModel
import com.galvadex.lineadirecta.domain.model.ResponseClientDataTownsModel
import com.galvadex.lineadirecta.domain.model.ResponseClientDataUpdateAddressModel
import com.galvadex.lineadirecta.domain.model.RoadModel
import com.galvadex.lineadirecta.domain.model.SuggestedAddressModel
import com.galvadex.lineadirecta.domain.model.TownModel
import com.galvadex.lineadirecta.domain.toFormatDDMMYYYY
import com.galvadex.lineadirecta.domain.toTimeStampFromMMYY
import com.galvadex.lineadirecta.data.net.model.technical_cancellation.RequestMotorSuperVisionApi
import com.galvadex.lineadirecta.data.net.model.technical_cancellation.RequestTechnicalCancellationAcceptMotoApi
import com.galvadex.lineadirecta.data.net.model.technical_cancellation.ResponseTechnicalCancellationAcceptCarApi
import com.galvadex.lineadirecta.data.net.model.technical_cancellation.ResponseTechnicalCancellationAcceptMotoApi
import com.galvadex.lineadirecta.data.net.model.technical_cancellation.ResponseTechnicalCancellationCarApi
import com.galvadex.lineadirecta.data.net.model.technical_cancellation.ResponseTechnicalCancellationMotoApi
import com.galvadex.lineadirecta.domain.model.RequestBankAccountVerifyModel
import com.galvadex.lineadirecta.domain.model.RequestGetBankNameModel
import com.galvadex.lineadirecta.domain.model.RequestManagementModel
import com.galvadex.lineadirecta.domain.model.RequestTechnicalCancellationModel
import com.galvadex.lineadirecta.domain.model.RequestUpdateMotorManagementModel
import com.galvadex.lineadirecta.domain.model.ResponseBankAccountVerifiedModel
import com.galvadex.lineadirecta.domain.model.ResponseGetBankNameModel
import com.galvadex.lineadirecta.domain.model.ResponseManagementModel
import com.galvadex.lineadirecta.domain.model.technical_cancellation.RequestTechnicalCancellationAcceptMotoModel
import com.galvadex.lineadirecta.domain.model.technical_cancellation.RequestTechnicalCancellationWayModel
import com.galvadex.lineadirecta.domain.model.technical_cancellation.ResponseTechnicalCancellationAcceptCarModel
import com.galvadex.lineadirecta.domain.model.technical_cancellation.ResponseTechnicalCancellationAcceptMotoModel
import com.galvadex.lineadirecta.domain.model.technical_cancellation.ResponseTechnicalCancellationCarModel
import com.galvadex.lineadirecta.domain.model.technical_cancellation.ResponseTechnicalCancellationMotoModel
import com.galvadex.lineadirecta.domain.model.technical_cancellation.ResponseTechnicalCancellationWayModel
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
import com.galvadex.lineadirecta.domain.model.BeanAltaDocumentacionBuzonesFromAppModel
import com.galvadex.lineadirecta.domain.model.BeanCondicionedModel
import com.galvadex.lineadirecta.domain.model.BeanDestinoModel
import com.galvadex.lineadirecta.domain.model.BeanDocEnviadoInternetModel
import com.galvadex.lineadirecta.domain.model.BeanEnviarDocumentacionPostalFromAppModel
import com.galvadex.lineadirecta.domain.model.BeanFormaEnvioModel
import com.galvadex.lineadirecta.domain.model.BeanSeeSendedFileModel
import com.galvadex.lineadirecta.domain.model.BeanTipoRespuestaAltaRetornoModel
import com.galvadex.lineadirecta.domain.model.ConducTopStatusModel
import com.galvadex.lineadirecta.domain.model.DocsSubidaPosiblesOtroModel
import com.galvadex.lineadirecta.domain.model.DocumentoRecibidoFirmaModel
import com.galvadex.lineadirecta.domain.model.DomicilioModel
import com.galvadex.lineadirecta.domain.model.DownloadConditionedDocumentationModel
import com.galvadex.lineadirecta.domain.model.DownloadDocumentationApi
import com.galvadex.lineadirecta.domain.model.DownloadDocumentationReturnModel
import com.galvadex.lineadirecta.domain.model.ListaPendientesModel
import com.galvadex.lineadirecta.domain.model.ObjDestinoDefectoModel
import com.galvadex.lineadirecta.domain.model.ObjFormaEnvioDefectoModel
import com.galvadex.lineadirecta.domain.model.PostDownloadPDFModel
import com.galvadex.lineadirecta.domain.model.RecoveryPDFObjectModel
import com.galvadex.lineadirecta.domain.model.ResponseConductopQrCodeDomainModel
import com.galvadex.lineadirecta.domain.model.ResponseRecoveryPDFModel
import com.galvadex.lineadirecta.domain.stringToDateWithSlash
import com.galvadex.lineadirecta.domain.model.BeanGenerarReciboFromAppModel
import com.galvadex.lineadirecta.domain.model.BeanGenerarReciboToAppModel
import com.galvadex.lineadirecta.domain.model.BonusModel
import com.galvadex.lineadirecta.domain.model.RequestClientDataEditBonusModel
import com.galvadex.lineadirecta.domain.model.RequestGetDocumentsToSignModel
import com.galvadex.lineadirecta.domain.model.ResponseClientDataEditBonusModel
import com.galvadex.lineadirecta.domain.model.ResponseGetDocumentsToSignModel
import com.galvadex.lineadirecta.domain.map.AddressLocation
import com.galvadex.lineadirecta.domain.model.AppointmentVerificationStatus
import com.galvadex.lineadirecta.domain.model.AppointmentVerificationType
import com.galvadex.lineadirecta.domain.model.DocumentToSignModel
import com.galvadex.lineadirecta.domain.model.RequestAppointmentDomainModel
import com.galvadex.lineadirecta.domain.model.RequestClaimPhotoServiceModel
import com.galvadex.lineadirecta.domain.model.RequestDecryptModel
import com.galvadex.lineadirecta.domain.model.RequestDeviceDataModel
import com.galvadex.lineadirecta.domain.model.RequestSendDocumentsToSignModel
import com.galvadex.lineadirecta.domain.model.RequestTokenEnrollmentModel
import com.galvadex.lineadirecta.domain.model.ResponseAppointmentAvailableDatesDomainModel
import com.galvadex.lineadirecta.domain.model.ResponseAppointmentDomainModel
import com.galvadex.lineadirecta.domain.model.ResponseClaimPhotoServiceModel
import com.galvadex.lineadirecta.domain.model.ResponseClaimPhotosModel
import com.galvadex.lineadirecta.domain.model.ResponseDecryptModel

/**
 * Builds the monthly card-movement history. The year, month, monthly discount and points are
 * copied as received, and each entry of listaDesgloseTarjetas becomes one MonthMovementsProvider
 * in the same order. Only the provider code is transformed: it goes through parseProvider, so the
 * ResourceManager supplies the display text. An empty breakdown list gives a model with no
 * movements, not an error.
 */
fun RequestSumaListMovementsLdaApi.toDomainModel(resourceManager: ResourceManager) = SumaMovementsHistoricModel(
    anio,
    descuentoMes,
    puntosMes,
    mes,
    listaDesgloseTarjetas.map {
        // Arguments are positional, so their order must match the MonthMovementsProvider
        // constructor: operation date, provider text, operation description, card amount, pending
        // points and pending amount. Swapping two same-typed values here would compile but show
        // the wrong figures.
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
 * Wraps the collaborator list and converts each entry with the CollaboratorModelApi mapper below.
 * The server order is kept, so any sorting must happen elsewhere.
 */
fun ResponseCollaboratorsModelApi.toDomainModel() = ResponseCollaboratorsModel(
    collaboratorsList.map { it.toDomainModel() }
)

/**
 * Plain copy of name, icon, url and keyCode. No defaults are applied, so nullability follows the
 * API model directly.
 */
fun ResponseCollaboratorsModelApi.CollaboratorModelApi.toDomainModel() = ResponseCollaboratorsModel.CollaboratorModel(
    name = name,
    icon = icon,
    url = url,
    keyCode = keyCode
)

// Maps a provider code to its display text; unknown codes are returned unchanged.
fun parseProvider(codProveedor: String, resources: ResourceManager): String {
    // Matching is exact and case-sensitive. For example, "cep" or " CEP" falls to the else branch
    // and is shown as the raw code. Each recognised code costs one ResourceManager text lookup per
    // call.
    return when (codProveedor) {
        "CEP" -> resources.getTextProviderCepsa()
        "MID" -> resources.getTextProviderMidas()
        "NOR" -> resources.getTextProviderNorauto()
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
internal fun parseCancellationState(state: String?): C3N3Model.C3N3State {
    // Several server codes collapse into one state: "03", "04" and "05" all give RECEIVED, so the
    // original code cannot be recovered from the result. "01" is the only code for PENDING, and
    // "91" the only one for NO_DOCUMENT. A null state, an empty string or any unlisted code such
    // as "07" yields UNKNOWN.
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
 * Decides the photo-verification step for a car policy. toCarDomainModel calls it with the parsed
 * policy state, fechaVigor15dias and the bean's own maxPendingPhotosCount. The first true branch
 * wins, so order matters. fechaVigor15dias is checked first, then any state other than
 * PENDING_EVALUATION ends in NO_VERIFICATION before photos are examined. After that, claimed
 * photos beat pending ones, and the pending count is compared with the expected count from
 * getPendingPhotosCountOrEmpty.
 */
private fun Polizas.BeanVerificacion.parseVerificationType(
    stateCode: StateCode,
    fechaVigor15dias: Boolean,
    supplementPendingPhotosCount: Int?
) = when {
    // When fechaVigor15dias is true, the result is ENABLE_SOON even if photos were claimed or are
    // pending and even if the policy state is not PENDING_EVALUATION.
    fechaVigor15dias -> ENABLE_SOON
    stateCode != PENDING_EVALUATION -> NO_VERIFICATION
    // Any claimed photo decides the result. For example, one claimed and three pending photos
    // gives CLAIM, not RETRY.
    fotosReclamadas2.isNotEmpty() -> CLAIM
    // Example: if getPendingPhotosCountOrEmpty returns 4 and four photos are pending, the result
    // is PENDING. If the expected count is 0 and no photos are pending, this branch also matches
    // first, so such a policy reports PENDING rather than FINISHED.
    fotosPendientesVerif.size == getPendingPhotosCountOrEmpty(supplementPendingPhotosCount) &&
            fotosReclamadas2?.isEmpty() ?: true -> PENDING
    // Reached when some but not all expected photos are pending. For example, two pending photos
    // against an expected count of 4 gives RETRY.
    fotosPendientesVerif.isNotEmpty() &&
            fotosPendientesVerif.size != getPendingPhotosCountOrEmpty(supplementPendingPhotosCount) -> RETRY
    // With no claimed photos, an empty pending list lands here whenever the expected count is not
    // 0. For example, 0 pending against 4 expected gives FINISHED.
    fotosPendientesVerif.isEmpty() && fotosReclamadas2?.isEmpty() ?: true -> FINISHED
    else -> NO_VERIFICATION
}

/**
 * Makes the same photo-based decision as parseVerificationType but never consults the policy
 * state. After fechaVigor15dias, the claimed and pending lists alone choose CLAIM, PENDING, RETRY
 * or FINISHED. Keep the shared branches in step with parseVerificationType when changing either,
 * so that the policy and its supplement use the same thresholds.
 */
internal fun Polizas.BeanVerificacion.parseSupplementVerificationType(
    fechaVigor15dias: Boolean,
    supplementPendingPhotosCount: Int?
) = when {
    // As in the policy version, fechaVigor15dias overrides every photo condition.
    fechaVigor15dias -> ENABLE_SOON
    fotosReclamadas2.isNotEmpty() -> CLAIM
    // Same rule as the policy version: four pending photos against an expected count of 4 gives
    // PENDING, and zero against zero also gives PENDING.
    fotosPendientesVerif.size == getPendingPhotosCountOrEmpty(supplementPendingPhotosCount) &&
            fotosReclamadas2?.isEmpty() ?: true -> PENDING
    // Two pending photos against an expected count of 4 gives RETRY.
    fotosPendientesVerif.isNotEmpty() &&
            fotosPendientesVerif.size != getPendingPhotosCountOrEmpty(supplementPendingPhotosCount) -> RETRY
    // No pending and no claimed photos while the expected count is non-zero gives FINISHED.
    fotosPendientesVerif.isEmpty() && fotosReclamadas2?.isEmpty() ?: true -> FINISHED
    else -> NO_VERIFICATION
}

/**
 * An appointment is flagged only when verificationType is exactly "01". Null or any other code
 * gives false, and toCarDomainModel also uses false when the bean itself is missing.
 */
private fun Polizas.BeanVerificacion.parseAppointment() = verificationType == "01"

/**
 * Converts one claimed photo. A null nombreFoto is normalised by checkNull, while the reasons list
 * is passed through unchanged.
 */
internal fun Polizas.BeanVerificacion.BeanClaimedPhoto.toDomainModel() = ClaimPhotos(
    name = nombreFoto.checkNull(),
    reasons = motivoReclamacion
)
/**
 * Builds the client profile. Every missing text field becomes an empty string. Address and contact
 * details come from beanNotificacion and are all empty when it is null. A missing birth date is
 * replaced by System.currentTimeMillis(), so the model always holds a timestamp even though the
 * server sent none. Personal attributes such as gender, civil status, occupation and job go
 * through the parse helpers, and a null licence list becomes empty.
 */
fun ClientModelLdaApi.toDomainModel(): ClientModel {
    // Only rolePrincipal "TO" gives TAKER. Null and every other code give OTHER.
    return ClientModel(
        role = when (rolePrincipal) {
            "TO" -> Role.TAKER
            else -> Role.OTHER
        },
        name = nombre ?: "",
        surname = apellido1 ?: "",
        surname2 = apellido2 ?: "",
        refPerson = refPersona ?: "",
        documentInd = indDocumento ?: "",
        document = documento ?: "",
        birthDate = fechaNacimiento?.toTimeStampFromDDMMYYYY() ?: System.currentTimeMillis(),
        address = AddressModel(
            viaType = beanNotificacion?.tipoVia ?: "",
            name = beanNotificacion?.descri50Via ?: "",
            number = beanNotificacion?.numero ?: "",
            province = beanNotificacion?.descri30Provincia ?: "",
            town = beanNotificacion?.descri50Poblacion ?: "",
            postCode = beanNotificacion?.codPostal ?: ""
        ),
        contact = ContactModel(
            email = beanNotificacion?.email ?: "",
            mobilePhone = beanNotificacion?.movil ?: "",
            phone = beanNotificacion?.movilNormal ?: "",
            landPhone = beanNotificacion?.fijo ?: ""
        ),
        polices = mutableListOf<PoliceModel>().apply {
            // Each policy is dispatched on indVehiculo: "C" to the car mapper, "H" to home and "M"
            // to motorbike. Each mapper receives the company parsed from tipoPoliza and the owner
            // parsed from roleFigura. Any other indicator, including null, is skipped without
            // error, so the result can be shorter than polizas. A null polizas gives an empty
            // list. The mutable builder is copied into a read-only list with toList().
            polizas?.forEach { polizas ->
                when (polizas.indVehiculo) {
                    "C" -> add(polizas.toCarDomainModel(parseCompany(polizas.tipoPoliza), parseOwner(polizas.roleFigura)))
                    "H" -> add(polizas.toHomeDomainModel(parseCompany(polizas.tipoPoliza), parseOwner(polizas.roleFigura)))
                    "M" -> add(polizas.toMotorbikeDomainModel(parseCompany(polizas.tipoPoliza), parseOwner(polizas.roleFigura)))
                }
            }
        }.toList(),

        isEditable = salIndCondTom.parseEditable(),
        gender = salIndSexo.parseGender(),
        occupationType = salTipoOcupacion.parseOccupationType(),
        job = salCodOcupacion.parseJob(),
        civilStatus = salTipoEstado.parseCivilStatus(),
        licenseList = salListadoCarnet?.map(Carnet::toDomainModel) ?: emptyList()
    )
}

/**
 * Maps one driving licence. Both originalLicenseYear and licenseYear are parsed from salFechaCet,
 * and the same field is also stored raw as redemptionDate. When salFechaCet is null, both years
 * are null and redemptionDate is empty. Every other text field defaults to an empty string, and
 * the licence class comes from parseLicenseType.
 */
fun Carnet.toDomainModel(): LicenseModel {
    return LicenseModel(
        type = salTipoCarnet.parseLicenseType(),
        originalLicenseYear = salFechaCet?.let { it.parseLicenseDate() },
        licenseYear = salFechaCet?.let { it.parseLicenseDate() },
        countryCode = salCod3Pais ?: "",
        acceptInd = salIndAcept ?: "",
        redemptionDate = salFechaCet ?: "",
        canjeDate = salFechaCanje ?: "",
        redemptionInd = salIndCanje ?: "",
        antig = antigCarnet ?: "",
        salIndCet = salIndCet ?: "",
    )
}

// "H" maps to male, "M" to female; any other value falls back to male.
fun String?.parseGender(): ClientModel.Gender {
    // Only the exact upper-case codes are recognised, so "h", "m", null and "" all give MALE.
    // Gender.toDataModel maps MALE back to "H", so any unrecognised input code comes back to the
    // server as "H".
    return when (this) {
        "H" -> ClientModel.Gender.MALE
        "M" -> ClientModel.Gender.FEMALE
        else -> ClientModel.Gender.MALE
    }
}

/*region IN MODELS*/

fun RequestLoginModel.toDataModel(): RequestLoginModelApi {
    // The document and password are both trimmed, so spaces typed around them never reach the
    // server. The trimmed password is then Base64-encoded with toBase64, which means the trim must
    // happen before encoding. The app field is one of two fixed identifiers chosen by
    // isPenelope(), and seda is always true.
    return RequestLoginModelApi(
        userName = document.trim(),
        password = userPassword.trim().toBase64(),
        app = if (isPenelope()) "PG5" else "ENRUTA",
        seda = true
    )
}

/**
 * Copies the plate and document straight into the request. Unlike the login mapper, nothing is
 * trimmed here.
 */
fun RequestLoginVerificationModel.toDataModel(): RequestLoginVerificationLdaApi {
    return RequestLoginVerificationLdaApi(
        matricula = plate,
        numeroDocumento = document
    )
}

/**
 * Same shape as the verification login request, with the plate taken from vehiclePlate.
 */
fun RequestLoginTowModel.toDataModel(): RequestLoginTowLdaApi = RequestLoginTowLdaApi(
    matricula = vehiclePlate,
    numeroDocumento = document,
)

/**
 * Prepares one verification photo upload. It looks up the image URI in platformDataManager under
 * the photo model's type, resolves that URI to a File, adds a prefix to the name for claimed
 * photos, and forwards progress callbacks to the domain listener. model must be set before the
 * call, because its type, result and intent count are all read here.
 */
fun RequestUploadVerificationImageModel.toDataModel(
    context: Context,
    platformDataManager: PlatformDataManager
): RequestUploadPictureVerificationLdaApi {
    // The stored value is cast to Uri, and the type key decides which captured image is uploaded.
    val uri = platformDataManager.getData(model!!.type) as Uri?
    val fileModel: File = if (uri.toString().contains("content")) {
        // URIs whose text contains "content" are copied to a real file by FileUtils and renamed
        // with getImageWithSuffixBeforeExtension, using the suffix "C". The test is a plain
        // substring check on the whole URI text.
        getImageWithSuffixBeforeExtension(FileUtils.getFileFromUri(context, uri!!), "C")
    } else {
        File(URI.create(Uri.parse(uri.toString()).toString()).path)
    }
    // A claimed photo named FRONT is sent as RECLAMADA_FRONT. Other photos keep their name
    // unchanged.
    val photoDateName = if (this.isClaimPhotos) "RECLAMADA_${this.name}" else this.name
    // Coordinates and intents are sent as text built from string templates. result is OK only when
    // the model's resultBackend is exactly true; false and null both send NO_OK.
    return RequestUploadPictureVerificationLdaApi(
        matricula = this.plate,
        nombre = photoDateName,
        latitude = "${this.latitude}",
        longitude = "${this.longitude}",
        result = (if (this.model?.resultBackend == true) PhotoVerificationState.OK.value else PhotoVerificationState.NO_OK.value),
        intents = "${model?.intents}",
        foto = fileModel,
        uploadProgressListener = object : ProgressRequestBody.ProgressListener {
            // Each callback of this anonymous listener forwards to the request's own
            // uploadProgressListener, and the event is dropped when that listener is null. The
            // label this@toDataModel is required because a plain this would refer to the anonymous
            // object.
            override fun onProgress(progress: Long, fileContentSize: Long) {
                this@toDataModel.uploadProgressListener?.onProgress(progress, fileContentSize)
            }

            // Completion is forwarded the same way, so the domain listener learns of success only
            // through this bridge.
            override fun onSuccess() {
                this@toDataModel.uploadProgressListener?.onSuccess()
            }

            // The exception is passed on unchanged, so the caller sees the original failure.
            override fun onFail(exception: Exception) {
                this@toDataModel.uploadProgressListener?.onFail(exception)
            }
        }
    )
}

/**
 * Resolves the penalty document from its URI string through FileUtils and sends it under the
 * policy reference. Progress is forwarded the same way as in the verification upload.
 */
fun RequestUploadPenaltyImageModel.toDataModel(context: Context): RequestUploadPicturePenaltyLdaApi {
    val uri = Uri.parse(this.document)
    val fileModel = FileUtils.getFileFromUri(context, uri)
    return RequestUploadPicturePenaltyLdaApi(
        refPoliza = this.refPolice,
        documento = fileModel,
        uploadProgressListener = object : ProgressRequestBody.ProgressListener {
            // Progress and total size reach the domain listener, if one is set.
            override fun onProgress(progress: Long, fileContentSize: Long) {
                this@toDataModel.uploadProgressListener?.onProgress(progress, fileContentSize)
            }

            override fun onSuccess() {
                this@toDataModel.uploadProgressListener?.onSuccess()
            }

            override fun onFail(exception: Exception) {
                this@toDataModel.uploadProgressListener?.onFail(exception)
            }
        })
}

/**
 * Works like the penalty upload but is keyed by the expedient number instead of the policy
 * reference. It uses the same URI-to-file resolution and the same progress forwarding.
 */
fun RequestUploadPenaltyDetailImageModel.toDataModel(context: Context): RequestUploadPenaltyDetailImageLdaApi {
    val uri = Uri.parse(this.document)
    val fileModel = FileUtils.getFileFromUri(context, uri)
    return RequestUploadPenaltyDetailImageLdaApi(
        expediente = this.expNumber,
        documento = fileModel,
        uploadProgressListener = object : ProgressRequestBody.ProgressListener {
            // Progress is forwarded to the optional domain listener.
            override fun onProgress(progress: Long, fileContentSize: Long) {
                this@toDataModel.uploadProgressListener?.onProgress(progress, fileContentSize)
            }

            override fun onSuccess() {
                this@toDataModel.uploadProgressListener?.onSuccess()
            }

            override fun onFail(exception: Exception) {
                this@toDataModel.uploadProgressListener?.onFail(exception)
            }
        })
}

/**
 * indClaim true becomes "S" and false becomes "N".
 */
fun RequestOpenExpedientModel.toDataModel(): RequestOpenExpedientLdaApi = RequestOpenExpedientLdaApi(
    plate = plate,
    document = document,
    indReclamacion = if (indClaim) "S" else "N"
)

/*endregion*/

/*region OUT MODELS*/

fun ResponseLoginVerificationLoginLdaApi.toDomainModel(): VerificationModel {
    // Builds the verification state after a plate/document login. indVehiculo is normalised once
    // and then passed to parsePoliceType. stContract is always empty here. result is true unless
    // the server explicitly sends false, so null counts as true. A missing codRespuesta is parsed
    // as "0", a missing maxPendingPhotosCount becomes 0, and claimed photos reuse the
    // BeanClaimedPhoto mapper.
    val indVehicle = indVehiculo.checkNull()
    return VerificationModel(
        numParts = numPartesGestion.checkNull(),
        company = parseCompany(tipoPoliza.checkNull()),
        state = parseVerificationState(stVerificacion.checkNull()),
        polRef = polRef.checkNull(),
        stContract = "",
        plate = matricula.checkNull(),
        statePolice = parseStatePoliceCode(estado.checkNull()),
        result = result != false,
        codResult = parseVerificationCodeResult(codRespuesta.checkNull("0")),
        policeType = parsePoliceType(indVehicle),
        claimPhotos = fotosReclamadas2.map(Polizas.BeanVerificacion.BeanClaimedPhoto::toDomainModel),
        pendingPhotos = fotosPendientesVerif,
        accessDate = fechaAccesoTunelFotoverificacion.checkNull(),
        maxPendingPhotosCount = maxPendingPhotosCount ?: 0
    )
}

/*endregion*/
internal fun parseEfiState(state: String): ResponseEfiTrackingModel.EfiState {
    // The state is upper-cased with the default locale before matching, so "iniciado" and
    // "Iniciado" both give OPEN and "cerrado" gives CLOSED. Anything else, including an empty
    // string, gives UNKNOWN.
    return when (state.toUpperCase(Locale.getDefault())) {
        "INICIADO" -> ResponseEfiTrackingModel.EfiState.OPEN
        "CERRADO" -> ResponseEfiTrackingModel.EfiState.CLOSED
        else -> ResponseEfiTrackingModel.EfiState.UNKNOWN
    }
}

/**
 * Returns true only when colaborador.xml parses as the integer 1. A null collaborator, a null xml
 * or non-numeric text all fall back to 0 and give false. "01" parses to 1 and gives true, while
 * "1.0" fails to parse and gives false.
 */
internal fun parseTowXML(responseTowServiceDataLdaApi: ResponseTowServiceDataLdaApi): Boolean {
    val code = responseTowServiceDataLdaApi.colaborador?.xml?.toIntOrNull() ?: 0
    return code == 1
}

/**
 * Maps one claim row. motivo fills both reportName and reason, and codDGS fills both
 * statementNumber and dgs, so each pair always carries the same text. The state comes from
 * parseSinisterState on the normalised indicator.
 */
fun ListSinisterLdaApi.toDomainModel() =
    SinisterModel(
        reportName = motivo.checkNull(),
        statementNumber = codDGS.checkNull(),
        date = fechaSiniestro.checkNull(),
        state = parseSinisterState(indEstadoSiniestro.checkNull()),
        reason = motivo.checkNull(),
        dgs = codDGS.checkNull()
    )

/**
 * Both the message and the date are normalised by checkNull.
 */
fun ListaMensajeHitosItem.toDomainModel() =
    MessageMilestoneItemModel(mensaje.checkNull(), fecha.checkNull())

/**
 * Copies one claim document. The type code is mapped to a DocType enum, while the descriptive
 * tipoDocumento text is kept beside it, so a code the enum does not know still has a readable
 * label.
 */
fun DocumentoAModificar.toDomainModel() =
    DocumentModel(
        docType = tipoDocumento.checkNull(),
        docTypeCod = parseDocumentType(codTipoDoc.checkNull()),
        dateStart = fechaAlta.checkNull(),
        docId = idDocumento.checkNull(),
        docName = nombreDocumento.checkNull(),
        modDate = fechaMod.checkNull(),
        extId = idExterno.checkNull(),
        docPid = pidDocumento.checkNull(),
        userStart = usuarioAlta.checkNull(),
        modUser = usuarioMod.checkNull(),
        comments = comentarios.checkNull(),
        formatDesc = descFormato.checkNull()
    )

/**
 * Codes are three-digit strings compared exactly, so "4" is not "004" and falls to UNKNOWN. These
 * codes mirror the ones sent by RequestUploadReportDocument.toDataModel, so keep both tables in
 * step when adding a type. "046" maps back only to BILL, although three upload options send it.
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

fun ResponseSinisterListLdaApi.toDomainModel() =
    ResponseSinisterList(sinisterList = listaSiniestros?.map {
        (it.toDomainModel())
    } ?: listOf())

/**
 * The company answer goes through parseCompanyQuestion. Brand, model, company name, plate and
 * involvement type are each normalised with checkNull.
 */
fun ContraryDataModel.toDomainModel() =
    ContraryModel(
        brand = marcaVehiculo.checkNull(),
        model = modeloVehiculo.checkNull(),
        companyName = nombreCompanya.checkNull(),
        plate = matricula.checkNull(),
        companyQuestion = parseCompanyQuestion(conoceCompanya.checkNull()),
        involvedVehicle = tipoImplicado.checkNull()
    )

/**
 * Copies the damage summary. A null list becomes an empty one.
 */
fun ContraryVehicleDataModel.toDomainModel() =
    ContraryVehicleModel(
        damagesContraryList = resumenDanyos?.map { it } ?: listOf()
    )

/**
 * Matching uses the exact Spanish answers, including the accent in "Sí". Unrecognised text, and
 * whatever checkNull supplies for a null, both give YES. For example, "si" without the accent
 * reaches the else branch and gives YES.
 */
fun parseCompanyQuestion(companyQuestion: String) = when (companyQuestion) {
    "Sí" -> ContraryModel.KnowCompany.YES
    "No lo sé" -> ContraryModel.KnowCompany.NO_INSURANCE
    "No" -> ContraryModel.KnowCompany.NO
    else -> ContraryModel.KnowCompany.YES
}

/**
 * Null and unknown text both return true. Only "No" yields false.
 */
private fun parseContraryVehicle(contraryVehicle: String?) = when (contraryVehicle) {
    "Sí" -> true
    "No" -> false
    else -> true
}

/**
 * Only "SV" gives ACTIVE. Every other state, including an empty string, gives MANAGEMENT.
 */
private fun parseSinisterState(state: String) = when (state) {
    "SV" -> SinisterState.ACTIVE
    else -> SinisterState.MANAGEMENT
}

/**
 * getIndVehicle turns the policy type into the vehicle indicator that the claim list request
 * carries.
 */
fun RequestSinisterList.toDataModel() =
    RequestSinisterListLdaApi(refPol = refPol, tipoPol = getIndVehicle(policeType))

/**
 * Builds the report-document upload. It resolves the file from documentUri, encodes it as Base64
 * with convertImageFileToBase64, and maps the chosen spinner option to a document type code. The
 * extension is always ".JPG", whatever the real file format.
 */
fun RequestUploadReportDocument.toDataModel(context: Context): RequestUploadReportDocumentLdaApi {
    // A document that cannot be resolved is sent with empty content and name
    val file = runCatching {
        // runCatching keeps any exception thrown while parsing the URI or resolving the file from
        // escaping. The failure simply becomes a null file.
        FileUtils.getFileFromUri(context, Uri.parse(documentUri))
    }.getOrNull()
    // fileName appends ".JPG" to the resolved file's name, so a file named scan becomes scan.JPG.
    // Three options share "046": both bill choices and the ownership proof. An option not listed
    // in the when sends an empty type code.
    return RequestUploadReportDocumentLdaApi(
        documentFile = convertImageFileToBase64(file).orEmpty(),
        fileExtension = ".JPG",
        fileName = file?.name?.let { "${it}.JPG" }.orEmpty(),
        sinisterIdentifierDGS = sinisterIdentifierDGS,
        fileType = when (fileType) {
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

/**
 * Both brand requests carry only the vehicle indicator.
 */
fun RequestGetVehicleBrandsModel.toDataModel() = RequestGetVehicleBrandsLdaApi(vehicleIndicator)
fun RequestGetCompanyBrandsModel.toDataModel() = RequestGetCompanyBrandsLdaApi(vehicleIndicator)

/**
 * Each brand keeps its server order. isTop is true when the same name also appears in topBrands,
 * compared with String equality, so "Seat" and "SEAT" count as different. An empty top list marks
 * nothing as top.
 */
fun ResponseGetVehicleBrandsLdaApi.toDomainModel(topBrands: ResponseGetVehicleBrandsLdaApi) =
    ResponseGetVehicleBrandsModel(
        brands = lista.map {
            // One Brand per name in lista. Duplicated names produce duplicated entries.
            ResponseGetVehicleBrandsModel.Brand(
                name = it,
                isTop = topBrands.lista.contains(it)
            )
        }
    )

/**
 * Works like the vehicle brands, but the entries are whole company objects, so isTop depends on
 * equals() of a company entry finding a match in topBrands.arrayCompanias. The id and name come
 * from ciaAseguradora and nombre40.
 */
fun ResponseGetCompanyBrandsLdaApi.toDomainModel(topBrands: ResponseGetCompanyBrandsLdaApi) =
    ResponseGetCompanyBrandsModel(
        companies = arrayCompanias.map {
            ResponseGetCompanyBrandsModel.Brand(
                id = it.ciaAseguradora,
                name = it.nombre40,
                isTop = topBrands.arrayCompanias.contains(it)
            )
        }
    )

/**
 * CyclingMotor and Motorbike both send "M". Every other vehicle type sends "C".
 */
fun RequestGetModelsByBrandModel.toDataModel() = RequestGetModelsByBrandLdaApi(
    vehicleIndicator = when (vehicleType) {
        is VehicleTypeModel.CyclingMotor, is VehicleTypeModel.Motorbike -> "M"
        else -> "C"
    },
    brand = brand
)

/**
 * Wraps the model list unchanged.
 */
fun ResponseGetModelsByBrandLdaApi.toDomainModel() = ResponseGetModelsByBrandModel(lista)
/**
 * Passes the address update fields through. The beans are handed over without conversion.
 */
fun RequestClientDataUpdateAddressModel.toDataModel() = RequestClientDataUpdateAddressApi(beanAptdoApp = beanAptdoApp,
    beanDireccionApp = beanDireccionApp,
    checkAptdo = checkAptdo,
    negocio = negocio)

/**
 * Province code and town text are passed through for the town search.
 */
fun RequestClientDataTownsModel.toDataModel() = RequestClientDataTownsApi(codProvincia = codProvincia,
    poblacion = poblacion)

/**
 * Province, town and road text are passed through for the road search.
 */
fun RequestClientDataRoadsModel.toDataModel() = RequestClientDataRoadsApi(codProvincia = codProvincia,
    codPoblacion = codPoblacion,
    via = via)

/**
 * Each town's short fields cod, nom and mun become code, name and number.
 */
fun ResponseGetClientDataTownsApi.toDomainModel() =
    ResponseClientDataTownsModel(listTowns = poblaciones.map { TownModel(code = it.cod, name = it.nom, number = it.mun) })

/**
 * Each road's tv, cod, nom and cp become roadType, code, name and zipCode.
 */
fun ResponseClientDataRoadsApi.toDomainModel() =
    ResponseClientDataRoadsModel(listRoads = vias.map { RoadModel(roadType = it.tv, code = it.cod, name = it.nom, zipCode = it.cp) })

/**
 * A null codRespuesta becomes "" and a null result becomes false. suggestedAddress stays null when
 * the server sends no suggestion; otherwise each suggested field is copied one to one.
 */
fun ResponseClientDataUpdateAddressApi.toDomainModel() = ResponseClientDataUpdateAddressModel(codResponse = codRespuesta ?: "",
    result = result ?: false,
    suggestedAddress = beanDireccionSugeridaApp?.let { SuggestedAddressModel(zipCode = it.codigoPostalSugerido,
        complement = it.complementoSugerido,
        lineTwo = it.lineaDosSugerida,
        lineOne = it.lineaUnoSugerida,
        number = it.numeroSugerido,
        floor = it.pisoSugerido,
        town = it.poblacionSugerida,
        province = it.provinciaSugerida,
        door = it.puertaSugerida,
        typeRoad = it.tipoViaSugerida,
        fullRoad = it.viaCompletaSugerida,
        nameRoad = it.viaNomSugerida) })

/**
 * The session date is turned into text by toFormatDDMMYYYY. The renewal and variation sequence
 * numbers and the reference pass through in positional order.
 */
fun RequestManagementHomeModel.toDataModel() = RequestHomeInsuranceManagementApi(sessionDate.toFormatDDMMYYYY(),
    numsecRenov,
    numsecVar,
    refInsurance)

/**
 * Arguments are positional. The domain vehicle type is turned into the indicator by getIndVehicle.
 */
fun RequestManagementMotorModel.toDataModel() =
    RequestMotorInsuranceManagementApi(sessionDate.toFormatDDMMYYYY(), language, getIndVehicle(type), numsecRenov, numsecVar, refInsurance, contract)

/**
 * Builds bank data for both management mappings. iban takes ibanAsteriscado and ibanNotOfuscated
 * takes iban. A card is created only when the card object exists and has a non-empty number or
 * expiry; an expiry text alone is enough. Example for newBankAccountList: with two accounts in
 * listadoCuentasBancarias, the list ends with three entries, the policy's own account at index 0.
 * With a null list, it holds only that entry. The cast works because both branches build a
 * MutableList.
 */
fun ObjDatosNumCuenta.toDomainModel(listadoCuentasBancarias: List<BankAccountDataModel>? = null) =
    ManagementBankModel(bankAccount = ManagementBankAccountModel(entity = nombreEntidad,
        ibanNotOfuscated = iban,
        iban = ibanAsteriscado.checkNull()),
        bankCard = if (objDatosTarjetaBancaria != null &&
            (objDatosTarjetaBancaria.fecCaducidad.isNotEmpty() || objDatosTarjetaBancaria.numTarjeta.isNotEmpty())
        )
            ManagementCardAccountModel(number = objDatosTarjetaBancaria.numTarjeta,
                expiredDate = objDatosTarjetaBancaria.fecCaducidad.toTimeStampFromMMYY(),
                0) else
            null,
        bankAccountList = objDatosTarjetaBancaria?.vectCuentasBancarias?.map { BankAccountsList(it) } ?: mutableListOf(),
        newBankAccountList = listadoCuentasBancarias?.map { NewBankAccountsList(id = it.id, account = it.cuenta, bic = it.bic) }?.toMutableList() ?: mutableListOf())
        .apply {
            // The policy's own account always comes first, with an empty id
            (newBankAccountList as MutableList<NewBankAccountsList>).add(0,
                NewBankAccountsList("",
                    ibanAsteriscado,
                    bic))
        }


/**
 * Maps the home management data, with all arguments in positional order. Numeric text goes through
 * string2Int, and checkNull("0") supplies "0" for a missing surface area or number of minors.
 * antiguedad is read as a year and turned into a timestamp. parseSecurityMeasures merges the four
 * security indicators into text from resources. Housing and furniture amounts use toFloat()
 * directly, while jewellery and valuables go through string2Int first. Coverages come from
 * coberturas when indNGP is true and from capitalesYCoberturas otherwise.
 */
fun ResponseHomeInsuranceManagementLdaApi.toDomainModel(resourceManager: ResourceManager) =
    ManagementHomeModel(indNGP,
        datosViviendaHogar.descUso.checkNull(),
        datosViviendaHogar.descTipo.checkNull(),
        datosViviendaHogar.descSituacion.checkNull(),
        string2Int(datosViviendaHogar.superficieConstruida.checkNull("0")),
        datosViviendaHogar.descModalidadSeguro.checkNull(),
        datosViviendaHogar.descRegimen.checkNull(),
        string2Int(datosViviendaHogar.antiguedad).fromYearToTimestamp(),
        string2Int(datosViviendaHogar.descNumMenores.checkNull("0")),
        parseSecurityMeasures(datosViviendaHogar.indVentanaRejas,
            datosViviendaHogar.indPuertaBlindada,
            datosViviendaHogar.indAlarmaConectada,
            datosViviendaHogar.indCajaFuerte,
            resourceManager),
        datosViviendaHogar.descNumEstancias.checkNull(),
        datosViviendaHogar.descCalefaccion.checkNull(),
        feedback35dias,
        tomadorPagador,
        parseLoanType(this@toDomainModel.datosViviendaHogar),
        CapitalModel(indNGP,
            CapitalModel.CapitalRepresentationModel(capitalesYCoberturas.imptCapitalVivienda.toFloat(),
                capitalVivienda.checkNull()),
            CapitalModel.CapitalRepresentationModel(capitalesYCoberturas.imptCapitalMobiliario.toFloat(),
                capitalMuebles.checkNull()),
            CapitalModel.CapitalRepresentationModel(string2Int(capitalesYCoberturas.imptJoyasCajaFuerte).toFloat(),
                imptJoyasCajaFuerte.checkNull()),
            CapitalModel.CapitalRepresentationModel(string2Int(capitalesYCoberturas.imptJoyasNoCajaFuerte).toFloat(),
                imptJoyasNoCajaFuerte.checkNull()),
            CapitalModel.CapitalRepresentationModel(string2Int(capitalesYCoberturas.imptJoyas).toFloat(),
                imptJoyas.checkNull()),
            CapitalModel.CapitalRepresentationModel(string2Int(capitalesYCoberturas.imptObjetosValor).toFloat(),
                imptObjetosValor.checkNull()),
            descripObjetosValor,
            descripJoyas),
        if (indNGP) coberturas.toDomain() else capitalesYCoberturas.objListaCoberturasHogar.map { it.toDomain() },
        objDatosNumCuenta.toDomainModel(listadoCuentasBancarias),
        parseInsuredPersons(objDatosAsegurado, objDatosFiguras),
        indValidacionesDatosBancarios,
        indValidaciones,
        indValDatosHipotecarios,
        indPeriodoRenovacion,
        datosViviendaHogar.descEntidadNacional.checkNull(),
        indRenovacion,
        datosViviendaHogar.descEntidadExtranjera.checkNull(),
        datosViviendaHogar.descAireAcondicionado.checkNull(),
        fechaAceptacion)

fun ResponseMotorInsuranceManagementLdaApi.toDomainModel() = ManagementMotorModel(coberturas.map { CoverModel(description = it) },
    MotorInsuranceManagementVehicleModel(descColor = objDatosVehiculo.descColor,
        ref12Mat = objDatosVehiculo.ref12Mat,
        indRenovacion = indRenovacion,
        indValidaciones = indValidaciones,
        indValidacionMatricula = indValidacionesMatricula,
        indValidacionesDatosBancarios = indValidacionesDatosBancarios,
        indPeriodoRenovacion = indPeriodoRenovacion,
        esQuadyAtv = esQuadyAtv),
    objDatosFiguras.toMotorDomainModel(),
    objDatosNumCuenta.toDomainModel(listadoCuentasBancarias),
    feedback35dias,
    tomadorPagador,
    fechaAceptacion)
/**
 * File to represent any Api Mapping into a domain model
 */
fun ResponseManagementLdaApi.toDomainModel(): ResponseManagementModel =
    ResponseManagementModel(
        date = beanInformacioGeneralToAPP.diaSiniestro.checkNull(),
        hour = beanInformacioGeneralToAPP.horaSiniestro.checkNull(),
        messageMilestoneList = listaMensajeHitos?.map { it.toDomainModel() } ?: emptyList(),
        descSinister = beanInformacioGeneralToAPP.descripcionSiniestro.checkNull(),
        sinisterSide = beanInformacioGeneralToAPP.ubicacionSiniestro.checkNull(),
        friendlyReport = beanInformacioSiniestroToAPP.rellenasteisParteAmistoso.checkNull(),
        personalVehicleDoing = beanInformacioSiniestroToAPP.miVehiculoEstaba.checkNull(),
        contraryVehicleDoing = beanInformacioSiniestroToAPP.vehiculoContrarioEstaba.checkNull(),
        contraryVehicle = parseContraryVehicle(beanInformacioGeneralToAPP.masImplicados),
        contraryDataList = listaResumenImplicados.map { it.toDomainModel() },
        responsible = beanInformacioSiniestroToAPP.tuResponsable.checkNull(),
        personalDamages = beanResumenDanyosAPP.danyosPropiosFaces.hayDanyosPropios.checkNull(),
        personalDamagesList = beanResumenDanyosAPP.danyosPropiosFaces.resumenDanyos?.map { it } ?: emptyList(),
        contraryDamagesList = beanResumenDanyosAPP.listaContrariosVehiculosDanyosFaces.map { it.toDomainModel() },
        injuredPersonalVehicle = beanResumenLesionadosAPP.hayLesionadosMiVehiculo.checkNull(),
        injuredContraryVehicle = beanResumenLesionadosAPP.hayLesionadosVehiculoContrario.checkNull(),
        injuredOthers = beanResumenLesionadosAPP.hayLesionadosCiclistasOPeatones.checkNull(),
        crowded = beanInformacioSiniestroToAPP.realizadoAtestado.checkNull(),
        documentList = beanGestionDocumentacion.resumenDocumentacion.listaDocumentacion?.map { it.toDomainModel() } ?: emptyList(),
    )

/**
 * Only the policy reference and the DGS code are sent.
 */
fun RequestManagementModel.toDataModel(): RequestManagementLdaApi =
    RequestManagementLdaApi(
        polRef = polRef,
        dgs = dgs
    )

/**
 * Renames the domain fields to the API's Spanish field names. Nothing is checked or reformatted
 * here.
 */
fun RequestBankAccountVerifyModel.toDataModel(): RequestBankAccountVerifyApi =
    RequestBankAccountVerifyApi(
        cc = cc,
        banco = bank,
        sucursal = branch,
        dc = dc,
        numCta = accountNumber,
        codIbanExt = ibanExtCode,
        bic = bic,
        tipoCuenta = accountType
    )

/**
 * A missing valida counts as invalid, and each text field defaults to empty.
 */
fun ResponseBankAccountVerifiedApi.toDomainModel(): ResponseBankAccountVerifiedModel =
    ResponseBankAccountVerifiedModel(
        valid = valida ?: false,
        entityName = nombreEntidad.orEmpty(),
        branchName = nombreSucursal.orEmpty(),
        branchAddress = direccionSucursal.orEmpty(),
        postalCode = cpostal.orEmpty(),
        branchTown = poblacionSucursal.orEmpty()
    )

/**
 * Carries both the old and the newly selected payment method and effective date, all passed
 * through unchanged.
 */
fun RequestTechnicalCancellationModel.toDataModel(): RequestTechnicalCancellationApi =
    RequestTechnicalCancellationApi(
        formaPagoSeleccionada = selectedPaymentMethod,
        descFormaPagoSeleccionada = selectedPaymentMethodDesc,
        formaPagoAntigua = oldPaymentMethod,
        descFormaPagoAntigua = oldPaymentMethodDesc,
        fechaEntradaVigor = effectiveDate,
        fechaEntradaVigorAntigua = oldEffectiveDate,
        indVehiculo = indVehicle,
        numsecRenov = numsecRenov,
        numsecVar = numsecVar,
        polRef = polRef
    )

/**
 * Only the reference is sent.
 */
fun RequestTechnicalCancellationWayModel.toDataModel(): RequestTechnicalCancellationWayApi =
    RequestTechnicalCancellationWayApi(
        reference = reference
    )

/**
 * A null maxDays becomes 0, and the price and deferral flags become false when null.
 */
fun ResponseTechnicalCancellationWayApi.toDomainModel(): ResponseTechnicalCancellationWayModel =
    ResponseTechnicalCancellationWayModel(
        maxDays = maxDays ?: 0,
        code = when (code) {
            // A null code is kept distinct from an unknown one: null gives INVALID, "CP" gives CP,
            // and anything else, such as "", gives UNKNOWN.
            null -> ResponseTechnicalCancellationWayModel.TechnicalCancellationWayCode.INVALID
            "CP" -> ResponseTechnicalCancellationWayModel.TechnicalCancellationWayCode.CP
            else -> ResponseTechnicalCancellationWayModel.TechnicalCancellationWayCode.UNKNOWN
        },
        definitivePrice = definitivePrice ?: false,
        hasDeferrals = hasDeferrals ?: false
    )

/**
 * Only the branch number is sent.
 */
fun RequestGetBankNameModel.toDataModel(): RequestGetBankNameApi =
    RequestGetBankNameApi(
        numSucursal = branchNum
    )

/**
 * The bank name is passed through as received.
 */
fun ResponseGetBankNameApi.toDomainModel(): ResponseGetBankNameModel =
    ResponseGetBankNameModel(
        bankName = nombreBanco
    )

/**
 * The single coverage to contract is wrapped in a one-element list. The account bean is passed
 * through without conversion.
 */
fun RequestUpdateMotorManagementModel.toDataModel(): RequestUpdateMotorManagementApi =
    RequestUpdateMotorManagementApi(
        matriculaNueva = newPlate,
        matriculaActual = currentPlate,
        codMatricula = plateCode,
        color = color,
        coverageToContract = listOf(
            RequestUpdateMotorManagementApi.CoverageToContract(coverageToContract)
        ),
        beanAnadirCuenta = beanAnadirCuenta,
        indVehiculo = vehicleInd,
        numsecRenov = numsecRenov,
        numsecVar = numsecVar,
        polRef = polRef,
    )

/**
 * Only an exact "S" becomes true, so "s", "N" and null are all false. Text fields default to
 * empty.
 */
fun ResponseTechnicalCancellationAcceptMotoApi.toDomainModel(): ResponseTechnicalCancellationAcceptMotoModel =
    ResponseTechnicalCancellationAcceptMotoModel(
        segment = segment.orEmpty(),
        docDigitalIndex = docDigitalIndex == "S",
        verificationIndex = verificationIndex.orEmpty(),
        acp = acp == "S",
        renovationNumber = renovationNumber.orEmpty(),
        varNumber = varNumber.orEmpty(),
        policeReference = policeReference.orEmpty()
    )

/**
 * Same flag and text rules as the moto variant, but without a segment.
 */
fun ResponseTechnicalCancellationAcceptCarApi.toDomainModel(): ResponseTechnicalCancellationAcceptCarModel =
    ResponseTechnicalCancellationAcceptCarModel(
        acp = acp == "S",
        docDigitalIndex = docDigitalIndex == "S",
        verificationIndex = verificationIndex.orEmpty(),
        renovationNumber = renovationNumber.orEmpty(),
        varNumber = varNumber.orEmpty(),
        policeReference = policeReference.orEmpty()
    )

/**
 * A missing total becomes 0.0 and a missing maxDays becomes 0. Warning and supervision lists
 * default to empty. Only an exact "S" makes the three index flags true.
 */
fun ResponseTechnicalCancellationMotoApi.toDomainModel(): ResponseTechnicalCancellationMotoModel =
    ResponseTechnicalCancellationMotoModel(
        segment = segment.orEmpty(),
        varNumber = varNumber.orEmpty(),
        total = total ?: 0.0,
        documentIndex = documentIndex.orEmpty(),
        paymentIndex = paymentIndex.orEmpty(),
        superNormaIndex = superNormaIndex == "S",
        superVisionIndex = superVisionIndex == "S",
        verificationIndex = verificationIndex == "S",
        warnings = warnings ?: emptyList(),
        superVisionMessages = superVisionMessages ?: emptyList(),
        maxDays = maxDays ?: 0,
        maritalStatusType = maritalStatusType.orEmpty(),
        vehicleType = vehicleType.orEmpty(),
        user = user.orEmpty(),
        version = version.orEmpty(),
        codCot = codCot.orEmpty()
    )

/**
 * Follows the same rules as the moto quote, and hasDeferred defaults to false.
 */
fun ResponseTechnicalCancellationCarApi.toDomainModel(): ResponseTechnicalCancellationCarModel =
    ResponseTechnicalCancellationCarModel(
        code = code.orEmpty(),
        varNumber = varNumber.orEmpty(),
        total = total ?: 0.0,
        superNormaIndex = superNormaIndex == "S",
        superVisionIndex = superVisionIndex == "S",
        verificationIndex = verificationIndex == "S",
        warnings = warnings ?: emptyList(),
        superVisionMessages = superVisionMessages ?: emptyList(),
        maxDays = maxDays ?: 0,
        hasDeferred = hasDeferred ?: false,
        version = version.orEmpty(),
        codCot = codCot.orEmpty()
    )

/**
 * Each boolean becomes "S" or "N". The supervision block always carries exactly one message, an
 * empty string, whatever the model holds.
 */
fun RequestTechnicalCancellationAcceptMotoModel.toDataModel(): RequestTechnicalCancellationAcceptMotoApi =
    RequestTechnicalCancellationAcceptMotoApi(
        code = code,
        date = date,
        time = time,
        superVision = RequestMotorSuperVisionApi(
            messages = arrayListOf("")
        ),
        renovationNumber = renovationNumber,
        varNumber = varNumber,
        policeReference = policeReference,
        user = user,
        paymentIndex = if (indexPayment) "S" else "N",
        indexDate = if (indexDate) "S" else "N",
        indexHour = if (indexHour) "S" else "N",
        version = version,
        codCot = codCot
    )
/**
 * Returns null when response is null; otherwise it copies every coverage field one to one. The
 * return inside let leaves the function, so the elvis branch runs only for a null response.
 */
fun parseObjDataCoverages(response: ObjDatosCoberturas?): ObjDataCoverages? {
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
    // As in parseObjDataCoverages, the return inside let exits the function, so the trailing
    // return null runs only when response is null.
    response?.let { model: BeanListadoRecibosCampaign ->
        return ListRecievesResponse (
            campana15Puntos = model.campana15Puntos,
            campanaReembolsoInmediato = model.campanaReembolsoInmediato,
            guardarTarjeta = model.guardarTarjeta,
            listaRecibos = model.listaRecibos?.map { listRecieves: ListaRecibos ->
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
            }?.toMutableList(),
            polRef = model.polRef,
            renov = model.renov,
        )
    } ?: return null
}

/**
 * A missing motivo becomes "" and a missing importe becomes 0.0.
 */
fun ReciboDescuento.toDomainModel(): ReceiptDiscountModel {
    return ReceiptDiscountModel(
        reason = motivo.orEmpty(),
        amount = importe ?: 0.0
    )
}

/**
 * Reverse of the mapper above. Because defaults were applied on the way in, a discount that
 * arrived with null fields is sent back as "" and 0.0.
 */
fun ReceiptDiscountModel.toDataModel(): ReciboDescuento {
    return ReciboDescuento(
        motivo = reason,
        importe = amount
    )
}

/**
 * The when is exhaustive over both SaveCard values, so adding a value would force a new branch
 * here.
 */
fun RequestGetWebPaymentModel.SaveCard.toObtainValue(): String {
    return when(this) {
        RequestGetWebPaymentModel.SaveCard.YES -> "S"
        RequestGetWebPaymentModel.SaveCard.NO -> "N"
    }
}

/**
 * PAY, RECIEVE, PAYMENT_METOD and CANCEL_CARD each have a one-letter code. The else branch sends
 * "" for any other value.
 */
fun RequestGetWebPaymentModel.TypeOperation.toObtainValue(): String {
    return when(this) {
        RequestGetWebPaymentModel.TypeOperation.PAY -> "V"
        RequestGetWebPaymentModel.TypeOperation.RECIEVE -> "N"
        RequestGetWebPaymentModel.TypeOperation.PAYMENT_METOD -> "T"
        RequestGetWebPaymentModel.TypeOperation.CANCEL_CARD -> "B"
        else -> ""
    }
}

/**
 * Every transition value is trimmed, so surrounding whitespace from the server never reaches the
 * caller.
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

fun ResponseAcceptRenewalApi.toDomainModel(): ResponseAcceptRenewalModel {
    return ResponseAcceptRenewalModel(
        receipt = recibo?.toDomainModel(true),
        selectedReceipt = reciboSeleccionado,
        polRef = polRef,
        renov = renov,
        controlPay = controlPago,
        payStarted = pagoIniciado,
        codError = codError,
        result = result,
    )
}

/**
 * Three lists (pending uploads, possible uploads and other documents) go through helper converters
 * that read the whole bean. The remaining lists are mapped item by item, and a null list stays
 * null.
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
        listaDocsOtros = convertLisDocsOtherToDocumentationModel(this),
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
 * Converts pending uploads into attachable cells. A null docsSubidaPendientes gives an empty list,
 * never null.
 */
fun convertListSubidasPendientesToDocumentationModel(model: BeanListadosDocumentosDescargaEnvioApi): List<DocumentationSendModel>{
    val list = arrayListOf<DocumentationSendModel>()
    model.docsSubidaPendientes?.forEach { documentation: DocsSubidaPosible ->
        list.add(
            DocumentationSendModel(
                // Document codes ending in "030" are attached as cancellation documents
                cellType = when(documentation.codigoDoc?.endsWith("030") == true) {
                    // For example, codigoDoc "001030" gives ATTACH_CANCELLATION, while "001031" or
                    // a null code gives ATTACH.
                    true -> Cell.ATTACH_CANCELLATION
                    else -> Cell.ATTACH
                },
                codigoDoc = documentation.codigoDoc.orEmpty(),
                descTipoDoc = documentation.descTipoDoc,
                tipoDoc = documentation.tipoDoc.orEmpty(),
                valueType = parseDocumentationValueType(null)
            )
        )
    }
    return list
}

/**
 * isDigital and isProcessing map to digital and processing. The nested default send method and
 * destination are converted when present and stay null otherwise.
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
        digital = isDigital,
        processing = isProcessing,
        name = name,
    )
}
/**
 * Inverse of BeanTipoDocumentoModel.toDataModel. Keep the two in step so a round trip preserves
 * every field.
 */
fun BeanTipoDocumento.toDomainModel(): BeanTipoDocumentoModel = BeanTipoDocumentoModel(
    tipoDocumento = this.tipoDocumento,
    codigoDocumento = this.codigoDocumento,
    descriDocumento = this.descriDocumento,
    descriDocumentoWeb = this.descriDocumentoWeb,
    indWeb = this.indWeb,
    objFormaEnvioDefecto = this.objFormaEnvioDefecto?.toDomainModel(),
    objDestinoDefecto = this.objDestinoDefecto?.toDomainModel(),
    isDigital = this.digital,
    isProcessing = this.processing,
    name = this.name,
)

/**
 * Copies the destination code, description and selection flag.
 */
fun BeanDestino.toDomainModel(): BeanDestinoModel = BeanDestinoModel(
    codDestino = this.codDestino,
    descriDestino = this.descriDestino,
    indSelecionado = this.indSelecionado,
)

/**
 * Copies the send-method code, description and selection flag.
 */
fun BeanFormaEnvioModel.toDataModel(): BeanFormaEnvio = BeanFormaEnvio(
    codEnvio = this.codEnvio,
    descriEnvio = this.descriEnvio,
    indSeleccionado = this.indSeleccionado,
)

fun BeanDestinoModel.toDataModel(): BeanDestino = BeanDestino(
    codDestino = this.codDestino,
    descriDestino = this.descriDestino,
    indSelecionado = this.indSelecionado,
)

/**
 * Copies the label/value pair.
 */
fun DocsSubidaPosiblesOtro.toDomainModel(): DocsSubidaPosiblesOtroModel = DocsSubidaPosiblesOtroModel(
    label = this.label,
    value = this.value,
)

/**
 * Copies the default destination one to one.
 */
fun ObjDestinoDefecto.toDomainModel(): ObjDestinoDefectoModel = ObjDestinoDefectoModel(
    codDestino = this.codDestino,
    descriDestino = this.descriDestino,
    indSelecionado = this.indSelecionado,
)

/**
 * Copies the default send method one to one.
 */
fun ObjFormaEnvioDefecto.toDomainModel(): ObjFormaEnvioDefectoModel = ObjFormaEnvioDefectoModel(
    codEnvio = this.codEnvio,
    descriEnvio = this.descriEnvio,
    indSeleccionado = this.indSeleccionado,
)

/**
 * Inverse of BeanFormaEnvioModel.toDataModel.
 */
fun BeanFormaEnvio.toDomainModel(): BeanFormaEnvioModel = BeanFormaEnvioModel(
    codEnvio = this.codEnvio,
    descriEnvio = this.descriEnvio,
    indSeleccionado = this.indSeleccionado,
)

/**
 * Copies the received-document fields one to one.
 */
fun DocumentoRecibidoFirma.toDomainModel(): DocumentoRecibidoFirmaModel = DocumentoRecibidoFirmaModel(
    pid = this.pid,
    fechaRecepcion = this.fechaRecepcion,
    tipoDocumentacion = this.tipoDocumentacion,
    descDocumento = this.descDocumento,
    referencia = this.referencia,
    numSecRenov = this.numSecRenov,
    descTipoDoc = this.descTipoDoc,
    descFormato = this.descFormato,
)

/**
 * Fields for a PDF download request. transicion passes through unchanged.
 */
fun PostDownloadPDFModel.toDataModel(): DownloadDocumentationApi = DownloadDocumentationApi(
    polRef = this.polRef,
    numsecRenov = this.numsecRenov,
    numsecVar = this.numsecVar,
    tipoDocumento = this.tipoDocumento,
    codigoDocumento = this.codigoDocumento,
    transicion = this.transicion,
)

/**
 * The conditioned code and type map to the API's codigoCondicionado and tipoCondicionado.
 */
fun DownloadConditionedDocumentationModel.toDataModel(): DownloadConditionedDocumentationApi = DownloadConditionedDocumentationApi(
    polRef = this.polRef,
    numsecRenov = this.numsecRenov,
    numsecVar = this.numsecVar,
    codigoCondicionado = this.conditionedCode,
    tipoCondicionado = this.conditionedType,
    tipoDocumento = this.documentType,
    codigoDocumento = this.documentCode,
)

/**
 * Wraps the converted bean for a document sent online.
 */
fun RecoveryPDFObjectModel.toDataModel(): RecoveryPDFObjectApi = RecoveryPDFObjectApi(
    beanDocEnviadoInternet = this.beanDocEnviadoInternet.toDataModel(),
)

/**
 * Field-by-field copy with identical names. Adding a field on either side needs a matching line
 * here.
 */
fun BeanDocEnviadoInternetModel.toDataModel(): BeanDocEnviadoInternet = BeanDocEnviadoInternet(
    accion = this.accion,
    cod2TipoPoliza = this.cod2TipoPoliza,
    cod3Destino = this.cod3Destino,
    codCotiz = this.codCotiz,
    codDocuGrd = this.codDocuGrd,
    codDocumento = this.codDocumento,
    codigoFormaEnv = this.codigoFormaEnv,
    consumidor = this.consumidor,
    ddSolicitadoMan = this.ddSolicitadoMan,
    digital = this.digital,
    fecaltaTablaDoh = this.fecaltaTablaDoh,
    fecaltaTablaPdf = this.fecaltaTablaPdf,
    fechaDia = this.fechaDia,
    fechabdEnvio = this.fechabdEnvio,
    guardaDocGd = this.guardaDocGd,
    idioma = this.idioma,
    indArquNueva = this.indArquNueva,
    indDisponPdf = this.indDisponPdf,
    indVehiculo = this.indVehiculo,
    jobname = this.jobname,
    mes = this.mes,
    modoEjecucion = this.modoEjecucion,
    name = this.name,
    nomPaqRtdc = this.nomPaqRtdc,
    nomProgGrupo = this.nomProgGrupo,
    numsecDomicilio = this.numsecDomicilio,
    numsecEnv = this.numsecEnv,
    numsecRenov = this.numsecRenov,
    numsecVar = this.numsecVar,
    poliza = this.poliza,
    programa = this.programa,
    refPersona = this.refPersona,
    secDatos = this.secDatos,
    tipoDocumento = this.tipoDocumento,
    usuarioAlta = this.usuarioAlta,
    usuarioSolicitante = this.usuarioSolicitante,
)

/**
 * The domain names polRef, tipoDoc and documentoBase64 map to the API's English names reference,
 * documentType and document.
 */
fun BeanAltaDocumentacionBuzonesFromAppModel.toDataModel(): BeanAltaDocumentacionBuzonesFromAppApi = BeanAltaDocumentacionBuzonesFromAppApi(
    reference = this.polRef,
    documentType = this.tipoDoc,
    document = this.documentoBase64,
    fileExtension = this.extensionFichero,
    name = this.name,
    renovationNumber = this.renovationNumber,
)

/**
 * Copies the response code and document path.
 */
fun BeanTipoRespuestaAltaRetornoApi.toDomainModel(): BeanTipoRespuestaAltaRetornoModel = BeanTipoRespuestaAltaRetornoModel(
    codRespuesta = this.codRespuesta,
    rutaDocumento = this.rutaDocumento,
)

/**
 * Copies the single valor field.
 */
fun BeanSeeSendedFileApi.toDomainModel(): BeanSeeSendedFileModel = BeanSeeSendedFileModel(
    valor = this.valor,
)

/**
 * Copies the single valor field.
 */
fun ResponseRecoveryPDFApi.toDomainModel(): ResponseRecoveryPDFModel = ResponseRecoveryPDFModel(
    valor = this.valor,
)

/**
 * Copies the single valor field.
 */
fun ResponseDownloadPDFApi.toDomainModel(): DownloadDocumentationReturnModel = DownloadDocumentationReturnModel(
    valor = this.valor,
)

/**
 * beanTipoDocumento is converted when present and stays null otherwise.
 */
fun BeanEnviarDocumentacionPostalFromAppModel.toDataModel(): BeanEnviarDocumentacionPostalFromAppApi = BeanEnviarDocumentacionPostalFromAppApi(
    polRef = this.polRef,
    numsecRenov = this.numsecRenov,
    beanTipoDocumento = this.beanTipoDocumento?.toDataModel(),
    numsecVar = this.numsecVar,
)

/**
 * Copies the conditioned-document fields one to one.
 */
fun BeanCondicioned.toDomainModel(): BeanCondicionedModel = BeanCondicionedModel(
    idConditioned = this.idConditioned,
    conditionedType = this.conditionedType,
    documentType = this.documentType,
    documentCode = this.documentCode,
    description = this.description,
)

fun ListaPendientesApi.toDomainModel(): ListaPendientesModel = ListaPendientesModel(
    descCondicionado = this.descCondicionado,
    estado = this.estado,
    fechaBDEnvio = this.fechaBDEnvio,
    fechaBDImpresion = this.fechaBDImpresion,
    fechaEnvio = this.fechaEnvio,
    fechaSolicitud = this.fechaSolicitud,
    habilitaAnulacion = this.habilitaAnulacion,
    indPermiso = this.indPermiso,
    indWpDig = this.indWpDig,
    numSecCorreo = this.numSecCorreo,
    numSecDomicilio = this.numSecDomicilio,
    numSecEnvio = this.numSecEnvio,
    numSecSin = this.numSecSin,
    numSecVar = this.numSecVar,
    numVerificacion = this.numVerificacion,
    objDestino = this.objDestino.toDomainModel(),
    objDomicilio = this.objDomicilio.toDomainModel(),
    objFormaEnvio = this.objFormaEnvio.toDomainModel(),
    objTipoDocumento = this.objTipoDocumento.toDomainModel(),
    refPersona = this.refPersona,
    seguimiento = null,
    usuarioAlta = this.usuarioAlta,
)

/**
 * Copies the address one to one. refPerson keeps that spelling on both sides.
 */
fun BeanDomicilio.toDomainModel(): DomicilioModel = DomicilioModel(
    bloque = this.bloque,
    catastroConsultado = this.catastroConsultado,
    cod5AreaMosaic = this.cod5AreaMosaic,
    codCalle = this.codCalle,
    codLocalidad = this.codLocalidad,
    codMunicipio = this.codMunicipio,
    codPostal = this.codPostal,
    codPostalVerificado = this.codPostalVerificado,
    codProvincia = this.codProvincia,
    descri30Provincia = this.descri30Provincia,
    descri50Complem = this.descri50Complem,
    descri50Poblacion = this.descri50Poblacion,
    descri50Via = this.descri50Via,
    descriVia = this.descriVia,
    direccionExtranjera = this.direccionExtranjera,
    escalera = this.escalera,
    estadoDato = this.estadoDato,
    fecAlta = this.fecAlta,
    fecBaja = this.fecBaja,
    fecUltValidacion = this.fecUltValidacion,
    finca = this.finca,
    idConsulta = this.idConsulta,
    indSitu = this.indSitu,
    indTipoDir = this.indTipoDir,
    lineaDosExtranjera = this.lineaDosExtranjera,
    lineaUnoExtranjera = this.lineaUnoExtranjera,
    normalizada = this.normalizada,
    numSecDomicilio = this.numSecDomicilio,
    numero = this.numero,
    pais = this.pais,
    piso = this.piso,
    puerta = this.puerta,
    refPerson = this.refPerson,
    registro = this.registro,
    tipoDomicilio = this.tipoDomicilio,
    tipoVia = this.tipoVia,
    usuarioAlta = this.usuarioAlta,
    viaCP = this.viaCP,
    viaNom = this.viaNom,
)

/**
 * Amounts become text: a null imptAcum or imptUltAplic becomes "0", and imptCheqRedim is converted
 * with toInt() before becoming text. indUbi and indOfertUbi are true only for "S". Null gift or
 * policy lists stay null.
 */
fun ResponseConducTopMarkApi.toDomainModel(): ConducTopStatusModel = ConducTopStatusModel(
    imptAcumUbi = "${this.imptAcum ?: 0}",
    indUbi = (this.indUbi == "S"),
    imptUltApliUbi = "${this.imptUltAplic ?: 0}",
    idSigyc = this.idSigyc,
    fechaAcumInic = this.fechaAcumInic.stringToDateWithSlash(this.fechaAcumInic.orEmpty()),
    imptCheqRedim = "${this.imptCheqRedim.toInt()}",
    indOfertUbi = (this.indOfertUbi == "S"),
    conductopGiftList = this.listaConsultaDatosUbiTablaRedim?.map { it.toDomainModel() },
    conductopPoliciesRef = this.listaConsultaDatosUbiOferPolRef?.map { it.toDomainModel() },
)

/**
 * The expiry date goes through stringToDateWithSlash and the amount through toInt() before
 * becoming text.
 */
fun ResponseConducTopMarkApi.ConductopGift.toDomainModel(): ConducTopStatusModel.ConductopGift = ConducTopStatusModel.ConductopGift(
    caducChequeRedim = this.caducChequeRedim.stringToDateWithSlash(this.caducChequeRedim.orEmpty()),
    cheqProveRedim = this.cheqProveRedim,
    fechaRedim = this.fechaRedim,
    imptChequeRedim = "${this.imptChequeRedim.toInt()}",
)

/**
 * Prepends the PNG data-URI header, so the result can be used directly as an image source. The
 * Base64 payload itself is not checked.
 */
fun ResponseConducTopQrCodeApi.toDomainModel(): ResponseConductopQrCodeDomainModel = ResponseConductopQrCodeDomainModel(
    value = "data:image/png;base64," + this.value,
)
/**
 * The receipt listing is converted when present and stays null otherwise.
 */
fun BeanGenerarReciboFromAppModel.toDataModel() =
    BeanGenerarReciboFromApp(
        polRef = polRef,
        numsecRenov = numsecRenov,
        ultimaRenovacion = ultimaRenovacion,
        ultimaVariacion = ultimaVariacion,
        beanListadoRecibos = beanListadoRecibos?.toDataModel()
    )

fun BeanGenerarReciboToApp.toDomainModel() =
    BeanGenerarReciboToAppModel(
        recibo = recibo?.toDomainModel(true),
        reciboSeleccionado = reciboSeleccionado,
        polRef = polRef,
        renov = renov,
        isControlPago = isControlPago,
        isPagoIniciado = isPagoIniciado,
        codError = codError,
        isResult = isResult
    )

/**
 * Motor and home quote lists are each mapped, keeping their order.
 */
fun ResponseClientDataEditBonusApi.toDomainModel() =
    ResponseClientDataEditBonusModel(
        BonusModel(
            listaCalculoSuplementoMotor.map { it.toDomainModel() },
            listaCalculoSuplementoHogar.map { it.toDomainModel() }
        )
    )

/**
 * The total comes from presupuesto.impt9Tot through checkNull. Name, description and renewal date
 * are left empty. breakIndicator is true only when codCot is exactly "CORTE".
 */
fun ResponseClientDataEditBonusApi.ListaCalculoSuplementoHogar.toDomainModel() =
    BonusModel.QuoteDomainModel(
        totalAmount = cotizacion.presupuesto.impt9Tot.checkNull(),
        policeRef = poliza.polref,
        policeName = "",
        policeDescription = "",
        policeType = PoliceModel.Type.CAR,
        renewalDate = "",
        receipts = cotizacion.objDatosPlazos.desgloseRecibos.map { it.toDomainModel() },
        breakIndicator = cotizacion.codCot == "CORTE"
    )

/**
 * Copies the receipt's initial amount, final amount, difference and date.
 */
fun ResponseClientDataEditBonusApi.ListaCalculoSuplementoHogar.Cotizacion.ObjDatosPlazos.DesgloseRecibo.toDomainModel() =
    BonusModel.QuoteDomainModel.ReceiptModel(
        initialAmount = impRecibo,
        finalAmount = impReciboFinal,
        amountDifference = imptMod,
        date = fechaRecibo
    )

/**
 * Splits the policies by type into car, motorbike and home lists, each mapped with
 * PoliceModel.toDataModel. A policy of any other type is left out. Gender, civil status, job and
 * occupation go through the enum mappers, and the last three send their value field.
 */
fun RequestClientDataEditBonusModel.toDataModel() =
    RequestClientDataEditBonusApi(
        polizasCoches = policeLIst.filter { it.type == PoliceModel.Type.CAR }
            .map { it.toDataModel() },
        polizasMotos = policeLIst.filter { it.type == PoliceModel.Type.MOTORBIKE }
            .map { it.toDataModel() },
        polizasHogar = policeLIst.filter { it.type == PoliceModel.Type.HOME }
            .map { it.toDataModel() },
        indDocumento = idCardNumber,
        nombre = name,
        apellido1 = firstSurname,
        apellido2 = secondSurname,
        fechaNacimiento = birthDate,
        salIndSexo = gender.toDataModel(),
        salTipoEstado = civilStatus.toDataModel().value,
        salCodOcupacion = jobType.toDataModel().value,
        salTipoOcupacion = occupationType.toDataModel().value,
        salListadoCarnet = licenseList.map { it.toDataModel() }
    )

// Gender code expected by the API: "M" for female, "H" otherwise
fun ClientModel.Gender.toDataModel() =
    when (this) {
        ClientModel.Gender.FEMALE -> "M"
        else -> "H"
    }

/**
 * A null status, like any value not listed, is sent as CIVIL_STATE_SINGLE.
 */
fun ClientModel.CivilStatus?.toDataModel(): ClientModelLdaApi.CivilState =
    when (this) {
        ClientModel.CivilStatus.MARRIED -> ClientModelLdaApi.CivilState.CIVIL_STATE_MARRIED
        ClientModel.CivilStatus.DIVORCED -> ClientModelLdaApi.CivilState.CIVIL_STATE_DIVORCED
        ClientModel.CivilStatus.SEPARATED -> ClientModelLdaApi.CivilState.CIVIL_STATE_SEPARATED
        ClientModel.CivilStatus.SINGLE -> ClientModelLdaApi.CivilState.CIVIL_STATE_SINGLE
        ClientModel.CivilStatus.WIDOWER -> ClientModelLdaApi.CivilState.CIVIL_STATE_WIDOWER
        ClientModel.CivilStatus.COMMON_LAW -> ClientModelLdaApi.CivilState.CIVIL_STATE_COMMON_LAW
        else -> ClientModelLdaApi.CivilState.CIVIL_STATE_SINGLE
    }

/**
 * A null occupation is sent as OCCUPATION_TYPE_OTHER_SITUATION, the same as an explicit
 * OTHER_SITUATION.
 */
fun ClientModel.Occupation?.toDataModel() =
    when (this) {
        ClientModel.Occupation.OTHERS_JOB -> ClientModelLdaApi.OccupationType.OCCUPATION_TYPE_OTHERS_JOB
        ClientModel.Occupation.ADMINISTRATION_JOB -> ClientModelLdaApi.OccupationType.OCCUPATION_TYPE_ADMINISTRATION_JOB
        ClientModel.Occupation.OWN_JOB -> ClientModelLdaApi.OccupationType.OCCUPATION_TYPE_OWN_JOB
        ClientModel.Occupation.OTHER_SITUATION -> ClientModelLdaApi.OccupationType.OCCUPATION_TYPE_OTHER_SITUATION
        else -> ClientModelLdaApi.OccupationType.OCCUPATION_TYPE_OTHER_SITUATION
    }

/**
 * A null job is sent as JOB_ADMINISTRATIVE_ADMINISTRATION, so null and that job look the same to
 * the server.
 */
fun ClientModel.Job?.toDataModel() =
    when (this) {
        ClientModel.Job.ADMINISTRATIVE_ADMINISTRATION -> ClientModelLdaApi.Job.JOB_ADMINISTRATIVE_ADMINISTRATION
        ClientModel.Job.DIRECTIVE_ADMINISTRATION -> ClientModelLdaApi.Job.JOB_DIRECTIVE_ADMINISTRATION
        ClientModel.Job.NOT_ADMINISTRATIVE_ADMINISTRATION -> ClientModelLdaApi.Job.JOB_NOT_ADMINISTRATIVE_ADMINISTRATION
        ClientModel.Job.ADMINISTRATIVE_OTHERS_JOB -> ClientModelLdaApi.Job.JOB_ADMINISTRATIVE_OTHERS_JOB
        ClientModel.Job.DIRECTIVE_OTHERS_JOB -> ClientModelLdaApi.Job.JOB_DIRECTIVE_OTHERS_JOB
        ClientModel.Job.HOSTELRY_OTHERS_JOB -> ClientModelLdaApi.Job.JOB_HOSTELRY_OTHERS_JOB
        ClientModel.Job.COMMERCIAL_OTHERS_JOB -> ClientModelLdaApi.Job.JOB_COMMERCIAL_OTHERS_JOB
        ClientModel.Job.NOT_ADMINISTRATIVE_OTHERS_JOB -> ClientModelLdaApi.Job.JOB_NOT_ADMINISTRATIVE_OTHERS_JOB
        ClientModel.Job.OPERATOR_OTHERS_JOB -> ClientModelLdaApi.Job.JOB_OPERATOR_OTHERS_JOB
        ClientModel.Job.HIGHER_EDUCATION_OTHERS_JOB -> ClientModelLdaApi.Job.JOB_HIGHER_EDUCATION_OTHERS_JOB
        ClientModel.Job.BUSINESSMAN_OWN_JOB -> ClientModelLdaApi.Job.JOB_BUSINESSMAN_OWN_JOB
        ClientModel.Job.DIRECTIVE_OWN_JOB -> ClientModelLdaApi.Job.JOB_DIRECTIVE_OWN_JOB
        ClientModel.Job.HOSTELRY_OWN_JOB -> ClientModelLdaApi.Job.JOB_HOSTELRY_OWN_JOB
        ClientModel.Job.COMMERCIAL_OWN_JOB -> ClientModelLdaApi.Job.JOB_COMMERCIAL_OWN_JOB
        ClientModel.Job.NOT_ADMINISTRATIVE_OWN_JOB -> ClientModelLdaApi.Job.JOB_NOT_ADMINISTRATIVE_OWN_JOB
        ClientModel.Job.HIGHER_EDUCATION_OWN_JOB -> ClientModelLdaApi.Job.JOB_HIGHER_EDUCATION_OWN_JOB
        ClientModel.Job.PEDDLING_OWN_JOB -> ClientModelLdaApi.Job.JOB_PEDDLING_OWN_JOB
        ClientModel.Job.ART_CULTURE_SPORTS -> ClientModelLdaApi.Job.JOB_ART_CULTURE_SPORTS
        ClientModel.Job.UNEMPLOYED -> ClientModelLdaApi.Job.JOB_UNEMPLOYED
        ClientModel.Job.HOUSE_JOB -> ClientModelLdaApi.Job.JOB_HOUSE_JOB
        ClientModel.Job.RETIRED -> ClientModelLdaApi.Job.JOB_RETIRED
        ClientModel.Job.STUDENT -> ClientModelLdaApi.Job.JOB_STUDENT
        ClientModel.Job.UNIVERSITY_STUDENT -> ClientModelLdaApi.Job.JOB_UNIVERSITY_STUDENT
        ClientModel.Job.PASTORAL_ACTIVITIES -> ClientModelLdaApi.Job.JOB_PASTORAL_ACTIVITIES
        else -> ClientModelLdaApi.Job.JOB_ADMINISTRATIVE_ADMINISTRATION
    }

/**
 * Sends the reference and the renewal and variation sequence numbers, in positional order.
 */
fun PoliceModel.toDataModel() =
    RequestClientDataEditBonusApi.BonusPoliceApi(
        ref,
        numsecRenov,
        numSecVar
    )

/**
 * Example for the seniority argument: antig "12" sends "12". Empty antig with both years 2010
 * sends "". Empty antig with an original year of 2010 and a licence year of 2015 sends "2015". The
 * other arguments follow the Carnet constructor order.
 */
fun LicenseModel.toDataModel() =
    Carnet(
        type.toDataModel(),
        redemptionDate,
        countryCode,
        acceptInd,
        canjeDate,
        redemptionInd,
        // Falls back to the license year when no seniority is given and it differs from the original year
        if (antig.isNotEmpty()) antig else if (originalLicenseYear?.value == licenseYear?.value) "" else "${licenseYear?.value}",
        salIndCet
    )

/**
 * Licence classes map to their letters. Any other class sends "".
 */
fun ClientModel.License.toDataModel() =
    when (this) {
        ClientModel.License.LICENSE_A -> "A"
        ClientModel.License.LICENSE_A1 -> "A1"
        ClientModel.License.LICENSE_A2 -> "A2"
        ClientModel.License.LICENSE_B -> "B"
        ClientModel.License.LICENSE_L -> "L"
        else -> ""
    }

/**
 * Passes the policy reference and renewal number through.
 */
fun RequestGetDocumentsToSignModel.toDataModel() =
    RequestGetDocumentsToSignApi(
        polRef = polRef,
        numSecRenov = numSecRenov
    )

/**
 * Pending documents are mapped with isStarted true and expired ones with false, pending first. So
 * a pending document always has the sign button and the last flag false. An expired one shows the
 * button when mostrarBotonFirma is true and has the last flag true.
 */
fun ResponseGetDocumentsToSignApi.toDomainModel() =
    ResponseGetDocumentsToSignModel(
        documentsToSign = documentosPendientesFirma.map { it.toDomainModel(true) } +
                documentosPendientesFirmaExpirados.map { it.toDomainModel(false) }
    )
// Once signing has started, the sign button is hidden and the document is no longer pending.
fun DocumentToSignApi.toDomainModel(isStarted: Boolean) = DocumentToSignModel(
    descCondicionado,
    estado,
    fechaBDEnvio,
    fechaBDImpresion,
    fechaEnvio,
    fechaSolicitud,
    habilitaAnulacion,
    indPermiso,
    indWpDig,
    indMandato,
    numSecContacto,
    numSecCorreo,
    numSecDomicilio,
    numSecEnvio,
    numSecSin,
    numSecVar,
    numVerificacion,
    objDestino?.toDomainModel(),
    objDomicilio?.toDomainModel(),
    objFormaEnvio?.toDomainModel(),
    objTipoDocumento?.toDomainModel(),
    refPersona,
    seguimiento?.toDomainModel(),
    usuarioAlta,
    !isStarted && mostrarBotonFirma,
    !isStarted
)

/**
 * Every tracking field is normalised with checkNull.
 */
fun DocumentToSignApi.SeguimientoApi.toDomainModel() = DocumentToSignModel.SeguimientoModel(
    fecha.checkNull(),
    codEstado.checkNull(),
    descEstado.checkNull(),
    email.checkNull(),
    telefono.checkNull(),
    refEscaneo.checkNull(),
    numSecEmail.checkNull(),
    numSecContacto.checkNull(),
    indOrigenDocumento.checkNull()
)

// Only the documents whose variant matches the requested one are sent.
fun RequestSendDocumentsToSignModel.toDataModel(documents: List<DocumentToSignApi>) =
    RequestSendDocumentsToSignApi(
        documents.filter { it.numSecVar == documentNumSecVar },
        polRef,
        numSecRenov,
        "004"
    )

/**
 * route is normalised with checkNull, and every other field with orEmpty.
 */
fun ResponseGetAddressFromLocationApi.toDomainModel() = AddressLocation(
    name.orEmpty(),
    number.orEmpty(),
    town.orEmpty(),
    code.orEmpty(),
    province.orEmpty(),
    country.orEmpty(),
    description.orEmpty(),
    route.checkNull()
)

/**
 * Copies activeModel and intents.
 */
fun ResponseClaimPhotosApi.toDomainModel() = ResponseClaimPhotosModel(activeModel, intents)

/**
 * The image is read from the fileBase URI and sent inline as Base64. If the conversion yields
 * null, an empty string is sent.
 */
fun RequestClaimPhotoServiceModel.toDataModel(context: Context) = RequestClaimPhotoServiceApi(
    fileName,
    convertImageFileToBase64(FileUtils.getFileFromUri(context, Uri.parse(fileBase))).orEmpty(),
    category,
    polRef
)

/**
 * Luminosity and views are each parsed to OK or KO. errMessage passes through unchanged.
 */
fun ResponseClaimPhotoServiceApi.toDomainModel() = ResponseClaimPhotoServiceModel(
    parseClaimPhotoState(luminosity.checkNull()),
    parseClaimPhotoState(views.checkNull()),
    errMessage
)

/**
 * A null result becomes "".
 */
fun ResponseDecryptApi.toDomainModel() = ResponseDecryptModel(decrypted.orEmpty())

/**
 * A null text or type is sent as "".
 */
fun RequestDecryptModel.toDataModel() = RequestDecryptApi(toDecrypt.orEmpty(), type.orEmpty())

/**
 * The second field is always an empty string. Device data goes through
 * RequestDeviceDataModel.toDataModel.
 */
fun RequestTokenEnrollmentModel.toDataModel() = RequestTokenEnrollment(
    token.orEmpty(),
    "",
    language.orEmpty(),
    deviceData.toDataModel()
)

/**
 * Each missing device field is sent as "".
 */
fun RequestDeviceDataModel.toDataModel() = RequestDeviceData(
    locale.orEmpty(),
    deviceBrand.orEmpty(),
    deviceModel.orEmpty(),
    platform.orEmpty(),
    platformVersion.orEmpty(),
    appVersion.orEmpty()
)

// Any state other than "OK" is treated as KO.
private fun parseClaimPhotoState(state: String): PhotoVerificationState =
    when (state.toLowerCase(Locale.getDefault())) {
        "OK".toLowerCase(Locale.getDefault()) -> PhotoVerificationState.OK
        "KO".toLowerCase(Locale.getDefault()) -> PhotoVerificationState.KO
        else -> PhotoVerificationState.KO
    }

/**
 * Only the verification code is sent.
 */
fun RequestAppointmentDomainModel.toDataModel() = RequestAppointmentDataModel(
    codVerificacion = codVerificacion
)

/**
 * Status and type text are parsed into enums, with null treated as "" and so ending as UNKNOWN.
 * Appointment data stays null when absent.
 */
fun ResponseAppointmentDataModel.toDomainModel() = ResponseAppointmentDomainModel(
    appointmentData = appointmentData?.toDomainModel(),
    statusVerification = parseAppointmentVerificationStatus(statusVerification.orEmpty()),
    existsVerification = existsVerification.orEmpty(),
    verificationType = parseAppointmentVerificationType(verificationType.orEmpty())
)

/**
 * All contact and time fields default to empty. The address is converted when present.
 */
fun ResponseAppointmentDataModel.AppointmentData.toDomainModel() =
    ResponseAppointmentDomainModel.AppointmentData(
        verifierCategory = verifierCategory.orEmpty(),
        verifierCode = verifierCode.orEmpty(),
        appointmentAddress = appointmentAddress?.toDomainModel(),
        appointmentDate = appointmentDate.orEmpty(),
        appointmentHour = appointmentHour.orEmpty(),
        email = email.orEmpty(),
        openingTime = openingTime.orEmpty(),
        closingTime = closingTime.orEmpty(),
        contactName = contactName.orEmpty(),
        contactPhone = contactPhone.orEmpty(),
        smsPhone = smsPhone.orEmpty()
    )

/**
 * Address fields, latitude and longitude included, stay as text and are empty when missing.
 */
fun ResponseAppointmentDataModel.AppointmentData.AppointmentAddress.toDomainModel() =
    ResponseAppointmentDomainModel.AppointmentData.AppointmentAddress(
        postalCode = postalCode.orEmpty(),
        provinceCode = provinceCode.orEmpty(),
        compDescription = compDescription.orEmpty(),
        populationDescription = populationDescription.orEmpty(),
        description = description.orEmpty(),
        latitude = latitude.orEmpty(),
        longitude = longitude.orEmpty(),
        number = number.orEmpty(),
        apartment = apartment.orEmpty(),
        gate = gate.orEmpty(),
        throughType = throughType.orEmpty()
    )

/**
 * "01" to "04" each select a verification type. "", "05" or anything else gives UNKNOWN.
 */
private fun parseAppointmentVerificationType(verificationType: String): AppointmentVerificationType =
    when (verificationType) {
        "01" -> AppointmentVerificationType.PRESENTIAL
        "02" -> AppointmentVerificationType.WORKSHOP
        "03" -> AppointmentVerificationType.PHOTO_VERIFICATION
        "04" -> AppointmentVerificationType.MOBILE_PHOTO_VERIFICATION
        else -> AppointmentVerificationType.UNKNOWN
    }

/**
 * "01" to "05" each select a status. Any other text, including "", gives UNKNOWN.
 */
private fun parseAppointmentVerificationStatus(verificationType: String): AppointmentVerificationStatus =
    when (verificationType) {
        "01" -> AppointmentVerificationStatus.WITHOUT_PROCESS
        "02" -> AppointmentVerificationStatus.VERIFICATION_PENDING
        "03" -> AppointmentVerificationStatus.VERIFIED
        "04" -> AppointmentVerificationStatus.APPOINTMENT_PENDING
        "05" -> AppointmentVerificationStatus.NOT_VERIFIED
        else -> AppointmentVerificationStatus.UNKNOWN
    }

/**
 * A null days list becomes empty. The status is parsed by parseRequestAppointmentDateStatus.
 */
fun ResponseAppointmentAvailableDatesDataModel.toDomainModel() =
    ResponseAppointmentAvailableDatesDomainModel(
        status = parseRequestAppointmentDateStatus(requestStatus.orEmpty()),
        days = days?.map { it.toDomainModel() } ?: listOf()
    )

/**
 * Each interval becomes an hour entry, and a null list becomes empty.
 */
fun ResponseAppointmentAvailableDatesDataModel.Days.toDomainModel() =
    ResponseAppointmentAvailableDatesDomainModel.Days(
        date = date.orEmpty(),
        hours = intervals?.map { it.toDomainModel() } ?: listOf()
    )

/**
 * A null hour becomes "".
 */
fun ResponseAppointmentAvailableDatesDataModel.Days.Hours.toDomainModel() =
    ResponseAppointmentAvailableDatesDomainModel.Days.Hours(
        hour = hour.orEmpty()
    )
