/*
 * Shows each string in a mutable list as one row of item_verification_info, passing the text
 * through RegexUtils.fromHtml before setting it.
 */
package com.galvadex.lineadirecta.ui.verification.info

import android.view.View
import android.widget.TextView

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.data.utils.RegexUtils

import es.babel.easymvvm.android.ui.EmaRecyclerAdapter

class VerificationInfoAdapter(override val listItems: MutableList<String>) : EmaRecyclerAdapter<String>() {

    override val layoutItemId: Int = R.layout.item_verification_info

    override fun View.bind(item: String, viewType: Int) {
        findViewById<TextView>(R.id.tvItemVerificationInfo).apply {
            // Items are formatted by RegexUtils.fromHtml rather than assigned as raw text.
            text = RegexUtils.fromHtml(item)
        }
    }
}
