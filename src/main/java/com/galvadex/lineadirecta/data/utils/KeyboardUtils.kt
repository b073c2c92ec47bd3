package com.galvadex.lineadirecta.data.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardUtils {

    /**
     * Hides the keyboard from whatever view holds the focus in the activity.
     */
    fun hideSoftInput(activity: Activity) {
        val view = activity.currentFocus ?: activity.window?.decorView ?: return
        inputMethodManager(activity)?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Without a view, the focused view of the activity is used.
     */
    fun hideKeyboard(activity: Activity, view: View?) {
        val target = view ?: activity.currentFocus ?: activity.window?.decorView ?: return
        inputMethodManager(activity)?.hideSoftInputFromWindow(target.windowToken, 0)
    }

    /**
     * The view takes the focus before the keyboard opens for it. Without a view, the keyboard
     * opens for the focused view of the activity.
     */
    fun showKeyboard(activity: Activity, view: View? = null) {
        val target = view ?: activity.currentFocus
        if (target != null) {
            target.requestFocus()
            inputMethodManager(activity)?.showSoftInput(target, InputMethodManager.SHOW_IMPLICIT)
        } else {
            @Suppress("DEPRECATION")
            inputMethodManager(activity)?.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
        }
    }

    private fun inputMethodManager(activity: Activity) =
        activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
}
