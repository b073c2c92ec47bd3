package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

/**
 * The defaults give no saved session, fingerprint neither chosen nor offered yet, error monitoring
 * off and an unanswered poll.
 */
data class PreferencesUserModel(
    val savedSession: Boolean = false,
    val fingerPrintSelected: Boolean = false,
    val fingerPrintShown: Boolean = false,
    val allowErrorMonitoring: Boolean = false,
    val preferencesPoll: PreferencesPoll = PreferencesPoll(),
) : Serializable
