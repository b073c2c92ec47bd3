/*
 * Renders each PoliceModel as one row of the selector list. It converts the item to its selector
 * presentation model, picks a drawable by policy type, loads the row icon with Glide, and fills
 * the title and subtitle. The subtitle's style depends on whether it is empty and on dark mode.
 * Row clicks pass the bound item to the callback given by the owner, which also supplies the list.
 */
package com.galvadex.lineadirecta.ui.selector

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.applyNormalCarplateDarkModeStyle
import com.galvadex.lineadirecta.applyNormalCarplateStyle
import com.galvadex.lineadirecta.applyNotCarplateStyle
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.inject.GlideApp
import com.galvadex.lineadirecta.isDarkMode
import com.galvadex.lineadirecta.model.toSelectorPresentationModel

import es.babel.easymvvm.android.ui.EmaRecyclerAdapter

class SelectorAdapter(
    override val listItems: MutableList<PoliceModel>,
    private val itemListener: (PoliceModel) -> Unit) : EmaRecyclerAdapter<PoliceModel>() {

    override val layoutItemId = R.layout.item_selector

    /**
     * Runs for every row bind. Title, image URL and subtitle come from the presentation model, and
     * the subtitle may still be rewritten for HOME.
     */
    override fun View.bind(item: PoliceModel, viewType: Int) {
        val itemView = this
        val sModel = item.toSelectorPresentationModel()
        val titleImageUrl = sModel.imageUrl
        val title = sModel.title
        var subtitle = sModel.subtitle

        // The lock icon stays in use for any type other than CAR, MOTORBIKE or HOME, because the
        // when below has no else branch.
        var resource = R.drawable.ic_lock
        var placeholder = R.drawable.ic_lock

        when (item.type) {
            PoliceModel.Type.CAR -> {
                resource = R.drawable.ic_car_placeholder
                placeholder = resource
            }
            PoliceModel.Type.MOTORBIKE -> {
                resource = R.drawable.ic_placeholder_moto
                placeholder = resource
            }
            PoliceModel.Type.HOME -> {
                // For HOME, the subtitle becomes the home_number string with the original subtitle
                // substituted into it. The emptiness check below tests this formatted value.
                subtitle = String.format(itemView.resources.getString(R.string.home_number), subtitle)
                resource = R.drawable.ic_home_placeholder
                placeholder = resource
            }
        }

        // Glide shows resource while the image loads and placeholder if it fails. Both are set to
        // the same type drawable in every branch.
        GlideApp.with(itemView.context)
                .load(titleImageUrl)
                .fitCenter()
                .placeholder(resource)
                .error(placeholder)
                .into(itemView.findViewById<ImageView>(R.id.ivSelectorItemIcon))
        itemView.findViewById<TextView>(R.id.tvSelectorItemTitle).text = title

        itemView.findViewById<TextView>(R.id.tvSelectorItemSubtitle).apply {
            text = subtitle
            // The three branches cover every case: an empty subtitle gets the not-carplate style,
            // and a non-empty one gets the normal or dark-mode plate style.
            when {
                subtitle.isEmpty() -> applyNotCarplateStyle()
                subtitle.isNotEmpty() && !context.isDarkMode() -> applyNormalCarplateStyle()
                subtitle.isNotEmpty() && context.isDarkMode() -> applyNormalCarplateDarkModeStyle()
            }
        }

        // The listener is replaced on every bind, so a recycled view reports the item it currently
        // shows.
        itemView.setOnClickListener { itemListener(item) }
    }
}
