/*
 * Holds mutable receipt-generation state whose defaults let it be built empty and filled in later.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

/**
 * Java serialization of an instance succeeds only if the ListaRecibos in recibo is itself
 * serializable.
 */
data class BeanGenerarReciboToApp(
    var recibo: ListaRecibos?=null,
    var reciboSeleccionado: Int? = null,
    var polRef: String?=null,
    var renov: String?=null,
    var isControlPago:Boolean=false,
    var isPagoIniciado:Boolean=false,
    var codError:String?=null,
    var isResult:Boolean = false
):Serializable
