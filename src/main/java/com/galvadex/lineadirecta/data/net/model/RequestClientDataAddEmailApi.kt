/*
 * Carries one email entry, with nullable strings that default to empty and numSecEmail defaulting
 * to 0.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class RequestClientDataAddEmailApi(val email: String? = "" ,
                                        val numSecEmail: Int = 0 ,
                                        val estado: String? = "" ,
                                        val usuario: String? = ""): Serializable
