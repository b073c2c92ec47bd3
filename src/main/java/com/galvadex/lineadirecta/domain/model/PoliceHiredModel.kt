package com.galvadex.lineadirecta.domain.model

/**
 * Class that create the Police Hired instance
 */
class PoliceHiredModel(hiredCard: Boolean = true) : PoliceModel(hiredCard, type = Type.HOME, number = "", insuranceDate = 0L,
    dateVigor = "", hourPol = "", dateVencimiento = "", showPaymentEffectiveDate = false, indRenew = false, product = null,
    descProduct = "", bankAccountModel = BankAccountModel(), indAvisoRenovacion = "", ref = "", state = "",
    stateCode = StateCode.ACTIVE, stateCodeClean = "", recibosRecharzaos = "", urlImage = "", company = Company.LDA,
    typeOwner = TypeOwner.SELF, payment = "", numSecVar = "", numsecRenov = "", contract = "", typePay = "",
    claimPhotos = emptyList(), pendingPhotos = emptyList(), supplementVerification = SupplementVerification(),
    noRenewalMark = false, c3n3 = C3N3Model(), hasReceiptInProcess = false)
