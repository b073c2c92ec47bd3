/*
 * Immutable state for the documentation selector screen: the policies to list and the client, both
 * defaulting to empty values.
 */
package com.galvadex.lineadirecta.ui.selector.documentation

import com.galvadex.lineadirecta.domain.model.ClientModel
import com.galvadex.lineadirecta.domain.model.PoliceModel

import es.babel.easymvvm.core.state.EmaBaseState

data class DocumentationSelectorState(val policesList: List<PoliceModel> = emptyList(),
                                      val user: ClientModel = ClientModel()) : EmaBaseState
