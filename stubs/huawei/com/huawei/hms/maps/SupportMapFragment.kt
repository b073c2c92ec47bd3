// Stand-in for the Huawei HMS map SDK (not served by any registry): only the members this app calls.
package com.huawei.hms.maps

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

/**
 * The fragment that holds a map. This stand-in has no map engine: it shows an empty area, and
 * [getMapAsync] hands its in-memory [HuaweiMap] to the callback on the main thread.
 */
open class SupportMapFragment : Fragment() {

    private val map = HuaweiMap()

    fun getMapAsync(callback: OnMapReadyCallback) {
        Handler(Looper.getMainLooper()).post { callback.onMapReady(map) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)
}
