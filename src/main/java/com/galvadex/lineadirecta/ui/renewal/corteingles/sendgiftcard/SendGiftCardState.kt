/*
 * Holds the immutable screen state for sending a gift card as an EmaBaseState data class, so each
 * change produces a new instance through copy.
 */
package com.galvadex.lineadirecta.ui.renewal.corteingles.sendgiftcard

import com.galvadex.lineadirecta.domain.model.BeanValidarCampaniaRetornoModel
import com.galvadex.lineadirecta.domain.model.ListaMailsContacto
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.ResponseClientDataMyPersonalDataModel
import com.galvadex.lineadirecta.domain.model.ResponseRenewalModel

import es.babel.easymvvm.core.state.EmaBaseState

/**
 * Every field has a default, so the state can start empty: email, emailNormal and userEmailList
 * begin empty, and each model field begins as null.
 */
data class SendGiftCardState(
    val email: String? = "",
    val emailNormal: String? = "",
    val userEmailList: List<ListaMailsContacto>? = listOf(),
    val police: PoliceModel? = null,
    val responseRenewalModel: ResponseRenewalModel? = null,
    val totalAmount: Double? = null,
    val responseClientDataMyPersonalDataModel: ResponseClientDataMyPersonalDataModel? = null,
    val beanValidateCampaignModel: BeanValidarCampaniaRetornoModel? = null,
) : EmaBaseState
