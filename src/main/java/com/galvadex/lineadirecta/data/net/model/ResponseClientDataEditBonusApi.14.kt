package com.galvadex.lineadirecta.data.net.model

/**
 * Each wrapper level down to PolizaHogar is declared non-null.
 */
data class ResponseClientDataEditBonusApi(
    val beanCotizacionDatosPersonalesApi: BeanCotizacionDatosPersonalesApi
) {

    data class BeanCotizacionDatosPersonalesApi(
        val listaCotizacionesHogarApi: ListaCotizacionesHogar
    ) {

        data class ListaCotizacionesHogar(
            val polizaHogarApi: PolizaHogar,
        ) {

            /**
             * Amounts such as imptPrima are nullable strings, so callers must handle absence and
             * convert to numbers themselves.
             */
            data class PolizaHogar(
                val imptPrima: String?,
                val numSecRenov: String?,
                val numSecVar: String?,
                val polref: String?,
            ) {

                /**
                 * Declared only as a nested type; PolizaHogar has no property of this type, so it
                 * is never filled as part of PolizaHogar.
                 */
                data class CapitalesYCoberturas(
                    val imptJoyas: String?,
                    val descripJoyasYObjetosValor: String?,
                    val notaPieCoberturas: String?,
                    val objListaCoberturasHogar: ObjListaCoberturasHogar?,
                    val imptPrima: String?,
                    val polref: String?,
                    val numSecVar: String?,
                    val numSecRenov: String?,
                    val fechaCotizacionOrig: String?,
                    val tipoProdHogar: String?,
                    val codIdioma: String?,
                    val imptCapitalVivienda: String?,
                    val imptCapitalMobiliario: String?,
                    val imptJoyasCajaFuerte: String?,
                    val imptJoyasNoCajaFuerte: String?,
                    val imptObjetosValor: String?,
                    val descripJoyas: String?,
                    val descripObjetosValor: String?,
                )
            }
        }
    }
}
