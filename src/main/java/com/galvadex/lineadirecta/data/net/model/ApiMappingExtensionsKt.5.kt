package com.galvadex.lineadirecta.data.net.model

import com.galvadex.lineadirecta.data.net.model.technical_cancellation.RequestMotorSuperVisionApi
import com.galvadex.lineadirecta.data.net.model.technical_cancellation.RequestTechnicalCancellationAcceptMotoApi
import com.galvadex.lineadirecta.data.net.model.technical_cancellation.ResponseTechnicalCancellationAcceptCarApi
import com.galvadex.lineadirecta.data.net.model.technical_cancellation.ResponseTechnicalCancellationAcceptMotoApi
import com.galvadex.lineadirecta.data.net.model.technical_cancellation.ResponseTechnicalCancellationCarApi
import com.galvadex.lineadirecta.data.net.model.technical_cancellation.ResponseTechnicalCancellationMotoApi
import com.galvadex.lineadirecta.domain.checkNull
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

/**
 * File to represent any Api Mapping into a domain model
 */
fun ResponseManagementLdaApi.toDomainModel(): ResponseManagementModel =
    ResponseManagementModel(
        dayAccidentString = checkNull(beanInformacioGeneralToAPP.diaSiniestro),
        hourAccidentString = checkNull(beanInformacioGeneralToAPP.horaSiniestro),
        customerServiceMessages = listaMensajeHitos?.map { it.toDomainModel() } ?: emptyList(),
        accidentDescription = checkNull(beanInformacioGeneralToAPP.descripcionSiniestro),
        accidentPlace = checkNull(beanInformacioGeneralToAPP.ubicacionSiniestro),
        hasDoneReportWithOtherDriver = checkNull(beanInformacioSiniestroToAPP.rellenasteisParteAmistoso),
        stateOfMyCar = checkNull(beanInformacioSiniestroToAPP.miVehiculoEstaba),
        stateOfOtherDriverCar = checkNull(beanInformacioSiniestroToAPP.vehiculoContrarioEstaba),
        vehicleSubmittedToCar = parseContraryVehicle(beanInformacioGeneralToAPP.masImplicados),
        contraryVehicles = listaResumenImplicados.map { it.toDomainModel() },
        decisionMakerStatement = checkNull(beanInformacioSiniestroToAPP.tuResponsable),
        hasYourVehicleDamages = checkNull(beanResumenDanyosAPP.danyosPropiosFaces.hayDanyosPropios),
        yourDamages = beanResumenDanyosAPP.danyosPropiosFaces.resumenDanyos?.map { it } ?: emptyList(),
        contraryDamages = beanResumenDanyosAPP.listaContrariosVehiculosDanyosFaces.map { it.toDomainModel() },
        hasThirdPartyInjuryInsured = checkNull(beanResumenLesionadosAPP.hayLesionadosMiVehiculo),
        hasThirdPartyInjuryContrary = checkNull(beanResumenLesionadosAPP.hayLesionadosVehiculoContrario),
        hasCyclistOrPedestrianInjured = checkNull(beanResumenLesionadosAPP.hayLesionadosCiclistasOPeatones),
        hasPoliceAlert = checkNull(beanInformacioSiniestroToAPP.realizadoAtestado),
        documents = beanGestionDocumentacion.resumenDocumentacion.listaDocumentacion?.map { it.toDomainModel() } ?: emptyList(),
    )

/**
 * Copies only the policy reference and dgs into the request.
 */
fun RequestManagementModel.toDataModel(): RequestManagementLdaApi =
    RequestManagementLdaApi(
        polRef = polRef,
        dgs = dgs
    )

/**
 * Every account field is copied unchanged, so any formatting or validation has to happen before
 * this mapping.
 */
fun RequestBankAccountVerifyModel.toDataModel(): RequestBankAccountVerifyApi =
    RequestBankAccountVerifyApi(
        cc = cc,
        bank = bank,
        branch = branch,
        dc = dc,
        accountNumber = accountNumber,
        ibanExtCode = ibanExtCode,
        bic = bic,
        accountType = accountType
    )

/**
 * A null valida is treated as false, so an answer without the flag reads as an unverified account.
 * Missing text fields become empty strings.
 */
fun ResponseBankAccountVerifiedApi.toDomainModel(): ResponseBankAccountVerifiedModel =
    ResponseBankAccountVerifiedModel(
        valida = valida ?: false,
        nombreEntidad = nombreEntidad.orEmpty(),
        nombreSucursal = nombreSucursal.orEmpty(),
        direccionSucursal = direccionSucursal.orEmpty(),
        cpostal = cpostal.orEmpty(),
        poblacionSucursal = poblacionSucursal.orEmpty()
    )

/**
 * A field-for-field copy that converts no values and adds no defaults.
 */
fun RequestTechnicalCancellationModel.toDataModel(): RequestTechnicalCancellationApi =
    RequestTechnicalCancellationApi(
        selectedPaymentMethod = selectedPaymentMethod,
        selectedPaymentMethodDesc = selectedPaymentMethodDesc,
        oldPaymentMethod = oldPaymentMethod,
        oldPaymentMethodDesc = oldPaymentMethodDesc,
        effectiveDate = effectiveDate,
        oldEffectiveDate = oldEffectiveDate,
        indVehicle = indVehicle,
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
 * A missing maxDays becomes 0, and missing definitivePrice or hasDeferrals become false.
 */
fun ResponseTechnicalCancellationWayApi.toDomainModel(): ResponseTechnicalCancellationWayModel =
    ResponseTechnicalCancellationWayModel(
        maxDays = maxDays ?: 0,
        code = when (code) {
            // A null code maps to INVALID and only the exact, case-sensitive "CP" maps to CP. Any
            // other string, including an empty one, maps to UNKNOWN, so a missing code and an
            // unrecognised code stay distinguishable.
            null -> ResponseTechnicalCancellationWayModel.TechnicalCancellationWayCode.INVALID
            "CP" -> ResponseTechnicalCancellationWayModel.TechnicalCancellationWayCode.CP
            else -> ResponseTechnicalCancellationWayModel.TechnicalCancellationWayCode.UNKNOWN
        },
        definitivePrice = definitivePrice ?: false,
        hasDeferrals = hasDeferrals ?: false
    )

/**
 * Only the branch number is sent to look up the bank name.
 */
fun RequestGetBankNameModel.toDataModel(): RequestGetBankNameApi =
    RequestGetBankNameApi(
        branchNum = branchNum
    )

/**
 * nombreBanco is copied as is, with no empty-string default, unlike the other response mappers in
 * this file.
 */
fun ResponseGetBankNameApi.toDomainModel(): ResponseGetBankNameModel =
    ResponseGetBankNameModel(
        nombreBanco = nombreBanco
    )

/**
 * The single coverageToContract value is wrapped in a one-element list because the request field
 * is a list of CoverageToContract entries.
 */
fun RequestUpdateMotorManagementModel.toDataModel(): RequestUpdateMotorManagementApi =
    RequestUpdateMotorManagementApi(
        newPlate = newPlate,
        currentPlate = currentPlate,
        plateCode = plateCode,
        color = color,
        coverageToContract = listOf(
            RequestUpdateMotorManagementApi.CoverageToContract(coverageToContract)
        ),
        beanAnadirCuenta = beanAnadirCuenta,
        vehicleInd = vehicleInd,
        numsecRenov = numsecRenov,
        numsecVar = numsecVar,
        polRef = polRef,
    )

/**
 * Only the exact string "S" becomes true for the boolean fields, so null, "N" or a lowercase "s"
 * all read as false. Every other missing string becomes empty rather than null.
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
 * Flags follow the same rule as the moto accept response: only "S" is true. Missing strings become
 * empty, so callers never have to handle null here.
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
 * Missing numbers default to zero and missing lists to empty lists. This means an absent total or
 * maxDays cannot be told apart from a real 0.0 or 0 in the domain model.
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
 * Same null defaults as the moto quote: 0.0 total, 0 maxDays, empty lists, and a missing
 * hasDeferred reads as false. Indicator strings are true only when equal to "S".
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
 * Each boolean is sent as "S" when true and "N" otherwise, the same encoding the response mappers
 * read back. The domain field time is sent as hour and user is sent as id.
 */
fun RequestTechnicalCancellationAcceptMotoModel.toDataModel(): RequestTechnicalCancellationAcceptMotoApi =
    RequestTechnicalCancellationAcceptMotoApi(
        code = code,
        date = date,
        hour = time,
        cardFaces = RequestMotorSuperVisionApi(
            liastOdometerPhotos = arrayListOf("")
        ),
        renovationNumber = renovationNumber,
        varNumber = varNumber,
        policeReference = policeReference,
        id = user,
        docDigital = if (indexPayment) "S" else "N",
        verification = if (indexDate) "S" else "N",
        superNorma = if (indexHour) "S" else "N",
        version = version,
        codCot = codCot
    )
