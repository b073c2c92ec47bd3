package com.galvadex.lineadirecta.domain.model

/**
 * Class that create the Police Hired instance
 */
class PoliceHiredModel(hiredCard: Boolean = true) : PoliceModel(hiredCard, type = Type.HOME, id = "", date = 0L,
    dateVigor = "", hourPol = "", dateVencimiento = "", showPaymentEffectiveDate = false, indRenew = false, product = null,
    descProduct = "", numAccount = BankAccountModel(), indAvisonRenovacion = "", ref = "", state = "",
    stateCode = StateCode.ACTIVE, stateCodeClean = "", recibosRechazados = "", urlImage = "", company = Company.LDA,
    typeOwner = TypeOwner.SELF, payment = "", numSecVar = "", numsecRenov = "", contract = "", typePay = "",
    claimPhotos = emptyList(), pendingPhotos = emptyList(), supplementVerification = SupplementVerification(),
    noRenewalMark = false, c3n3 = C3N3Model(), hasPendingReceipts = false)
