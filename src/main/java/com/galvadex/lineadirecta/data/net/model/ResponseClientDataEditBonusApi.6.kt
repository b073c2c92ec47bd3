package com.galvadex.lineadirecta.data.net.model

/**
 * Every property is non-nullable, so building this in Kotlin needs every value. errorServicio is
 * typed Any, so its shape must be checked before use.
 */
data class ResponseClientDataEditBonusApi(
    val errorServicio: Any,
    val listaCalculoSuplementoHogar: List<ListaCalculoSuplementoHogar>,
    val respuesta: RespuestaEditBonusApi
) {
    /**
     * An empty cotizacion list is allowed and yields no quotes.
     */
    data class ListaCalculoSuplementoHogar(
        val cotizacion: List<Cotizacion>
    ) {
        data class Cotizacion(
            val numCotizacion: String,
            val objDatosCoberturas: ObjDatosCoberturas,
        ) {
            /**
             * Most values are Strings and only the two impt9 amounts are Double. llaves, mascotas
             * and moviles are Any and need a type check or cast before use. Data class equality
             * compares all of these.
             */
            data class ObjDatosCoberturas(
                val aja: String,
                val asipers: String,
                val asistMed: String,
                val asiurb: String,
                val asivia: String,
                val asivip: String,
                val ayudaMantVh: String,
                val deyre: String,
                val equiTecCasco: String,
                val equipacionTecnica: String,
                val hospitalizacion: String,
                val impt9AsistMed: Double,
                val impt9CapAseg: Double,
                val indDescuentoTallerPG5: String,
                val indResAmpli: String,
                val indisEmbarazada: String,
                val llaves: Any,
                val mascotas: Any,
                val mecanicoLinea: String,
                val moviles: Any,
                val multas: String,
                val neumaticos: String,
                val ocupa: String,
                val ocupaAmpl: String,
                val remolc: String,
                val remolcAmpl: String,
                val roboBolso: String,
                val roboBolsoPlus: String,
                val sdirect: String,
                val segCineg: String,
                val superterceros: String,
                val tipoAsistencia: String,
                val topping: String,
                val vsusti: String,
                val vsustiAveriaExp: String
            )
        }
    }
}
