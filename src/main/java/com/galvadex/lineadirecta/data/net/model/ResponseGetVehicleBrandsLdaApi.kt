/*
 * Wraps a single string list, lista, and can be Java-serialized.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class ResponseGetVehicleBrandsLdaApi(
    val lista: List<String>
) : Serializable
