/*
 * Immutable state for the login screen; by default the content is hidden, the permission request
 * flag is on and no update is forced.
 */
package com.galvadex.lineadirecta.state

import es.babel.easymvvm.core.state.EmaBaseState

data class LoginState(
    val loginTitle: String = "",
    val loginAccessText: String = "",
    val firsTimeText: String = "",
    val showContent: Boolean = false,
    val permissionRequest: Boolean = true,
    val isUpdateWidget: Boolean = false,
    val forcedUpdate: Boolean = false
) : EmaBaseState
