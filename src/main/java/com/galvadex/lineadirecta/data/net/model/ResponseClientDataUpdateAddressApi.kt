/*
 * Holds the reply to a client address update: a response code, a result flag and one suggested
 * address. Every field has a default, so an instance built with no arguments carries an empty
 * suggestion, an empty code and false.
 */
package com.galvadex.lineadirecta.data.net.model

data class ResponseClientDataUpdateAddressApi(val beanDireccionSugeridaApp: SuggestedAddressApi? = SuggestedAddressApi(),
                                              val codRespuesta: String? = "",
                                              val result: Boolean? = false
) {
    /**
     * Each part of the suggested address defaults to an empty string and is non-null, unlike the
     * nullable outer fields.
     */
    data class SuggestedAddressApi(val codigoPostalSugerido: String = "",
                                   val complementoSugerido: String = "",
                                   val lineaDosSugerida: String = "",
                                   val lineaUnoSugerida: String = "",
                                   val numeroSugerido: String = "",
                                   val pisoSugerido: String = "",
                                   val poblacionSugerida: String = "",
                                   val provinciaSugerida: String = "",
                                   val puertaSugerida: String = "",
                                   val tipoViaSugerida: String = "",
                                   val viaCompletaSugerida: String = "",
                                   val viaNomSugerida: String = "")
}
