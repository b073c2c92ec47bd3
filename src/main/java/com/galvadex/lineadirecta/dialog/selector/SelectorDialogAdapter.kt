/*
 * SelectorDialogAdapter shows ProblemModel rows as a single-choice list. The chosen position lives
 * in indexSelected, and updateUI copies it into every model's isSelected flag, which bind then
 * paints as a background colour. A row tap sets the index, refreshes all rows and then calls the
 * listener with the tapped item. The accept button passed in starts disabled and is re-enabled
 * during binding once any index is set.
 */
package com.galvadex.lineadirecta.dialog.selector

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.dialog.selector.SelectorDialogData.ProblemModel
import com.galvadex.lineadirecta.isDarkMode

class SelectorDialogAdapter(private val listItem: Array<ProblemModel>, private val listener: (ProblemModel) -> Unit,private val accept: Button) :
    RecyclerView.Adapter<SelectorDialogAdapter.SelectorViewHolder>() {

    private lateinit var holder: SelectorViewHolder

    /**
     * -1 means no row is chosen yet; a row tap sets it to that row's bound position.
     */
    var indexSelected = -1

    init {
       // This runs before any row is bound, so the dialog cannot be accepted before a choice is
       // made.
       accept.isEnabled = false
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectorViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_tow_selector, parent, false)
        holder = SelectorViewHolder(view)
        return holder
    }

    override fun getItemCount() = listItem.size

    override fun onBindViewHolder(holder: SelectorViewHolder, position: Int) {
        val item = listItem[position]
        holder.bind(item, position, listener)
    }

    /**
     * Clears every flag and sets only the one at indexSelected, then notifies each position so the
     * rows rebind. Example: with 3 items and indexSelected 1, items 0 and 2 become false, item 1
     * becomes true, and notifyItemChanged runs for 0, 1 and 2.
     */
    fun updateUI(){
        listItem.size.let {
            for(i in 0 until it){
                    listItem[i].isSelected = false
                    if(i == indexSelected){
                        listItem[i].isSelected = true
                    }
                notifyItemChanged(i)
            }
        }
    }

    inner class SelectorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // Only the top and bottom padding are replaced; the left and right padding from the
            // layout are kept.
            val padding =
                itemView.context.resources.getDimension(R.dimen.space_medium).toInt()
            itemView.findViewById<ConstraintLayout>(R.id.clSelectorItemContent).let {
                it.setPadding(it.paddingLeft, padding, it.paddingRight, padding)
            }
        }

        fun bind(item: ProblemModel, position: Int, listener: (ProblemModel) -> Unit) {
            itemView.findViewById<TextView>(R.id.tvSelectorItemTitle).text = item.title
            itemView.findViewById<ImageView>(R.id.ivSelectorItemArrow).visibility = View.GONE
            // A null iconOn hides the icon; otherwise the drawable is loaded with the context
            // theme.
            item.iconOn?.let {
                itemView.findViewById<ImageView>(R.id.ivSelectorItemIcon).setImageDrawable(
                    itemView.resources.getDrawable(
                        it, itemView.context.theme
                    )
                )
                itemView.findViewById<ImageView>(R.id.ivSelectorItemIcon).visibility = View.VISIBLE
            } ?: run {
                itemView.findViewById<ImageView>(R.id.ivSelectorItemIcon).visibility = View.GONE
            }

            itemView.findViewById<TextView>(R.id.tvSelectorItemSubtitle).text = item.subtitle
            itemView.findViewById<TextView>(R.id.tvSelectorItemSubtitle).visibility =
                if (item.subtitle.isNotEmpty()) View.VISIBLE else View.GONE
            // The first row has no separator, so separators only appear between rows.
            if (position == 0) {
                itemView.findViewById<View>(R.id.vSelectorItemSeparator).visibility = View.GONE
            } else {
                itemView.findViewById<View>(R.id.vSelectorItemSeparator).visibility = View.VISIBLE
            }

            if (item.isSelected) {
                itemView.findViewById<ConstraintLayout>(R.id.clSelectorItem)
                    .setBackgroundColor(itemView.context.getColor(R.color.colorTowFormHint))
            } else {
                // The transparent branch is needed because a recycled view would otherwise keep an
                // earlier highlight.
                itemView.findViewById<ConstraintLayout>(R.id.clSelectorItem).setBackgroundColor(
                    Color.TRANSPARENT
                )
            }

            // A completed tap selects the row and calls the listener once per tap.
            itemView.setOnClickListener {
                // The index is set before updateUI so the tapped model is already flagged when the
                // listener receives it.
                indexSelected = position
                updateUI()
                listener(item)
            }

            // After a tap, the rebinds from updateUI reach this line with the index set, which
            // turns the button on.
            accept.isEnabled = indexSelected != -1

            // Only dark mode sets a title colour; otherwise the layout's text colour is left as it
            // is.
            if (itemView.context.isDarkMode()) {
                itemView.findViewById<TextView>(R.id.tvSelectorItemTitle).setTextColor(
                    itemView.context.getColor(R.color.davidGray)
                )
            }
        }
    }
}
