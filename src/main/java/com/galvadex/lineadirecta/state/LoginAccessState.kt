/*
 * Login fields that every login access state must expose, in addition to EmaBaseState.
 */
package com.galvadex.lineadirecta.state

import es.babel.easymvvm.core.state.EmaBaseState

interface LoginAccessState : EmaBaseState {
    val widgetOrNotificationKey: String
    val notificationKeyPoliceId: String?
    val document: String
    val pass: String
    val showPassword: Boolean
}
