/*
 * Holds five nullable text fields, all null unless given; being Serializable lets instances pass
 * through Java serialization.
 */
package com.galvadex.lineadirecta.model

import java.io.Serializable

data class VectLimitesSubgarantiaHO(

    val codAccionLimite: String? = null,
    val descriLimite: String? = null,
    val indSeleccionado: String? = null,
    val tipoAccionLimite: String? = null,
    val tipoLimite: String? = null

) : Serializable
