/*
 * Forwards every finished edit of the mobile phone field to
 * ClientDataViewModel.onActionChangeEditTextPhone and ignores the other two callbacks. A null
 * Editable is sent as an empty string.
 */
package com.galvadex.lineadirecta.ui.clientdata

import android.text.Editable
import android.text.TextWatcher

/**
 * Mirrors the mobile phone field into the view model state.
 */
class ClientDataPhoneTextWatcher(private val viewModel: ClientDataViewModel) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        viewModel.onActionChangeEditTextPhone(s?.toString().orEmpty())
    }
}
