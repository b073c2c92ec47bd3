/*
 * Holds the non-null polRef and indVehiculo values sent for a renewal.
 */
package com.galvadex.lineadirecta.data.net.model

class RequestRenewalApi(
        val polRef: String,
        val indVehiculo: String
)
