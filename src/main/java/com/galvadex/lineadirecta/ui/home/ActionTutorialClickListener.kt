/*
 * Forwards a click on whatever view it is attached to into HomeViewModel.onActionTutorialClicked,
 * ignoring the view.
 */
package com.galvadex.lineadirecta.ui.home

import android.view.View

internal class ActionTutorialClickListener(private val viewModel: HomeViewModel) : View.OnClickListener {
    override fun onClick(view: View) {
        viewModel.onActionTutorialClicked()
    }
}
