/*
 * Mutable serializable record of four nullable strings and a nested BeanListadoRecibosCampaign,
 * which must itself serialize when non-null.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class BeanGenerarReciboFromApp (
        var polRef: String? = null,
        var numsecRenov: String? = null,
        var ultimaRenovacion: String? = null,
        var ultimaVariacion: String? = null,
        var beanListadoRecibos: BeanListadoRecibosCampaign? = null
): Serializable {

}
