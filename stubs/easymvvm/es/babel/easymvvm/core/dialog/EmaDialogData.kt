// Stand-in for the es.babel.easymvvm library, written from the app's callers.
package es.babel.easymvvm.core.dialog

/**
 * Data shown by a dialog. The proportions are fractions of the screen width and height; null keeps the layout's size.
 */
interface EmaDialogData {
    val proportionWidth: Float?
    val proportionHeight: Float?
}
