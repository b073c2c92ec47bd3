/*
 * Immutable login state implementing LoginAccessState; every property has a default, so it can be
 * created empty and updated through copy.
 */
package com.galvadex.lineadirecta.state

/**
 * Five properties override LoginAccessState members; the rest, including both fingerprint flags,
 * belong to this class only.
 */
data class RememberedLoginAccessState(
    val userName: String = "",
    val userSurname: String = "",
    val greeting: String = "",
    val showFingerPrint: Boolean = false,
    val fingerPrintAvailable: Boolean = false,
    override val widgetOrNotificationKey: String = "",
    override val notificationKeyPoliceId: String? = null,
    override val document: String = "",
    override val pass: String = "",
    override val showPassword: Boolean = false,
    val widget: String = ""
) : LoginAccessState
