// Stand-in for the Huawei HMS instance-id (aaid) SDK (not served by any registry): only the members this app calls.
package com.huawei.hms.aaid

import android.content.Context

/**
 * Gives the push token of this app instance.
 */
class HmsInstanceId private constructor() {

    /** Always null: a token comes from HMS Core, which this stand-in does not have. */
    fun getToken(appId: String?, scope: String?): String? = null

    companion object {
        private val instance = HmsInstanceId()

        @JvmStatic
        fun getInstance(context: Context): HmsInstanceId = instance
    }
}
