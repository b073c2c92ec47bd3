package com.galvadex.lineadirecta.dialog.suma

import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.isDarkMode

import es.babel.easymvvm.android.ui.dialog.EmaBaseDialog
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialogProvider
import es.babel.easymvvm.core.dialog.EmaDialogData
import es.babel.easymvvm.core.dialog.EmaDialogListener

/**
 * Dialog da Suma. / Dialogo Suma. / Suma dialog.
 *
 * @see SumaDialog.Data
 * @see SumaDialog.Listener
 * @see SumaDialog.Provider
 */
class SumaDialog : EmaBaseDialog<SumaDialog.Data>() {

    /**
     * Elementos da UI do Dialog Suma / Elementos de la UI del Dialogo Suma / Suma Dialog UI Elements
     */
    override val layoutId = R.layout.dialog_suma

    /**
     * Dialog de suma. Cambiamos el texto y los listeners. / Dialog da suma. Mudamos o texto e os listeners / Suma Dialog. We change texts and listeners.
     */
    override fun setupData(data: Data, view: View) {
        // Non cancelable: so responde aos seus botons. / No cancelable: solo responde a sus botones. / Not cancelable: it only responds to its buttons.
        isCancelable = false
        setListeners(view)
        setText(view, data)
        setTitleTextColor(view)
        setCancelButtonVisibility(view, data)
    }

    /**
     * Listeners da Suma. Recoxemos o listener que desexamos subministrar. / Listeners da Suma. Collemos o listener que queremos subministrar. / Suma listeners. We get the listeners to supply.
     */
    private fun setListeners(view: View) {
        (dialogListener as? Listener)?.run {
            // This runs only when dialogListener implements Listener. Otherwise no button reacts,
            // and because the dialog is not cancelable, back and outside taps do not close it
            // either.
            view.findViewById<Button>(R.id.btSumaAccept).setOnClickListener { onConfirmClicked() }
            // The cancel button reports onSecondaryConfirmClicked. The cross icon is the one that
            // reports onCancelClicked.
            view.findViewById<Button>(R.id.btSumaCancel).setOnClickListener { onSecondaryConfirmClicked() }
            view.findViewById<ImageView>(R.id.ivSumaCross).setOnClickListener { onCancelClicked() }
        }
    }

    /**
     * Configuramos o texto da Suma. / Configuramos o texto da Suma. / We configure the text of the Suma.
     */
    private fun setText(view: View, data: Data) {
        // A null title, message or accept leaves the text that dialog_suma defines.
        data.title?.let { view.findViewById<TextView>(R.id.tvSumaTitle).text = it }
        data.message?.let {
            // The message is parsed as HTML, so tags are rendered and a literal '<' or '&' must be
            // escaped by the caller.
            view.findViewById<TextView>(R.id.tvSumaMessage).text = Html.fromHtml(it)
        }
        data.accept?.run {
            view.findViewById<Button>(R.id.btSumaAccept).text = this
        }

    }

    private fun setTitleTextColor(view: View) {
        // Only dark mode overrides the title colour. In light mode the layout colour stays.
        if (requireContext().isDarkMode()) {
            view.findViewById<TextView>(R.id.tvSumaTitle)
                    .run { setTextColor(requireContext().getColor(R.color.white)) }
        }
    }

    private fun setCancelButtonVisibility(view: View, data: Data) {
        view.findViewById<Button>(R.id.btSumaCancel).run {
            // GONE also removes the button's space from the layout. Visibility is set in both
            // branches, so hideCancel false always shows the button.
            visibility = if (data.hideCancel) View.GONE else View.VISIBLE
        }
    }

    /**
     * Data de Suma. / Data da Suma. / Suma Data.
     *
     * @param proportionWidth Proporcion do Dialog. / Proporcion do Dialog. / Dialog proportion.
     * @param title Titulo da Suma. / Titulo da Suma. / Suma title.
     * @param message Texto da Suma. / Texto da Suma. / Suma text.
     * @param accept Texto do boton aceptar. / Texto do botón aceptar. / Accept button text.
     * @param hideCancel Se deseja ocultar o boton cancelar. / Se queres ocultar o botón cancelar. / If you want to hide the cancel button.
     */
    data class Data(
            val title: String? = null,
            val message: String? = null,
            val accept: String? = null,
            val hideCancel: Boolean = false,
            override val proportionWidth: Float = 0.9f,
            override val proportionHeight: Float? = null
    ) : EmaDialogData

    /**
     * Listeners para os botons da Suma. / Listeners para os botones da Suma. / Suma buttons listeners.
     */
    interface Listener : EmaDialogListener {

        /**
         * Listener para o boton de cancelar. / Listener para o botón de cancelar. / Cancel button listener.
         */
        fun onSecondaryConfirmClicked()

        /**
         * Listener para o boton de aceptar. / Listener para o botón de aceptar. / Accept button listener.
         */
        fun onConfirmClicked()

        /**
         * Listener para o boton X. / Listener para o botón X. / Listener for the X button.
         */
        fun onCancelClicked()

    }

    /**
     * Provider para instanciar a Dialog da Suma. / Provider para instanciar o Dialogo de Suma / Provider to instantiate the Suma Dialog.
     *
     * @param fragmentManager Manager de Fragments da actividade que o chama. / Manager de Fragments da actividade que o chama. / Activity Fragment Manager that calls this.
     */
    class Provider(fragmentManager: FragmentManager) : EmaBaseDialogProvider(fragmentManager) {

        /**
         * Returns a new dialog on every call. Data and listener are not set here.
         */
        override fun generateDialog(): EmaBaseDialog<*> = SumaDialog()

    }
}
