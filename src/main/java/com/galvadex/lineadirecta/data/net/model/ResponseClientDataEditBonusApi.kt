package com.galvadex.lineadirecta.data.net.model

data class ResponseClientDataEditBonusApi(
    val codError: String,
    val listaCalculoSuplementoHogar: List<ListaCalculoSuplementoHogar>,
    val listaCalculoSuplementoMotor: List<ListaCalculoSuplementoHogar>,
    val beanCotizacionDatosPersonales: BeanCotizacionDatosPersonalesApi,

    ) {
    /**
     * Element type of both the hogar and motor supplement lists, so both share these fields.
     */
    data class ListaCalculoSuplementoHogar(
        val codError: String,
        val cotizacion: Cotizacion,
        val poliza: Poliza,
        val suplemento: Suplemento,
    )
}
