// Stand-in for the Huawei HMS location SDK (not served by any registry): only the members this app calls.
package com.huawei.hms.location

/**
 * How often and how precisely location updates are wanted.
 */
class LocationRequest {

    /** Milliseconds between updates. */
    var interval: Long = DEFAULT_INTERVAL

    @set:JvmName("assignPriority")
    var priority: Int = DEFAULT_PRIORITY

    fun setPriority(priority: Int): LocationRequest {
        this.priority = priority
        return this
    }

    companion object {
        const val PRIORITY_HIGH_ACCURACY = 100
        private const val DEFAULT_PRIORITY = 102
        private const val DEFAULT_INTERVAL = 3_600_000L

        @JvmStatic
        fun create(): LocationRequest = LocationRequest()
    }
}
