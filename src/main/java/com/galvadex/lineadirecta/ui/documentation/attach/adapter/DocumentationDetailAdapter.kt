/*
 * Shows each documentation file as a row with its name and size. Tapping a row's delete icon
 * passes that item to the deleteItem callback, which decides what removal means.
 */
package com.galvadex.lineadirecta.ui.documentation.attach.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.model.FileUpdateDocumentation
import es.babel.easymvvm.android.ui.EmaRecyclerAdapter

class DocumentationDetailAdapter(
    override var listItems: List<FileUpdateDocumentation>,
    private val deleteItem: (FileUpdateDocumentation) -> Unit
) : EmaRecyclerAdapter<FileUpdateDocumentation>() {

    override val layoutItemId: Int = R.layout.item_documentation_detail

    override fun View.bind(item: FileUpdateDocumentation, viewType: Int) {
        findViewById<TextView>(R.id.tvDocumentationItemTitle).text = item.fileName
        // Every dot becomes a comma, so a size of "1.5" shows as "1,5".
        findViewById<TextView>(R.id.ivDocumentationItemSubtitle).text = item.fileSize?.replace(".",",")
        findViewById<ImageView>(R.id.ivDocumentationItemDelete).setOnClickListener {
            deleteItem(item)
        }
    }
}
