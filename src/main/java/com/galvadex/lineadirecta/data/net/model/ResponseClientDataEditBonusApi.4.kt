package com.galvadex.lineadirecta.data.net.model

/**
 * Declares no members and is never instantiated here; it and ListaCalculoSuplementoHogar only
 * group the nested types under one qualified name.
 */
class ResponseClientDataEditBonusApi {

    class ListaCalculoSuplementoHogar {

        /**
         * indVehiculo appears here and again on Vehiculo, and nothing keeps the two equal.
         * Vehiculo holds numeric-looking values as String and fechaLanzamiento, impt9Vcat and
         * matiz as Any, so callers must convert them.
         */
        data class Cotizacion(
            val indVehiculo: String,
            val vehiculo: Vehiculo
        ) {
            // Vehicle data attached to a quotation
            data class Vehiculo(
                val accesorios: List<Any>,
                val anyoCompra: String,
                val carSegm: String,
                val cilindrada: String,
                val cod2Mat: String,
                val codGaraje: String,
                val codUso: String,
                val codVCat: String,
                val color: Color,
                val combustible: String,
                val descri50_letra: String,
                val descri50_prohi: String,
                val fechaLanzamiento: Any,
                val fechaMatricula: String,
                val idConsulta: String,
                val impt9Vcat: Any,
                val indMotoPrueba: String,
                val indNuevaAdqui: String,
                val indVehiculo: String,
                val matiz: Any,
                val numKmTotales: String,
                val numKmsAnuales: String,
                val numPuertas: String,
                val peso: String,
                val potencia: String,
                val ref12Mat: String,
                val ref15Marca: String,
                val ref15Modelo: String,
                val ref20Bastidor: String,
                val ref25Version: String,
                val tipo3Vehi: String
            )
        }
    }
}
