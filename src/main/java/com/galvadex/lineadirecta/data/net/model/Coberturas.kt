/*
 * Serializable record holding a footnote typed Any and three separate non-null TablaCoberturas
 * lists.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class Coberturas(
    val notaPieCoberturas: Any,
    val tablaCoberturas1: List<TablaCoberturas>,
    val tablaCoberturas2: List<TablaCoberturas>,
    val tablaCoberturas3: List<TablaCoberturas>
) : Serializable
