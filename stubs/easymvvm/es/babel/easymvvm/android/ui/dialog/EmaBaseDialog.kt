// Stand-in for the es.babel.easymvvm library, written from the app's callers.
package es.babel.easymvvm.android.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import es.babel.easymvvm.core.dialog.EmaDialogData
import es.babel.easymvvm.core.dialog.EmaDialogListener

/**
 * Dialog that inflates layoutId and fills it from its data with setupData. Back goes to the
 * listener's onBackPressed when there is a listener. Proportions given in the data size the window
 * as fractions of the screen.
 */
abstract class EmaBaseDialog<T : EmaDialogData> : DialogFragment() {

    abstract val layoutId: Int

    var dialogListener: EmaDialogListener? = null

    var dialogData: T? = null

    abstract fun setupData(data: T, view: View)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            setOnKeyListener { _, keyCode, event ->
                val listener = dialogListener
                if (keyCode == KeyEvent.KEYCODE_BACK && listener != null) {
                    if (event.action == KeyEvent.ACTION_UP) listener.onBackPressed()
                    true
                } else false
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialogData?.let { setupData(it, view) }
    }

    override fun onStart() {
        super.onStart()
        val data = dialogData ?: return
        val window = dialog?.window ?: return
        if (data.proportionWidth == null && data.proportionHeight == null) return
        val metrics = resources.displayMetrics
        val attributes = window.attributes
        val width = data.proportionWidth?.let { (metrics.widthPixels * it).toInt() } ?: attributes.width
        val height = data.proportionHeight?.let { (metrics.heightPixels * it).toInt() } ?: attributes.height
        window.setLayout(width, height)
    }
}
