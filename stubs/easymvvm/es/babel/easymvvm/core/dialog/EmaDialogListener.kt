// Stand-in for the es.babel.easymvvm library, written from the app's callers.
package es.babel.easymvvm.core.dialog

interface EmaDialogListener {
    fun onBackPressed()
}
