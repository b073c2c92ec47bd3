package com.galvadex.lineadirecta.dialog.timeout

import android.view.View
import android.widget.Button

import androidx.fragment.app.FragmentManager

import com.galvadex.lineadirecta.R

import es.babel.easymvvm.android.ui.dialog.EmaBaseDialog
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialogProvider
import es.babel.easymvvm.core.dialog.EmaDialogData
import es.babel.easymvvm.core.dialog.EmaDialogListener

/**
 * Dialog de time out / Dialogo de time out / Time out dialog
 *
 * @see TimeOutDialog.Data
 * @see TimeOutDialog.Listener
 * @see TimeOutDialog.Provider
 */
class TimeOutDialog : EmaBaseDialog<TimeOutDialog.Data>() {

    override val layoutId = R.layout.dialog_timeout

    override fun setupData(data: Data, view: View) {
        // Unlike SumaDialog, this can be dismissed by back press or an outside tap, and
        // onConfirmClicked is then not called from here.
        isCancelable = true

        // Does nothing unless dialogListener implements Listener. The dialog is not dismissed here
        // after the click.
        view.findViewById<Button>(R.id.bDialogTimeoutAccept).setOnClickListener { (dialogListener as? Listener)?.onConfirmClicked() }

    }

    /**
     * Carries no content, only the sizing fields, with width defaulting to 0.8.
     */
    data class Data(
            override val proportionWidth: Float = 0.8f,
            override val proportionHeight: Float? = null
    ) : EmaDialogData

    interface Listener : EmaDialogListener {
        fun onConfirmClicked()
    }

    /**
     * Provider para instanciar a Dialog da time out. / Provider para instanciar el Dialogo del time out /  Provider to instantiate the time out Dialog.
     *
     * @param fragmentManager Manager de Fragments da actividade que o chama. / Manager de Fragments da actividade que o chama. / Activity Fragment Manager that calls this.
     */
    class Provider(fragmentManager: FragmentManager) : EmaBaseDialogProvider(fragmentManager) {

        override fun generateDialog(): EmaBaseDialog<*> =
            TimeOutDialog()
    }
}
