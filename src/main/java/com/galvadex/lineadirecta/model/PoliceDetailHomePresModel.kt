/*
 * Extends the policy detail presentation model with a home address. Every other constructor
 * argument is passed on to PoliceDetailPresModel, with null passed as its second argument.
 */
package com.galvadex.lineadirecta.model

import com.galvadex.lineadirecta.domain.model.PoliceModel

/**
 * Only address becomes a property of this class; the other parameters live only as far as the
 * superclass stores them. type has no default, so every caller must supply it.
 */
class PoliceDetailHomePresModel (title: String? = "", subtitle: String = "", product: PoliceModel.TypePolice? = null,
                                 descProduct: String = "", date: String = "", showPaymentEffectiveDate: Boolean = false,
                                 payment: String = "", ref: String = "", stateCode: PoliceModel.StateCode = PoliceModel.StateCode.INACTIVE,
                                 state: String = "", urlImgBrand: String = "", type: PoliceModel.Type,
                                 val address: String = "",
                                 supplementVerification: PoliceModel.SupplementVerification? = null):
    PoliceDetailPresModel(title, null, subtitle, product, descProduct, date,
            showPaymentEffectiveDate, ref, payment, stateCode, state, type, urlImgBrand, supplementVerification)
