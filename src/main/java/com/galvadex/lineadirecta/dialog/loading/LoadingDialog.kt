/*
 * Shows a loading dialog that the user cannot dismiss, using the title and message from
 * LoadingDialogData. An empty title hides the title view, and dark mode recolors both texts.
 */
package com.galvadex.lineadirecta.dialog.loading

import android.view.View
import android.widget.TextView
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.isDarkMode
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialog

class LoadingDialog : EmaBaseDialog<LoadingDialogData>() {

    override val layoutId = R.layout.dialog_loading

    override fun setupData(data: LoadingDialogData, view: View) {
        view.findViewById<TextView>(
            R.id.tvDialogLoadingTitle
        ).text = data.title
        view.findViewById<TextView>(
            R.id.tvDialogLoadingMessage
        ).text = data.message

        // Both branches set visibility, so the result depends only on the current title and never
        // on an earlier setup. For example, "" gives GONE and "Wait" gives VISIBLE.
        if (data.title.isEmpty()) {
            view.findViewById<TextView>(
                R.id.tvDialogLoadingTitle
            ).visibility = View.GONE
        } else {
            view.findViewById<TextView>(
                R.id.tvDialogLoadingTitle
            ).visibility = View.VISIBLE
        }

        // Only dark mode changes the colors; in light mode the texts keep whatever the layout
        // defines.
        if (requireContext().isDarkMode()) {
            view.findViewById<TextView>(
                R.id.tvDialogLoadingTitle
            ).setTextColor(
                requireContext().getColor(R.color.white)
            )
            view.findViewById<TextView>(
                R.id.tvDialogLoadingMessage
            ).setTextColor(
                requireContext().getColor(R.color.davidGray)
            )
        }
        // With this set, back presses and outside taps do not close the dialog, so it stays until
        // code hides it.
        isCancelable = false
    }
}
