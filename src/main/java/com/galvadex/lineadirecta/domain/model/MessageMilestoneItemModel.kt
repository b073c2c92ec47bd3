/*
 * Serializable message text and its date string, both defaulting to empty.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class MessageMilestoneItemModel(
    val message: String = "",
    val date: String = ""
): Serializable
