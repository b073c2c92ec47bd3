// Stand-in for the es.babel.easymvvm library, written from the app's callers.
package es.babel.easymvvm.core.dialog

/**
 * Shows and hides one dialog. The listener can be given by property or by setDialogListener.
 */
interface EmaDialogProvider {

    @Suppress("INAPPLICABLE_JVM_NAME")
    @set:JvmName("assignDialogListener")
    var dialogListener: EmaDialogListener?

    fun show(data: EmaDialogData? = null)

    fun hide()

    fun setDialogListener(dialogListener: EmaDialogListener?)
}
