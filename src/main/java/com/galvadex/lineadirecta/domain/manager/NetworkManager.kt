/*
 * Reports the device IP as a non-null string and whether a network is available.
 */
package com.galvadex.lineadirecta.domain.manager

interface NetworkManager {

    fun getDeviceIp(): String
    fun isNetworkAvailable(): Boolean
}
