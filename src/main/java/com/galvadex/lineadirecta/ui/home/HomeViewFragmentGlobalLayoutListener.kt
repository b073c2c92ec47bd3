/*
 * Waits for the first layout pass in which measuredView has a nonzero width and height, then
 * unregisters itself and caps the width of the home user-name text so that it and the user image
 * fit within 90% of the screen width.
 */
package com.galvadex.lineadirecta.ui.home

import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.data.utils.DisplayUtils

class HomeViewFragmentGlobalLayoutListener(
    private val measuredView: View,
    private val fragment: HomeViewFragment,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (measuredView.measuredWidth > 0 &&
            measuredView.measuredHeight > 0
        ) {
            // Removing the listener first makes the sizing run once; passes where either dimension
            // is still zero leave it registered for the next layout.
            measuredView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val textView = fragment.view!!.findViewById<TextView>(R.id.tvHomeUserName)
            // Example: a 1080 px screen and a 120 px image give 1080 * 0.9 - 120 = 852 px as
            // maxWidth, with any fraction dropped by toInt.
            textView?.let { textview ->

                textview.maxWidth = (
                    DisplayUtils.getScreenWidth(
                            fragment.requireActivity()
                        ) * 0.9F - fragment
                            .view!!
                            .findViewById<ImageView>(R.id.ivHomeUser)
                            .width
                    ).toInt()
            }
        }
    }
}
