/*
 * Shows each BeanCondicionedModel's description in a row and reports a tap on that row to
 * itemClicked, passing the row's item.
 */
package com.galvadex.lineadirecta.ui.documentation.download.adapter

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.domain.model.BeanCondicionedModel

import es.babel.easymvvm.android.ui.EmaRecyclerAdapter

class DownloadCondicionedDocumentationAdapter(
    override var listItems: List<BeanCondicionedModel>,
    private val itemClicked: (BeanCondicionedModel) -> Unit
) : EmaRecyclerAdapter<BeanCondicionedModel>() {

    override val layoutItemId: Int? = R.layout.item_condicioned_documentation_download

    override fun View.bind(item: BeanCondicionedModel, viewType: Int) {
        findViewById<TextView>(R.id.tvDocumentation).text = item.description
        // The listener sits on the row's whole ConstraintLayout, so a tap anywhere in the row
        // counts. It is reset on every bind, so a recycled row reports its current item.
        findViewById<ConstraintLayout>(R.id.clItemDownload).setOnClickListener {
            itemClicked(item)
        }
    }

}
