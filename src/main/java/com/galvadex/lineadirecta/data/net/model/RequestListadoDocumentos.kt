/*
 * Holds the policy, renewal and indicator filters for a document listing request.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

/**
 * All four fields are mutable and nullable with null defaults, so an instance can be built empty
 * and filled in later.
 */
data class RequestListadoDocumentos(
    var polRef: String? = null,
    var numsecRenov: String? = null,
    var indBatchRenov: String? = null,
    var indVehiculo: String? = null
) : Serializable
