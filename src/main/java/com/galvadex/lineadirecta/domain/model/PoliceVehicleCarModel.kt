package com.galvadex.lineadirecta.domain.model

/**
 * Class que define una poliza de coche con los datos especificos de los coches
 */
class PoliceVehicleCarModel(
    id: String, date: Long, dateVigor: String, dateVencimiento: String, hourPol: String, showPaymentEffectiveDate: Boolean,
    indRenew: Boolean, brand: String, model: String, version: String, plate: String, ref: String, product: TypePolice? = null,
    descProduct: String, state: String, indAvisoRenovacion: String, stateCode: StateCode, stateCodeClean: String, urlImage: String,
    company: Company, bankAccountModel: BankAccountModel = BankAccountModel(), typeOwner: TypeOwner, payment: String, recibosRechazados: String, numsecRenov: String,
    numSecVar: String, contract: String, typePay: String, claimPhotos: List<ClaimPhotos>, pendingPhotos: List<String>, verificationType: VerificationType,
    supplementVerification: SupplementVerification, verificationStartDate: String, userAcceptance: String? = "",
    country: Country = Country.UNKNOWN, verificationCode: String = "", isAppointment: Boolean? = false, maxPendingVerificationPhotoCount: Int,
    noRenewalMark: Boolean = false, c3n3: C3N3Model, hasPendingReceipts: Boolean = false) : PoliceVehicleModel(type = Type.CAR, id = id, date = date, dateVigor = dateVigor,
    dateVencimiento = dateVencimiento, hourPol = hourPol, showPaymentEffectiveDate = showPaymentEffectiveDate, indRenew = indRenew,
    bankAccountModel = bankAccountModel, ref = ref, state = state, stateCode = stateCode, stateCodeClean = stateCodeClean, urlImage = urlImage,
    company = company, typeOwner = typeOwner, indAvisonRenovacion = indAvisoRenovacion, product = product, desProduct = descProduct,
    payment = payment, recibosRechazados = recibosRechazados, brand = brand, model = model, version = version, plate = plate,
    numSecVar = numSecVar, numsecRenov = numsecRenov, contract = contract, typePay = typePay, claimPhotos = claimPhotos, pendingPhotos = pendingPhotos,
    verificationType = verificationType, supplementVerification = supplementVerification, verificationStartDate = verificationStartDate,
    userAcceptance = userAcceptance, country = country, verificationCode = verificationCode, isAppointment = isAppointment,
    maxPendingVerificationPhotoCount = maxPendingVerificationPhotoCount, noRenewalMark = noRenewalMark, c3n3 = c3n3, hasPendingReceipts = hasPendingReceipts)
