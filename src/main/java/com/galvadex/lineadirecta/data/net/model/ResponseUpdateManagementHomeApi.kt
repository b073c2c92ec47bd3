/*
 * Adds an optional polizaHogar to the shared base.
 */
package com.galvadex.lineadirecta.data.net.model

/**
 * Generated equals, hashCode and toString cover only polizaHogar, not inherited fields.
 */
data class ResponseUpdateManagementHomeApi(
    val polizaHogar: PolizaInternetHogarRefBO? = null
) :
    ResponseUpdateManagementGenericApi()
