/*
 * Immutable screen state holding the bonus quote items shown in the list and the personal edit
 * model, whose policy count selects the header text. The defaults give an empty list and a new
 * model.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.bonus

import com.galvadex.lineadirecta.model.BonusModel
import com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.form.ClientDataEditPersonalState

import es.babel.easymvvm.core.state.EmaBaseState

data class ClientDataEditPersonalBonusState(
    val bonusList: List<BonusModel.QuotePresentationModel> = listOf(),
    val editPersonalModel: ClientDataEditPersonalState.EditPersonalModel = ClientDataEditPersonalState.EditPersonalModel()
) : EmaBaseState
