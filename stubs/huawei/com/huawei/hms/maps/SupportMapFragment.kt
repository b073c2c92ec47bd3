// Stand-in for the Huawei HMS map SDK (not served by any registry): only the members this app calls.
package com.huawei.hms.maps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

/**
 * The fragment that would hold a map. This stand-in has no map engine: it shows an empty area,
 * and as no map ever exists, callbacks given to [getMapAsync] are never called.
 */
open class SupportMapFragment : Fragment() {

    fun getMapAsync(callback: OnMapReadyCallback) = Unit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)
}
