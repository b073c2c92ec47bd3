/*
 * Holds immutable state for the screen. The two boolean flags pick the toolbar title, and
 * firstLoaded records the first page load.
 */
package com.galvadex.lineadirecta.ui.login.access.passwordforgotten

import com.galvadex.lineadirecta.model.WebModel

import es.babel.easymvvm.core.state.EmaBaseState

data class PasswordForgottenViewState (
        val webModel: WebModel? = null,
        val firstLoaded : Boolean = false,
        val isChangePasswordInApp: Boolean = false,
        val isAccessFirstTime : Boolean = false) : EmaBaseState
