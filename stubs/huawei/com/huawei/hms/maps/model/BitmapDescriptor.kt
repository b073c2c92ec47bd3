// Stand-in for the Huawei HMS map SDK (not served by any registry): only the members this app calls.
package com.huawei.hms.maps.model

import android.graphics.Bitmap

/** An image for a marker, made by [BitmapDescriptorFactory]. */
class BitmapDescriptor internal constructor(internal val bitmap: Bitmap)
