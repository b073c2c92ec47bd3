/*
 * Holds system flags that all start unset: legal advice PENDING, each Boolean false, and a default
 * PlayStoreNavigated.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

/**
 * Fields are vals, so changes are made through copy().
 */
data class PreferencesSystemModel(
    val legalAdviceShown: LegalAdviceModel = LegalAdviceModel.PENDING,
    val tutorialShown: Boolean = false,
    val cepsaDialogShown: Boolean = false,
    val playStoreNavigated: PlayStoreNavigated = PlayStoreNavigated(),
    val sendEmailHashFirstTime: Boolean = false,
) : Serializable
