/*
 * Vehicle description. Every field defaults to an empty string, but only color also accepts null.
 */
package com.galvadex.lineadirecta.model

data class MotorManagementPresModel(
    val brand: String = "",
    val model: String = "",
    val version: String = "",
    val carplate: String = "",
    val color:String? = ""
)
