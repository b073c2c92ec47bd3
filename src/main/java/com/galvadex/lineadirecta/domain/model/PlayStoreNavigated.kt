package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

/**
 * Class that contains the information about the navigation to the Play Store
 *
 * @param navigated True if the app navigated to the Play Store
 * @param dateReplied The date that the user replied
 */
data class PlayStoreNavigated(
    val navigated: Boolean = false,
    val dateReplied: Long = 0
) : Serializable
