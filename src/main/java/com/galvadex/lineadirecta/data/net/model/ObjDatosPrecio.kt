/*
 * Carries a product key and three float amounts as an immutable value object that Java
 * serialization can write.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class ObjDatosPrecio (
        val clvProducto: String,
        val impt9FranOblig: Float,
        val impt9FranVol: Float,
        val impt9Tot: Float
    ) : Serializable
