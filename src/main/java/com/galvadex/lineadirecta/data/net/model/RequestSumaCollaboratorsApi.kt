/*
 * Carries one policy type, serialized by Gson as tipoPoliza.
 */
package com.galvadex.lineadirecta.data.net.model

import com.google.gson.annotations.SerializedName

data class RequestSumaCollaboratorsApi(@SerializedName("tipoPoliza") val policeType: String)
