package com.galvadex.lineadirecta.ui.home

import android.view.View
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.dialog.simple.SimpleDialogData
import com.galvadex.lineadirecta.dialog.simple.SimpleDialogListener
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import es.babel.easymvvm.core.dialog.EmaDialogProvider

/**
 * Asks before closing the session. The close-session poll is looked up while the question shows:
 * when the person confirms and a poll is waiting, the poll opens (it ends the session when
 * answered or left); otherwise the session ends at once.
 */
internal class ActionCloseSessionClickListener(
    private val viewModel: HomeViewModel,
    private val mainToolbarsVm: MainToolbarsViewModel,
    private val dialog: EmaDialogProvider
) : View.OnClickListener {
    override fun onClick(view: View) {
        mainToolbarsVm.getQuestions(viewModel.user?.refPerson.orEmpty()) { }
        dialog.show(
            SimpleDialogData(
                title = view.context.getString(R.string.dialog_close_session_title),
                message = view.context.getString(R.string.dialog_close_session_message),
                acceptBtnText = view.context.getString(R.string.accept),
                cancel = view.context.getString(R.string.cancel)
            )
        )
        dialog.setDialogListener(object : SimpleDialogListener {
            override fun onConfirmClicked() {
                dialog.hide()
                if (mainToolbarsVm.pollQuestions != null) mainToolbarsVm.onActionNavigationPolls()
                else viewModel.onActionDialogCloseSessionAccepted()
            }

            override fun onCancelClicked() {
                dialog.hide()
            }

            override fun onBackPressed() {
                dialog.hide()
            }
        })
    }
}
