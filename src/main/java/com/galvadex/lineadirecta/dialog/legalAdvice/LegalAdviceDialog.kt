/*
 * Shows a legal notice inside a scroll view and lets the user confirm only after reaching its end
 * and turning on the read switch. setupData does the wiring. The close cross, confirm button and
 * more-info text call the listener. The scroll listener unlocks the switch near the bottom. The
 * switch then enables the confirm button and reports its state through the data's callback.
 */
package com.galvadex.lineadirecta.dialog.legalAdvice

import android.graphics.PorterDuff
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.Switch
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.domain.model.DocumentationDownloadModel
import com.galvadex.lineadirecta.widget.updateThumbColor

import es.babel.easymvvm.android.ui.dialog.EmaBaseDialog

class LegalAdviceDialog(

) : EmaBaseDialog<LegalAdviceDialogData>() {

    override val layoutId: Int
        get() { return R.layout.dialog_legal_advice }

    /**
     * Buttons are wired only when the dialog listener implements LegalAdviceDialogListener;
     * otherwise no click handlers are attached here.
     */
    override fun setupData(data: LegalAdviceDialogData, view: View) {
        (dialogListener as? LegalAdviceDialogListener)?.also {
            initializeConfirmButton(view, data.downloadItem, it)
            initializeCancelButton(view, it)
            initializeMoreInfoButton(view, it)
        }
        if(data.blackCross) initializeBlackCancel(view)
        initializeReadedListener(view)
        initializeCheckedSwitch(view, data.currentEnabled, data.stateChanged)

        // With the default data, cancelable is false, so back presses and outside taps don't
        // dismiss the dialog.
        setCancelable(data.cancelable)
        view.findViewById<Switch>(R.id.swLegalAdviceReaded).updateThumbColor()
    }

    // Enables the "read" switch once the content has been scrolled to (near) the bottom
    private fun initializeReadedListener(view: View) {
        (view.findViewById<ScrollView>(R.id.srlContainer)).setOnScrollChangeListener(object : View.OnScrollChangeListener{
            override fun onScrollChange(
                sclView: View?,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                with(sclView as ScrollView) {
                    val lastChild = getChildAt(childCount - 1)
                    // Pixels of content still below the visible area; e.g. last child bottom 2000,
                    // height 800 and scrollY 1195 give 5, which unlocks the switch.
                    val diff = lastChild.bottom - (height + this.scrollY)
                    // Scrolling back up never disables the switch again.
                    if (diff <= 10) {
                        view.findViewById<Switch>(R.id.swLegalAdviceReaded).updateThumbColor()
                        view.findViewById<Switch>(R.id.swLegalAdviceReaded).isEnabled = true
                    }
                }
            }
        })
    }

    /**
     * The listener is set before isChecked, so starting checked fires it and calls
     * stateChanged(true) during setup.
     */
    private fun initializeCheckedSwitch(view: View, checked: Boolean, stateChanged: ((Boolean) -> Unit)?) {
        view.findViewById<Switch>(R.id.swLegalAdviceReaded)
            .setOnCheckedChangeListener { _, isChecked ->
                view.findViewById<Button>(R.id.btnLegalAdvice).checkButtonColor(isChecked)
                stateChanged?.invoke(isChecked)
                view.findViewById<Switch>(R.id.swLegalAdviceReaded).updateThumbColor()
                view.findViewById<Button>(R.id.btnLegalAdvice).isEnabled = isChecked
            }
        view.findViewById<Button>(R.id.btnLegalAdvice).checkButtonColor(checked)
        // Starting unchecked leaves the switch disabled until the scroll listener sees the bottom.
        view.findViewById<Switch>(R.id.swLegalAdviceReaded).isEnabled = checked
        view.findViewById<Switch>(R.id.swLegalAdviceReaded).isChecked = checked
        view.findViewById<Button>(R.id.btnLegalAdvice).isEnabled = checked
    }

    private fun initializeConfirmButton(
        view: View,
        document: DocumentationDownloadModel,
        listener: LegalAdviceDialogListener
    ) {
        view.findViewById<Button>(R.id.btnLegalAdvice).setOnClickListener {
            // Passes the item from the dialog data, which defaults to an empty
            // DocumentationDownloadModel.
            listener.onConfirmClicked(document)
        }
    }

    private fun initializeBlackCancel(view: View) {
        // Tints the close cross with a single color; SRC_IN keeps only its shape.
        view.findViewById<ImageView>(R.id.ivDialogSimpleCross).setColorFilter(
            ContextCompat.getColor(requireContext(), R.color.colorCalendarText),
            PorterDuff.Mode.SRC_IN
        )
    }

    private fun initializeCancelButton(
        view: View,
        listener: LegalAdviceDialogListener
    ) {
        view.findViewById<ImageView>(R.id.ivDialogSimpleCross).setOnClickListener {
            listener.onCancelClicked()
        }
    }

    private fun initializeMoreInfoButton(
        view: View,
        listener: LegalAdviceDialogListener
    ) {
        view.findViewById<TextView>(R.id.tvMoreInfo).setOnClickListener {
            listener.onMoreInfoClicked()
        }
    }


    /**
     * White text when the switch is on and grey when it is off, matching the button's enabled
     * state.
     */
    fun Button.checkButtonColor(state: Boolean) {
        setTextColor(
            if (state) {
                this.resources.getColor(R.color.white, null)
            } else {
                this.resources.getColor(R.color.grey_text, null)
            }
        )
    }

}
