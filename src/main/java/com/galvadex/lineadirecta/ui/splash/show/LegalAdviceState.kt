/*
 * Empty-string defaults form the advice screen's state before content arrives.
 */
package com.galvadex.lineadirecta.ui.splash.show

import es.babel.easymvvm.core.state.EmaBaseState

data class LegalAdviceState(val legalTitle: String = "", val legalMessage: String = "") : EmaBaseState
