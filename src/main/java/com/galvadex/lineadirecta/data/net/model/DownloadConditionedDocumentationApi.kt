/*
 * Groups seven nullable string parameters, each defaulting to an empty string, into one
 * Java-serializable value.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

/**
 * As a data class, it compares by field values and supports copy for changing single fields.
 */
data class DownloadConditionedDocumentationApi( var polRef:String?="",
                                               var numsecRenov : String?="",
                                               var numsecVar : String?="",
                                               var codigoCondicionado : String?="",
                                               var tipoCondicionado : String?="",
                                               var tipoDocumento: String?="",
                                                var codigoDocumento: String?=""): Serializable
