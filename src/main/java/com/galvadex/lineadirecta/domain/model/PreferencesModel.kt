/*
 * Groups user and system preferences; both default to newly constructed instances, so
 * PreferencesModel() is usable as-is.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class PreferencesModel(
    val preferencesUserModel : PreferencesUserModel = PreferencesUserModel(),
    val preferencesSystemModel: PreferencesSystemModel = PreferencesSystemModel(),
) : Serializable
