/*
 * Empty view state for the tow request limit screen.
 */
package com.galvadex.lineadirecta.ui.tow.login.limitLogin

import es.babel.easymvvm.core.state.EmaBaseState

class TowLoginLimitState: EmaBaseState {
}
