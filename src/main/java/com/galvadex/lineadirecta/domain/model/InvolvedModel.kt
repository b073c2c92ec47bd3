/*
 * Serializable data class holding a single string property and compared by value.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class InvolvedModel(
    val a : String
) : Serializable
