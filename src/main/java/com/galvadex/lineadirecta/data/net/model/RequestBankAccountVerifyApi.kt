/*
 * Holds eight account strings, each defaulting to empty so a caller can fill only the fields it
 * has; Serializable lets instances pass through Java serialization.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class RequestBankAccountVerifyApi( val cc : String="",
                                        val banco : String="",
                                        val sucursal : String="",
                                        val dc : String="",
                                        val numCta : String="",
                                        val codIbanExt : String = "",
                                        val bic : String = "",
                                        val tipoCuenta : String = "") : Serializable
