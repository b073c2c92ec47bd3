/*
 * Carries polRef, numsecRenov, ultimaRenovacion, ultimaVariacion and a nested
 * BeanListadoRecibosCampaignModel; every property defaults to null, so a no-argument instance can
 * be built.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class BeanGenerarReciboFromAppModel (
    var polRef : String? = null,
    var numsecRenov : String? = null,
    var ultimaRenovacion : String? = null,
    var ultimaVariacion : String? = null,
    var beanListadoRecibos : BeanListadoRecibosCampaignModel? = null
) : Serializable
