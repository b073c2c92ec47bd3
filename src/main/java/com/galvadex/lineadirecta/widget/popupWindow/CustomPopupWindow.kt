/*
 * Shows an info bubble made of two popups: an arrow below the given view and, below the arrow, a
 * message box with a close icon.
 */
package com.galvadex.lineadirecta.widget.popupWindow

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.galvadex.lineadirecta.R

class CustomPopupWindow {

    companion object {
        @JvmStatic
        fun showPopUpInfo(context: Context, view: View, message: String) {

            val arrowView = LayoutInflater.from(context).inflate(R.layout.dialog_popup_info_arrow,null)
            val messageView = LayoutInflater.from(context).inflate(R.layout.dialog_popup_info,null)

            messageView.findViewById<TextView>(R.id.tvMessage).text = message
            val popUpInfoArrow = PopupWindow(arrowView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            val popupInfo = PopupWindow(messageView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)

            // Shifts the arrow left by half the anchor's width; for example, a 200 px anchor moves
            // it 100 px.
            popUpInfoArrow.showAsDropDown(view, -view.width/2, 0, Gravity.CENTER)
            // The message popup is anchored to the arrow's view, so it opens directly under the
            // arrow rather than under the original view.
            popupInfo.showAsDropDown(arrowView, 0, 0, Gravity.START)
            // When the message is dismissed, by the close icon or any other way, the arrow is
            // dismissed too, so it is not left on screen by itself.
            popupInfo.setOnDismissListener { if (!popupInfo.isShowing) popUpInfoArrow.dismiss() }
            messageView.findViewById<ImageView>(R.id.ivClose).setOnClickListener { popupInfo.dismiss() }
        }
    }
}
