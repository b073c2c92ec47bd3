/*
 * Holds one warning card's texts, optional action and look; the empty defaults leave every text
 * hidden by the view.
 */
package com.galvadex.lineadirecta.widget.photo_verification_warning

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class WarningMessageModel(
    val title: String = "",
    val subtitle: String = "",
    @StringRes val actionRes: Int? = null,
    val state: WarningState = WarningState.DEFAULT,
    val action: () -> Unit = {},
    val actionText: String = "",
    @DrawableRes val icon: Int? = null
) {
    // Selects the card background, default icon and icon tint.
    enum class WarningState {
        DEFAULT, OK, ERROR
    }
}
