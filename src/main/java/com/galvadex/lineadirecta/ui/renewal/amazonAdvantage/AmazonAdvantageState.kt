/*
 * Holds the renewal advantage screen's state, an optional price and an optional policy; the price
 * defaults to 0.0 rather than null.
 */
package com.galvadex.lineadirecta.ui.renewal.amazonAdvantage

import com.galvadex.lineadirecta.domain.model.PoliceModel

import es.babel.easymvvm.core.state.EmaBaseState

data class AmazonAdvantageState(
    val price: Double? = 0.0,
    val police: PoliceModel? = null
) : EmaBaseState
