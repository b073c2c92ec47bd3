/*
 * Holds the summary screen's state: the form state it started from and the edited personal model,
 * both defaulting to freshly constructed instances.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.summary

import com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.form.ClientDataEditPersonalState
import es.babel.easymvvm.core.state.EmaBaseState

data class ClientDataEditPersonalSummaryState(val startEditPersonalModel: ClientDataEditPersonalState = ClientDataEditPersonalState(),
                                              val editPersonalModel: ClientDataEditPersonalState.EditPersonalModel = ClientDataEditPersonalState.EditPersonalModel()) : EmaBaseState
