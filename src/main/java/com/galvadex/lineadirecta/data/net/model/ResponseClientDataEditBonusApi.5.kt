package com.galvadex.lineadirecta.data.net.model

/**
 * Root of this response; it holds only the coverage block, which in turn holds a list of quotes.
 */
data class ResponseClientDataEditBonusApi (

    val coberturasDA: CoberturasDA
    ) {

    data class CoberturasDA(
        val cotizacion: List<ResponseClientDataEditBonusApi.CoberturasDA.Cotizacion>
    ) {

        /**
         * Vehicle details are nullable here, so a quote can arrive with only its vehicle type; the
         * vehicle type lives under ListaCalculoSuplementoHogar.
         */
        data class Cotizacion(
            val tipoVehiculo: String,

            val vehiculo: ListaCalculoSuplementoHogar.Cotizacion.Vehiculo?

        )
    }

    /**
     * Plain class with no members, used only as a namespace for the nested types; an instance of
     * it carries no data.
     */
    class ListaCalculoSuplementoHogar {

        data class Cotizacion(
            val indVehiculo: String,

            val objDatosCoberturas: ObjDatosCoberturas,
        ){

            /**
             * Every field is nullable; fields typed Any, List<Any> or Any? keep whatever value
             * arrives as is, and equals compares them with their own equals.
             */
            data class Vehiculo(
                val accesorios: List<Any>?,
                val anyoCompra: String?,
                val carSegm: String?,
                val cilindrada: String?,
                val cod2Mat: String?,
                val codGaraje: String?,
                val codUso: String?,
                val codVCat: String?,
                val color: Color?,
                val combustible: String?,
                val descri50_letra: String?,
                val descri50_prohi: String?,
                val fechaLanzamiento: Any?,
                val fechaMatricula: String?,
                val idConsulta: String?,
                val impt9Vcat: Any?,
                val indMotoPrueba: String?,
                val indNuevaAdqui: String?,
                val indVehiculo: String?,
                val matiz: Any?,
                val numKmTotales: String?,
                val numKmsAnuales: String?,
                val numPuertas: String?,
                val peso: String?,
                val potencia: String?,
                val ref12Mat: String?,
                val ref15Marca: String?,
                val ref15Modelo: String?,
                val ref20Bastidor: String?,
                val ref25Version: String?,
                val tipo3Vehi: String?
            ) {
                /**
                 * Both fields are non-null, unlike the vehicle's Color reference itself.
                 */
                data class Color(
                    val codigoColor: String,
                    val descripcionColor: String
                )
            }

            /**
             * Unlike the vehicle, every field here is non-null; the two impt9 amounts are Double,
             * and the rest are strings or untyped values.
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
