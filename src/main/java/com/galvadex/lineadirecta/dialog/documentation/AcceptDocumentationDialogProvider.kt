/*
 * Connects a concrete dialog type to EmaBaseDialogProvider, passing the FragmentManager on to it.
 */
package com.galvadex.lineadirecta.dialog.documentation

import androidx.fragment.app.FragmentManager

import es.babel.easymvvm.android.ui.dialog.EmaBaseDialog
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialogProvider

class AcceptDocumentationDialogProvider(fragmentManager: FragmentManager) : EmaBaseDialogProvider(fragmentManager) {
    /**
     * Builds a new AcceptDocumentationDialog on every call instead of reusing one.
     */
    override fun generateDialog(): EmaBaseDialog<*> = AcceptDocumentationDialog()
}
