/*
 * Forwards a click on whatever view it is attached to into
 * HomeViewModel.onActionPersonalDataClicked, ignoring the view.
 */
package com.galvadex.lineadirecta.ui.home

import android.view.View

internal class ActionPersonalDataClickListener(private val viewModel: HomeViewModel) : View.OnClickListener {
    override fun onClick(view: View) {
        viewModel.onActionPersonalDataClicked()
    }
}
