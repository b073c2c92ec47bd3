/*
 * Forwards a click on whatever view it is attached to into HomeViewModel.onActionSummaRegister,
 * ignoring the view.
 */
package com.galvadex.lineadirecta.ui.home

import android.view.View

internal class ActionSummaRegisterClickListener(private val viewModel: HomeViewModel) : View.OnClickListener {
    override fun onClick(view: View) {
        viewModel.onActionSummaRegister()
    }
}
