package com.galvadex.lineadirecta.ui.clientdata

import android.text.Editable
import android.text.TextWatcher

/**
 * The address is only shown here, never edited, so its changes are not kept in the state.
 */
class ClientDataAddressNotificationTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {}
}
