// Stand-in for the es.babel.easymvvm library, written from the app's callers.
package es.babel.easymvvm.android.ui.dialog

import androidx.fragment.app.FragmentManager
import es.babel.easymvvm.core.dialog.EmaDialogData
import es.babel.easymvvm.core.dialog.EmaDialogListener
import es.babel.easymvvm.core.dialog.EmaDialogProvider

/**
 * Shows a new dialog from generateDialog with the given data and the current listener, replacing
 * the one shown before, and hides it.
 */
abstract class EmaBaseDialogProvider(private val fragmentManager: FragmentManager) : EmaDialogProvider {

    private var dialog: EmaBaseDialog<*>? = null

    @Suppress("INAPPLICABLE_JVM_NAME")
    @set:JvmName("assignDialogListener")
    override var dialogListener: EmaDialogListener? = null
        set(value) {
            field = value
            dialog?.dialogListener = value
        }

    abstract fun generateDialog(): EmaBaseDialog<*>

    override fun show(data: EmaDialogData?) {
        hide()
        if (fragmentManager.isDestroyed) return
        @Suppress("UNCHECKED_CAST")
        val newDialog = generateDialog() as EmaBaseDialog<EmaDialogData>
        newDialog.dialogData = data
        newDialog.dialogListener = dialogListener
        dialog = newDialog
        fragmentManager.beginTransaction().add(newDialog, newDialog.javaClass.name).commitAllowingStateLoss()
    }

    override fun hide() {
        dialog?.let { if (it.isAdded || !fragmentManager.isDestroyed) it.dismissAllowingStateLoss() }
        dialog = null
    }

    override fun setDialogListener(dialogListener: EmaDialogListener?) {
        this.dialogListener = dialogListener
    }
}
