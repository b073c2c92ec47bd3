package com.galvadex.lineadirecta.domain.model

/**
 * Class that create the Police Home instance
 *
 * @param address The insurance address of the home insurance
 */
class PoliceHomeModel(
    number: String, insuranceDate: Long, dateVigor: String, hourPol: String, dateVencimiento: String, bankAccountModel: BankAccountModel,
    showPaymentEffectiveDate: Boolean, indRenew: Boolean, state: String, stateCode: StateCode, stateCodeClean: String, indAvisoRenovacion: String,
    ref: String, urlImage: String, company: Company, typeOwner: TypeOwner, payment: String, recibosRechazados: String, product: TypePolice? = null,
    descProduct: String, val address: AddressModel = AddressModel(), numsecRenov: String, contract: String,
    numSecVar: String, typePay: String, claimPhotos: List<ClaimPhotos>, userAcceptance: String? = "", country: Country = Country.UNKNOWN,
    noRenewalMark: Boolean = false, c3n3: C3N3Model, hasPendingReceipts: Boolean = false) : PoliceModel(
    id = number, type = Type.HOME, date = insuranceDate, dateVigor = dateVigor, hourPol = hourPol,
    dateVencimiento = dateVencimiento, showPaymentEffectiveDate = showPaymentEffectiveDate, indRenew = indRenew, product = product,
    descProduct = descProduct, numAccount = bankAccountModel, indAvisonRenovacion = indAvisoRenovacion, ref = ref, state = state,
    stateCode = stateCode, stateCodeClean = stateCodeClean, recibosRechazados = recibosRechazados, urlImage = urlImage,
    company = company, typeOwner = typeOwner, payment = payment, numSecVar = numSecVar, numsecRenov = numsecRenov,
    contract = contract, typePay = typePay, claimPhotos = claimPhotos, pendingPhotos = emptyList(),
    supplementVerification = SupplementVerification(), userAcceptance = userAcceptance, country = country,
    noRenewalMark = noRenewalMark, c3n3 = c3n3, hasPendingReceipts = hasPendingReceipts)
