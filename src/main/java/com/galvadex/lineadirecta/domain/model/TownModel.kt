/*
 * Serializable town record of code, name and number, each defaulting to empty.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class TownModel(
    val code: String = "",
    val name: String = "",
    val number: String = ""
) : Serializable
