/*
 * Splash screen state holding one version string, empty by default.
 */
package com.galvadex.lineadirecta.state

import es.babel.easymvvm.core.state.EmaBaseState

data class SplashState(
    val version: String = ""
) : EmaBaseState
