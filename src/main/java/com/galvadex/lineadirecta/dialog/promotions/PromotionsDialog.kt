/*
 * Builds the promotions dialog from a PromotionsDialogData. setupData connects the accept button
 * and the cross icon to the listener, then shows, hides or styles the image, cross, title and
 * accept button according to the data. It also sets whether the dialog can be cancelled, and
 * finally fills a vertical list whose rows PromotionsDialogAdapter binds.
 */
package com.galvadex.lineadirecta.dialog.promotions

import android.graphics.PorterDuff
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvadex.lineadirecta.R
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialog

class PromotionsDialog: EmaBaseDialog<PromotionsDialogData>() {

    override val layoutId: Int = R.layout.dialog_promotions

    override fun setupData(data: PromotionsDialogData, v: View) {
        (dialogListener as? PromotionsDialogListener)?.let { listener ->
            v.findViewById<Button>(R.id.bDialogPromotionsAccept).setOnClickListener {
                listener.onAcceptClicked()
            }
            v.findViewById<ImageView>(R.id.ivDialogPromotionsCross).setOnClickListener {
                listener.onCancelClicked()
            }
        }
        // The drawable is set inside the branch, so the image view is filled and shown only for a
        // non-null image. A null image collapses it with GONE.
        v.findViewById<ImageView>(R.id.ivPromotions).visibility = if(data.image != null) {
            v.findViewById<ImageView>(R.id.ivPromotions).setImageDrawable(data.image)
            View.VISIBLE
        } else{
            View.GONE
        }
        // This only turns the cross on. When the flag is false, the cross keeps whatever
        // visibility the layout gives it.
        if(data.isButtonCloseVisibile) {
            v.findViewById<ImageView>(R.id.ivDialogPromotionsCross).visibility = View.VISIBLE
        }

        // SRC_IN tints the cross's opaque pixels with the calendar text colour and keeps the
        // icon's shape.
        if(data.blackCross) {
            v.findViewById<ImageView>(R.id.ivDialogPromotionsCross).setColorFilter(
                ContextCompat.getColor(
                    requireContext(), R.color.colorCalendarText),
                PorterDuff.Mode.SRC_IN)
        }
        // An empty title or accept text hides that view instead of leaving a blank one.
        if(data.title.isNotEmpty()) {
            v.findViewById<TextView>(R.id.tvPromotionsTitle).text = data.title
        }else{
            v.findViewById<TextView>(R.id.tvPromotionsTitle).visibility = View.GONE
        }

        if(data.btnAccept.isNotEmpty()) {
            v.findViewById<Button>(R.id.bDialogPromotionsAccept).text = data.btnAccept
        }else{
            v.findViewById<Button>(R.id.bDialogPromotionsAccept).visibility = View.GONE
        }
        this.isCancelable = data.cancelable
        setupRecycler(v, data.itemList, data.typeOfEntity)
    }



    /**
     * The RecyclerView with id tvPromotionsDescription gets a top-to-bottom layout and an adapter
     * that holds the items and the entity name.
     */
    private fun setupRecycler(
        v: View,
        itemList: MutableList<String>,
        typeOfEntity: String
    ) {
        v.findViewById<RecyclerView>(R.id.tvPromotionsDescription).layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL,false)
        v.findViewById<RecyclerView>(R.id.tvPromotionsDescription).adapter = PromotionsDialogAdapter(itemList, typeOfEntity)
    }

}
