/*
 * Describes a tab bar button with text, an icon id, a selected flag and an optional listener
 * taking a Boolean; the icon defaults to -1 and the listener to null.
 */
package com.galvadex.lineadirecta.model

import java.io.Serializable

data class TabbarButtonModel(
    val text: String = "",
    val icon: Int = -1,
    val clickListener: ((Boolean) -> Unit)? = null,
    val selected: Boolean = false
) : Serializable
