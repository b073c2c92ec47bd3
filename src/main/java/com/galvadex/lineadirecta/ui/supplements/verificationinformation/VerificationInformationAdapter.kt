/*
 * Shows a list of plain strings, one per row, writing each one into the single text view of the
 * coverage-change item layout.
 */
package com.galvadex.lineadirecta.ui.supplements.verificationinformation

import android.view.View
import android.widget.TextView

import com.galvadex.lineadirecta.R

import es.babel.easymvvm.android.ui.EmaRecyclerAdapter

class VerificationInformationAdapter(override val listItems: List<String>) :
    EmaRecyclerAdapter<String>() {

    override val layoutItemId: Int?
        get() = R.layout.item_verification_information_coverage_change

    override fun View.bind(item: String, viewType: Int) {
        findViewById<TextView>(R.id.tvVerificationInformationCoverageChange).text = item
    }
}
