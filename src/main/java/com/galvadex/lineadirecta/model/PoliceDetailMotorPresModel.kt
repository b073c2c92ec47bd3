/*
 * Builds a motor-policy detail model for presentation. Every parameter but type has a default, so
 * callers set only what they have. Text defaults to empty strings, stateCode to INACTIVE, and
 * product and supplementVerification to null; all values are then forwarded to
 * PoliceDetailPresModel.
 */
package com.galvadex.lineadirecta.model

import com.galvadex.lineadirecta.domain.model.PoliceModel.StateCode
import com.galvadex.lineadirecta.domain.model.PoliceModel.SupplementVerification
import com.galvadex.lineadirecta.domain.model.PoliceModel.Type
import com.galvadex.lineadirecta.domain.model.PoliceModel.TypePolice

/**
 * Arguments reach the parent by position, so the forwarding order must follow the parent's
 * parameter order, not this one. That is why ref is passed before payment, and why urlImgBrand
 * lands in urlImage.
 */
class PoliceDetailMotorPresModel(title: String = "",
                                 model: String = "",
                                 subtitle: String = "",
                                 product: TypePolice? = null,
                                 descProduct: String = "",
                                 date: String = "",
                                 showPaymentEffectiveDate: Boolean = false,
                                 payment: String = "",
                                 ref: String = "",
                                 stateCode: StateCode = StateCode.INACTIVE,
                                 state: String = "",
                                 urlImgBrand: String = "",
                                 nameModel: String = "",
                                 carPlate: String = "",
                                 type: Type,
                                 supplementVerification: SupplementVerification? = null
) : PoliceDetailPresModel(title,
        model,
        subtitle,
        product,
        descProduct,
        date,
        showPaymentEffectiveDate,
        ref,
        payment,
        stateCode,
        state,
        type,
        urlImgBrand,
        supplementVerification)
