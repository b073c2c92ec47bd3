package com.galvadex.lineadirecta.data.net.model

/**
 * Holds no state of its own; the nesting only scopes the model names, so callers write the full
 * path, as
 * ResponseClientDataEditBonusApi.BeanCotizacionDatosPersonalesApi.ListaCotizacionesHogar.PolizaMotor.ObjDatosPrecio.
 */
class ResponseClientDataEditBonusApi {
    class BeanCotizacionDatosPersonalesApi {
        class ListaCotizacionesHogar {
            /**
             * Nested without inner, so the data classes keep no reference to an outer instance and
             * can be built on their own. Every field is nullable, so each must be null-checked
             * before use.
             */
            class PolizaMotor {
                // Price data of a motor policy.
                data class ObjDatosPrecio(
                        val impt9Tot: Double?,
                        val impt9FranVol: Double?,
                        val impt9FranOblig: Double?,
                        val clvProducto: String?
                )

                // Coverage data of a motor policy.
                data class ObjDatosCoberturas(
                        val asivia: String?,
                        val asivip: String?,
                        val deyre: String?,
                        val ocupa: String?,
                        val impt9CapAseg: Double?,
                        val ocupaAmpl: String?,
                        val multas: String?,
                        val aja: String?,
                        val sdirect: String?,
                        val vsusti: String?,
                        val remolc: String?,
                        val remolcAmpl: String?,
                        val topping: String?,
                        val hospitalizacion: String?,
                        val asipers: String?,
                        val segCineg: String?,
                        val mecanicoLinea: String?,
                        val roboBolsoPlus: String?,
                        val ayudaMantVh: String?,
                        val neumaticos: String?,
                        val vsustiAveriaExp: String?,
                        val asistMed: String?,
                        val impt9AsistMed: Double?,
                        val equipacionTecnica: String?,
                        val asiurb: String?,
                        val tipoAsistencia: String?,
                        val superterceros: String?,
                        val moviles: String?,
                        val llaves: String?,
                        val mascotas: String?
                )
            }
        }
    }
}
