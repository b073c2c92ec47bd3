/*
 * Answers the domain NetworkManager from the Android platform. getDeviceIp walks the interface
 * list for an IPv4 address, and isNetworkAvailable asks the ConnectivityManager of the context.
 * The two methods share no state and can be called in any order.
 */
package com.galvadex.lineadirecta.data.manager

import android.content.Context
import android.net.ConnectivityManager
import com.galvadex.lineadirecta.domain.manager.NetworkManager
import java.net.Inet4Address
import java.net.NetworkInterface

class ContextNetworkManager(private val context: Context) : NetworkManager {

    /**
     * First IPv4 address of an active interface other than loopback, e.g. "192.168.1.20". Empty
     * when the device has none.
     */
    override fun getDeviceIp(): String =
        runCatching {
            // getNetworkInterfaces may return null, and orEmpty turns that into no addresses.
            // runCatching turns a thrown SocketException into the empty result.
            NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
                .filter { it.isUp && !it.isLoopback }
                .flatMap { it.inetAddresses.toList() }
                .firstOrNull { it is Inet4Address && !it.isLoopbackAddress }
                ?.hostAddress
        }.getOrNull().orEmpty()

    @Suppress("DEPRECATION")
    override fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        // Only an active network that reports itself connected counts. With no active network the
        // null compares unequal to true, so the result is false.
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }
}
