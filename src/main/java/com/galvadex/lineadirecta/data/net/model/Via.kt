/*
 * Serializable value of four strings, each defaulting to empty so any can be omitted.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class Via(
        val cod: String = "",
        val cp: String = "",
        val nom: String = "",
        val tv: String = ""
) : Serializable
