/*
 * Immutable state for the light login screen: it adds fingerprint, saved-user and greeting flags
 * to the shared fields that LoginAccessState requires.
 */
package com.galvadex.lineadirecta.state

data class LightLoginAccessState(
    val showFingerPrint: Boolean = false,
    val showInfoUser: Boolean = false,
    val rememberUser: Boolean = false,
    val greeting: String = "",
    val isFromPassDeepLink: Boolean = false,
    override val widgetOrNotificationKey: String = "",
    override val notificationKeyPoliceId: String? = null,
    override val document: String = "",
    override val pass: String = "",
    override val showPassword: Boolean = false
) : LoginAccessState
