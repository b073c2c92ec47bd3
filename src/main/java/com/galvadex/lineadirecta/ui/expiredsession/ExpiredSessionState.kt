/*
 * Screen state with no data to hold; the Unit default lets the data class be built with no
 * arguments.
 */
package com.galvadex.lineadirecta.ui.expiredsession

import es.babel.easymvvm.core.state.EmaBaseState

data class ExpiredSessionState(val default: Unit = Unit) : EmaBaseState
