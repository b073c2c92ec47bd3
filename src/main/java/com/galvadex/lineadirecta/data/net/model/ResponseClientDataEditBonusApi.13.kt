package com.galvadex.lineadirecta.data.net.model

/**
 * This class has no members; it only groups the nested types.
 */
class ResponseClientDataEditBonusApi {

    class BeanCotizacionDatosPersonalesApi {

        class ListaCotizacionesHogar {

            /**
             * The premium is held twice, as the imptPrima text and as imptPrimaDouble. No
             * parameter is nullable or defaulted, so every value must be supplied.
             */
            data class PolizaHogar(
                val capitalesYCoberturas: CapitalesYCoberturas,
                val datosNotificacionEmail: String,
                val datosNotificacionTelefono: String,
                val datosViviendaHogar: DatosViviendaHogar,
                val diferenciaImporte: Double,
                val fechaEntradaVigor: String,
                val formaPago: String,
                val importeTotal: Double,
                val imptPrima: String,
                val imptPrimaDouble: Double,
                val indNGP: Boolean,
                val indRenovacion: String,
                val indValidaciones: Boolean,
                val indValidacionesDatosBancarios: Boolean,
                val indVehiculo: String,
                val numSecRenov: String,
                val numSecVar: String,
                val objDatosAsegurado: ObjDatos,
                val objDatosFiguras: ObjDatosFiguras,
                val objDatosNumCuenta: ObjDatosNumCuenta,
                val polref: String,
                val primerRecibo: Double,
                val recargoFinanciero: Double,
                val restoRecibos: Double,
                val strFechaEntradaVigor: String
            ) {
                /**
                 * Every property is private, so code outside this class cannot read any value
                 * directly; only the generated equals, hashCode and toString use them. polref,
                 * numSecVar, numSecRenov and imptPrima repeat fields of the enclosing PolizaHogar,
                 * and nothing here keeps the two copies equal.
                 */
                data class CapitalesYCoberturas(
                    private val imptJoyas: String,
                    private val descripJoyasYObjetosValor: String,
                    private val notaPieCoberturas: String,
                    private val objListaCoberturasHogar: ObjListaCoberturasHogar,
                    private val imptPrima: String,
                    private val polref: String,
                    private val numSecVar: String,
                    private val numSecRenov: String,
                    private val fechaCotizacionOrig: String,
                    private val tipoProdHogar: String,
                    private val codIdioma: String,
                    private val imptCapitalVivienda: String,
                    private val imptCapitalMobiliario: String,
                    private val imptJoyasCajaFuerte: String,
                    private val imptJoyasNoCajaFuerte: String,
                    private val imptObjetosValor: String,
                    private val descripJoyas: String,
                    private val descripObjetosValor: String
                )
            }
        }
    }
}
