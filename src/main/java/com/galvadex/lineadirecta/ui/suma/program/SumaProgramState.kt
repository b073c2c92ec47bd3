/*
 * Immutable state for the Suma program screen, read by its fragment; every field has a default, so
 * SumaProgramState() builds an empty starting state with isFromSumaCard false.
 */
package com.galvadex.lineadirecta.ui.suma.program

import com.galvadex.lineadirecta.domain.model.ClientModel
import com.galvadex.lineadirecta.domain.model.ResponseCollaboratorsModel
import com.galvadex.lineadirecta.domain.model.SumaAcumulatedDiscountModel

import es.babel.easymvvm.core.state.EmaBaseState

data class SumaProgramState(
    val clientModel: ClientModel = ClientModel(),
    val sumaAcumulatedDiscountModel: SumaAcumulatedDiscountModel = SumaAcumulatedDiscountModel(),
    val collaboratorsList: List<ResponseCollaboratorsModel.CollaboratorModel> = emptyList(),
    val isFromSumaCard: Boolean = false
) : EmaBaseState
