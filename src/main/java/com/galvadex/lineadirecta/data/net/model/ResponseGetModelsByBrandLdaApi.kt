/*
 * Holds a plain list of strings, lista, and is Serializable.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class ResponseGetModelsByBrandLdaApi(
    val lista: List<String>
) : Serializable
