package com.galvadex.lineadirecta.data.net.model

/**
 * Holds no state. The nested classes are not inner, so each one can be created without an
 * enclosing instance.
 */
class ResponseClientDataEditBonusApi {

    class BeanCotizacionDatosPersonalesApi {
        class ListaCotizacionesHogar {
            class PolizaHogar {
                /**
                 * Every field is a nullable String, even counts, areas and the ind* flags, so
                 * readers must handle null and parse the text themselves. Nothing is checked here.
                 */
                data class DatosViviendaHogar(

                        val aireAcondicionado: String?,
                        val calefaccion: String?,
                        val numEstancias: String?,
                        val situacion: String?,
                        val tipo: String?,
                        val uso: String?,
                        val regimen: String?,
                        val numMenores: String?,
                        val modalidadSeguro: String?,
                        val superficieConstruida: String?,
                        val antiguedad: String?,

                        val indVentanaRejas: String?,
                        val indPuertaBlindada: String?,
                        val indAlarmaConectada: String?,
                        val indCajaFuerte: String?,
                        val indSeguridadGeneral: String?,

                        val tipoEntidad: String?,
                        val entidadNacional: String?,
                        val entidadExtranjera: String?,
                        val arrendadorPublico: String?,
                        val tipoCuenta: String?,
                        val numPrestamo: String?,
                        val valfechaVencimiento: String?,
                        val entidad: String?,
                        val indProtecciones: String?,
                        val nombreBanco: String?
                )

            }
        }
    }
}
