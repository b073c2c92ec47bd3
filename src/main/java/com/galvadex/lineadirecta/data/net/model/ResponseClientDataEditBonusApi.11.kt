package com.galvadex.lineadirecta.data.net.model

// Esta clase contiene los datos de respuesta de la API

class ResponseClientDataEditBonusApi {

    /**
     * Both nesting classes have no members of their own and only group types, so outside code
     * refers to the vehicle data by its full nested path.
     */
    class BeanCotizacionDatosPersonalesApi {

        class ListaCotizacionesHogar {

            // CLASE POLIZA MOTOR
            data class PolizaMotor(
                val objDatosVehiculo: ObjDatosVehiculo?,
                val objDatosPrecio: ObjDatosPrecio?,
                val objDatosCoberturas: ObjDatosCoberturas?,
                val indValidaciones: Boolean?,
                val polref: String?,
                val numSecRenov: String?,
                val numSecVar: String?,
                val imptPrima: String?,
                val fechaEntradaVigor: String?,
                val indVehiculo: String?,
                val objDatosNumCuenta: com.galvadex.lineadirecta.data.net.model.ObjDatosNumCuenta?,
                val objDatosFiguras: PolizaHogar.ObjDatosFiguras?,
                val formaPago: String?,
                val imptPrimaDouble: Double?,
                val strFechaEntradaVigor: String?,
                val diferenciaImporte: Double?,
                val importeTotal: Double?,
                val primerRecibo: Double?,
                val restoRecibos: Double?,
                val recargoFinanciero: Double?,
                val indRenovacion: String?,
                val indValidacionesDatosBancarios: Boolean?,
                ) {

                /**
                 * Unlike every PolizaMotor field, these five are non-null, so a vehicle object can
                 * only be built when all of them have a value.
                 */
                data class ObjDatosVehiculo(
                    val cod3Color: String,
                    val ref12Mat: String,
                    val ref15Marca: String,
                    val ref15Modelo: String,
                    val ref25Version: String
                )
            }
            // CLASE POLIZA MOTOR FIN
        }
    }
}
