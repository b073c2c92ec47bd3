/*
 * Fills a change-app dialog with the title, description and button label from ChangeAppDialogData.
 * It then routes the button and the cross icon to ChangeAppDialogListener callbacks.
 */
package com.galvadex.lineadirecta.dialog.changeApp

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.galvadex.lineadirecta.R
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialog

class ChangeAppDialog : EmaBaseDialog<ChangeAppDialogData>() {

    override val layoutId = R.layout.dialog_change_app

    override fun setupData(data: ChangeAppDialogData, view: View) {
        data.run {
            view.findViewById<TextView>(R.id.tvChangeAppDialogTitle).text = title
            view.findViewById<TextView>(R.id.tvChangeAppDialogDescription).text = description
            // The same button gets its click handler below; its label comes from accept.
            view.findViewById<Button>(R.id.bChangeAppDialog).text = this.accept
        }
        (dialogListener as? ChangeAppDialogListener)?.run {
            view.findViewById<Button>(R.id.bChangeAppDialog)
                .setOnClickListener { onConfirmClicked() }
            view.findViewById<ImageView>(R.id.ivDialogInfoCross)
                .setOnClickListener { onCancelClicked() }
        }
        // Back presses and taps outside can also dismiss this dialog.
        setCancelable(true)
    }
}
