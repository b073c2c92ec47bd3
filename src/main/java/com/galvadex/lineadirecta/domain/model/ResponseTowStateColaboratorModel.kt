/*
 * Immutable collaborator record of strings, each defaulting to empty, and Java-Serializable so it
 * can be passed whole.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class ResponseTowStateColaboratorModel(
    val id: String = "",
    val name: String = "",
    val timeStimateArrive: String = "",
    val xml: String = "",
    val phone: String = ""
) : Serializable
