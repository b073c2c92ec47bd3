/*
 * Binds each home coverage sub-guarantee to a recycler row showing the coverage name, the
 * entry-into-force date and its limits. Limit lists shorter than MAX_SIZE_LIST show one
 * description, or a dash, in a single block, while longer lists fill two split blocks, each shown
 * only when its text is neither empty nor the dash. Tapping the row opens or closes the
 * documentation container. The arrow button is rotated to match that container on bind and after
 * each toggle.
 */
package com.galvadex.lineadirecta.ui.renewal.capitalandcoverages.home

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.model.ObjDatosSubGarantiaHogarWS

import es.babel.easymvvm.android.ui.EmaRecyclerAdapter

class MyRenovationCapitalCoveragesHomeAdapter(
    override val listItems: List<ObjDatosSubGarantiaHogarWS>,
    var isNGP: Boolean
) : EmaRecyclerAdapter<ObjDatosSubGarantiaHogarWS>() {
    override val layoutItemId: Int? = R.layout.layout_my_renovation_coverage_home

    override fun View.bind(item: ObjDatosSubGarantiaHogarWS, viewType: Int) {
        // Item view, kept by name for use inside the apply blocks below
        val root: View = this

        val displayButton = root.findViewById<ImageView>(R.id.displayButton)
        val layout = root.findViewById<ConstraintLayout>(R.id.clSendDocumentationContainer)
        // The arrow takes its rotation from the container's current visibility, since a recycled
        // view can still hold the open or closed state of an earlier item.
        checkImageRotation(displayButton, layout)

        // Uses equals, so any item equal to the first one also counts as first.
        val isFirstElement = listItems.first() == item
        val arrayLimit: Int

        var firstLimitContainerVisibility: Int = View.GONE
        var secondLimitContainerVisibility: Int = View.GONE
        // These defaults stay when vectLimites is null: both split blocks are hidden, and the
        // single limits block is shown only for the first item.
        var thirdLimitContainerVisibility: Int = if (isFirstElement) View.VISIBLE else View.GONE

        val vectLimites = item.vectLimitesSubgarantiaHO
        if (vectLimites != null) {
            arrayLimit = vectLimites.size
            // Example: size 0 shows a dash and size 1 shows its first description here; size 2 or
            // more goes to the split branch, which reads only indexes 0 and 1.
            if (arrayLimit < MAX_SIZE_LIST) {
                if (vectLimites.isNotEmpty()) {
                    root.findViewById<TextView>(R.id.tvMyRenovationCapitalCoverageHomeCoverageLimits).apply {
                        text = vectLimites.first().descriLimite
                    }
                } else {
                    root.findViewById<TextView>(R.id.tvMyRenovationCapitalCoverageHomeCoverageLimits).apply {
                        text = VALUE_EMPTY
                    }
                }
                firstLimitContainerVisibility = View.GONE
                secondLimitContainerVisibility = View.GONE
                thirdLimitContainerVisibility = View.VISIBLE
            } else {
                val firstValue = vectLimites[FIRST_POSITION_LIST].descriLimite
                // Example: "-" or null gives GONE and "1000" gives VISIBLE; the text is set either
                // way.
                firstLimitContainerVisibility = when(!firstValue.isNullOrEmpty() && firstValue != VALUE_EMPTY)  {
                    true -> View.VISIBLE
                    else -> View.GONE
                }
                root.findViewById<TextView>(R.id.tvMyRenovationCapitalCoverageHomeCoverageContainerLimit).apply {
                    text = firstValue
                }
                val secondValue = vectLimites[SECOND_POSITION_LIST].descriLimite
                secondLimitContainerVisibility = when(!secondValue.isNullOrEmpty() && secondValue != VALUE_EMPTY)  {
                    true -> View.VISIBLE
                    else -> View.GONE
                }
                root.findViewById<TextView>(R.id.tvMyRenovationCapitalCoverageHomeCoverageContentLimit).apply {
                    text = secondValue
                }
            }

        }
        val literalFechaEntradaVigor = item.literalFechaEntradaVigor

        var literalCondition: Int = View.GONE

        // The other-type section appears only when an entry date text exists.
        if (!literalFechaEntradaVigor.isNullOrEmpty()) {

            literalCondition = View.VISIBLE
        }

            // Every visibility is written after the branches, so each bind replaces what a
            // recycled view showed before.
            root.findViewById<ConstraintLayout>(R.id.clOtherTypeSend).apply {
                visibility = literalCondition
            }

            root.findViewById<ConstraintLayout>(R.id.clMyRenovationCapitalCoverageHomeCoverageContainerLimit).apply {
                visibility = firstLimitContainerVisibility
            }

            root.findViewById<ConstraintLayout>(R.id.clMyRenovationCapitalCoverageHomeCoverageContentLimit).apply {
                visibility = secondLimitContainerVisibility
            }

            root.findViewById<ConstraintLayout>(R.id.clMyRenovationCapitalCoverageHomeCoverageLimits).apply {
                visibility = thirdLimitContainerVisibility
            }
            root.findViewById<TextView>(R.id.tvNameFile).apply {
                // toString turns a null description into the literal text "null".
                text = item.descriCobertura.toString()
            }

            root.findViewById<TextView>(R.id.tvMyRenovationCapitalCoverageHomeCoverageInitialDate).apply {
                text = item.literalFechaEntradaVigor
            }
            // The visibility is read again at click time, flipped, and then the arrow is updated
            // to follow the new state.
            root.findViewById<ConstraintLayout>(R.id.container).setOnClickListener {
                    root.findViewById<ConstraintLayout>(R.id.clSendDocumentationContainer).apply {
                        visibility =
                            if (root.findViewById<ConstraintLayout>(R.id.clSendDocumentationContainer)!!.visibility == View.GONE) View.VISIBLE else View.GONE
                        val displayButton = root.findViewById<ImageView>(R.id.displayButton)
                        val layout = root.findViewById<ConstraintLayout>(R.id.clSendDocumentationContainer)
                        checkImageRotation(displayButton, layout)
                    }

            }

    }

    private fun checkImageRotation(displayButton: View, container: View) {
        // Anything not GONE, including INVISIBLE, counts as open.
        if (container.visibility != View.GONE) {
            displayButton.rotation = 180f // Rotar verticalmente
        } else {
            displayButton.rotation = 0f
        }


    }


    companion object {

        /**
         * Lists of this size or longer switch from the single limits block to the two split
         * blocks.
         */
        const val MAX_SIZE_LIST = 2

        const val FIRST_POSITION_LIST = 0

        const val SECOND_POSITION_LIST = 1

        /**
         * Shown for an empty limit list, and treated as no value when deciding whether a split
         * block is visible.
         */
        const val VALUE_EMPTY = "-"

    }
    /**
     * Ids follow positions, so an item gets a new id whenever its position changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
