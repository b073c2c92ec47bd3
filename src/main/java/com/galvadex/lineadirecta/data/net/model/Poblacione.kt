/*
 * Serializable value holding cod, mun and nom, all optional constructor arguments.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class Poblacione(val cod: String = "", val mun: String = "", val nom: String = ""):
    Serializable
