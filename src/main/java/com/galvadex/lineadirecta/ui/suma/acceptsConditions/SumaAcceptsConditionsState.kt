/*
 * Holds the accept-conditions screen state: an optional police model and a URL that defaults to
 * empty.
 */
package com.galvadex.lineadirecta.ui.suma.acceptsConditions

import com.galvadex.lineadirecta.domain.model.PoliceModel

import es.babel.easymvvm.core.state.EmaBaseState

data class SumaAcceptsConditionsState(
	val police: PoliceModel? = null,
	val url: String? = ""
) : EmaBaseState
