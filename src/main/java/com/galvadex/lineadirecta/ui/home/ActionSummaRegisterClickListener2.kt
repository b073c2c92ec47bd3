/*
 * Forwards a click to HomeViewModel.onActionSummaRegister, the same call
 * ActionSummaRegisterClickListener makes.
 */
package com.galvadex.lineadirecta.ui.home

import android.view.View

internal class ActionSummaRegisterClickListener2(private val viewModel: HomeViewModel) : View.OnClickListener {
    override fun onClick(view: View) {
        viewModel.onActionSummaRegister()
    }
}
