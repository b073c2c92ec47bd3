/*
 * Holds the card screen's immutable state, with a default for every field so an empty state needs
 * no arguments, and adds a check on the accumulated discount amount.
 */
package com.galvadex.lineadirecta.ui.suma.card

import com.galvadex.lineadirecta.domain.model.ClientModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.ResponseCollaboratorsModel
import com.galvadex.lineadirecta.domain.model.SumaAcumulatedDiscountModel

import es.babel.easymvvm.core.state.EmaBaseState

import java.io.File

data class SumaCardState(
    val clientModel: ClientModel = ClientModel(),
    val sumaModel: SumaAcumulatedDiscountModel = SumaAcumulatedDiscountModel(),
    val tokenUser: String = "",
    val qrCode: ByteArray? = null,
    val passbookCode: File? = null,
    val date: String = "",
    val timestamp: String = "",
    val collaboratorsList: List<ResponseCollaboratorsModel.CollaboratorModel> = emptyList(),
    val isFromSumaProgram: Boolean = false,
    val isFromDocuSign: Boolean = false,
    val isInfoViewShown: Boolean = false,
    val policeModel: PoliceModel? = null
) : EmaBaseState

/**
 * Compares formatted text rather than a number: it is true only for exactly "0,00 €" or an empty
 * string, so "0.00 €" or "0,00€" without the space gives false.
 */
fun SumaCardState.amountIsZeroOrEmpty(): Boolean =
    (this.sumaModel.discountAcumulatedMoney == "0,00 €"
            || this.sumaModel.discountAcumulatedMoney == "")
