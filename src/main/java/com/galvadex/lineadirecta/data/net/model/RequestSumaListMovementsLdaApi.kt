/*
 * Holds one month's summary as plain strings (year, month, descuentoMes, puntosMes) together with
 * a list of per-card entries; no field has a default or may be null.
 */
package com.galvadex.lineadirecta.data.net.model

data class RequestSumaListMovementsLdaApi(
        val anio: String,
        val descuentoMes: String,
        val listaDesgloseTarjetas: List<ListaDesgloseTarjetas>,
        val mes: String,
        val puntosMes: String
) {
        /**
         * Each list entry likewise keeps all six of its values as non-null Strings.
         */
        data class ListaDesgloseTarjetas(
                val codProveedor: String,
                val descriOperacion: String,
                val fechaOperacion: String,
                val imptLdaPend: String,
                val imptOperTarj: String,
                val ptosLdaPen: String
        )
}
