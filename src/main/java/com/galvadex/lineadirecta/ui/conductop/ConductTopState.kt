/*
 * Immutable screen state carrying two boolean flags, both false by default.
 */
package com.galvadex.lineadirecta.ui.conductop

import es.babel.easymvvm.core.state.EmaBaseState

data class ConductTopState(
    val fromRenewal : Boolean = false,
    val isPlayStore : Boolean = false
) : EmaBaseState
