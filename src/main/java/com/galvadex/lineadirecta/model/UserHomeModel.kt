/*
 * Holds three text values for display, each empty unless given.
 */
package com.galvadex.lineadirecta.model

data class UserHomeModel(
    val initialsName: String = "",
    val fullName: String = "",
    val budget: String = ""
)
