/*
 * Binds each promotion string into an item_promotion row with a 1-based number. When typeOfEntity
 * is non-empty, it swaps the text of the last row for an entity-specific string.
 */
package com.galvadex.lineadirecta.dialog.promotions

import android.text.Html
import android.view.View
import android.widget.TextView
import com.galvadex.lineadirecta.R
import es.babel.easymvvm.android.ui.EmaRecyclerAdapter

class PromotionsDialogAdapter(
    override val listItems: MutableList<String>,
    val typeOfEntity: String
): EmaRecyclerAdapter<String>() {

    override val layoutItemId: Int = R.layout.item_promotion

    override fun View.bind(item:  String, viewType: Int) {
        findViewById<TextView>(R.id.tvPromotionItemText).text = item
        // The number comes from indexOf, so duplicate strings all show the position of the first
        // occurrence; for example, items [a, b, a] display 1, 2, 1.
        findViewById<TextView>(R.id.tvPromotionNumber).text = (listItems.indexOf(item) + 1).toString()
        // The last item is replaced by an entity-specific text
        if(item == listItems.last() &&typeOfEntity.isNotEmpty()){
            // The match is by value, so any row equal to the last string is replaced. Names
            // containing Cepsa in any case get a fixed string, and other names are formatted into
            // a template and rendered as HTML.
            findViewById<TextView>(R.id.tvPromotionItemText).text =
                if (typeOfEntity.contains("Cepsa", true)) {
                    context.resources.getString(R.string.dialog_promotions_item_3_cepsa)
                } else {
                    Html.fromHtml(
                        String.format(
                            context.resources.getString(
                                R.string.dialog_promotions_item_3
                            ), typeOfEntity
                        )
                    )
                }
        }

    }


}
