package com.galvadex.lineadirecta.data.net.model

/**
 * The outer classes have no members and only namespace the nested types along the response's
 * nesting.
 */
class ResponseClientDataEditBonusApi
{
    class ListaCalculoSuplementoHogar
    {
        class Cotizacion
        {
            class Figuras
            {
                // Every field is a non-null String, flags and dates included, so callers parse the
                // text themselves.
                data class ObjDatosNumCuentaX(
                    val banco: String,
                    val bic: String,
                    val cc: String,
                    val checkNuevaCuenta: String,
                    val codIbanExt: String,
                    val cpais: String,
                    val dc: String,
                    val desconozcoIban: String,
                    val fechaCaducidad: String,
                    val iban: String,
                    val ibanAsteriscado: String,
                    val nombreEntidad: String,
                    val numCta: String,
                    val numTarjeta: String,
                    val objDatosTarjetaBancaria: ObjDatosTarjetaBancaria,
                    val sucursal: String,
                    val tipoCuenta: String
                )
                {
                    data class ObjDatosTarjetaBancaria(
                        val fecCaducidad: String,
                        val idToken: String,
                        val numTarjeta: String,
                        val vectCuentasBancarias: List<Any>
                    )
                }
            }
        }
    }
}
