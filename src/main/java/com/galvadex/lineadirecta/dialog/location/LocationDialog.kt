/*
 * Asks the user for a kilometer value or a checkbox choice before sending. The Send button is
 * enabled only while the kilometer field has text or the checkbox is checked. The text watcher and
 * the checkbox listener each recompute this same rule, so a change to either one updates the
 * button. Clicks on the cross and on Send reach the host only when dialogListener is a
 * LocationDialogListener.
 */
package com.galvadex.lineadirecta.dialog.location

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import com.galvadex.lineadirecta.R
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialog
import es.babel.easymvvm.core.dialog.EmaDialogData

class LocationDialog: EmaBaseDialog<EmaDialogData>() {

    override val layoutId = R.layout.dialog_location


    override fun setupData(data: EmaDialogData, view: View) {

        // These are reset before the listeners are attached, so the dialog starts unchecked with
        // Send disabled and no callback fires.
        view.findViewById<CheckBox>(R.id.cbTowMapCheckBox).isChecked = false
        view.findViewById<Button>(R.id.bTowMapSend).isEnabled = false

        view.findViewById<EditText>(R.id.etTowMapUserKilometer).addTextChangedListener(object:
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {

                // The checkbox is read at the moment of the change, so clearing the text keeps
                // Send enabled while the box is checked.
                view.findViewById<Button>(R.id.bTowMapSend).isEnabled =
                    s.toString().isNotEmpty() || view.findViewById<CheckBox>(R.id.cbTowMapCheckBox).isChecked
            }
        })

        view.findViewById<CheckBox>(R.id.cbTowMapCheckBox).setOnCheckedChangeListener(object:
            CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                view.findViewById<Button>(R.id.bTowMapSend).isEnabled =
                    isChecked || view.findViewById<EditText>(R.id.etTowMapUserKilometer).text.toString().isNotEmpty()
            }
        })

        (dialogListener as? LocationDialogListener)?.let { listener ->

            view.findViewById<ImageView>(R.id.ivDialogSimpleCross).setOnClickListener {
                listener.onCancelClicked()
            }

            view.findViewById<Button>(R.id.bTowMapSend).setOnClickListener {

                val distance = view.findViewById<EditText>(R.id.etTowMapUserKilometer).text.toString()

                val checkBox = view.findViewById<CheckBox>(R.id.cbTowMapCheckBox).isChecked

                // The raw text is passed without parsing, so with the box checked it can be empty,
                // for example ("", true).
                listener.onConfirmKmClicked(distance, checkBox)
            }
        }
        isCancelable = false
    }
}
