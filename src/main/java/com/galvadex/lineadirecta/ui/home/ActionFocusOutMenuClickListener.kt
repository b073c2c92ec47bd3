/*
 * Forwards a click on whatever view it is attached to into HomeViewModel.onActionFocusOutMenu,
 * ignoring the view.
 */
package com.galvadex.lineadirecta.ui.home

import android.view.View

internal class ActionFocusOutMenuClickListener(private val viewModel: HomeViewModel) : View.OnClickListener {
    override fun onClick(view: View) {
        viewModel.onActionFocusOutMenu()
    }
}
