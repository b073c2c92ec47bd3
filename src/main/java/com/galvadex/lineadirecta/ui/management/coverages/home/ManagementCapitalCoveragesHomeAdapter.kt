/*
 * Binds each coverage to an expandable card by first turning it into a presentation model, then
 * showing or hiding the date and limit rows according to that model's status. A tap on the card
 * toggles a detail container. An arrow rotation tracks the container's visibility, and it is
 * recomputed at bind time and again after each toggle.
 */
package com.galvadex.lineadirecta.ui.management.coverages.home

import android.view.View

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.domain.model.CoverModel
import com.galvadex.lineadirecta.model.CoverHomePresModel
import com.galvadex.lineadirecta.model.toPresentationHomeModel

import es.babel.easymvvm.android.ui.EmaRecyclerAdapter
import kotlinx.android.synthetic.main.layout_coverage_home.view.*

class ManagementCapitalCoveragesHomeAdapter(
    override val listItems: List<CoverModel>
) : EmaRecyclerAdapter<CoverModel>() {

    override val layoutItemId: Int? = R.layout.layout_coverage_home

    override fun View.bind(item: CoverModel, viewType: Int) {
        val vm = item.toPresentationHomeModel()

        // The Triple holds the visibility of the initial date row, the first limit row and the
        // second limit row, in that order. Only SHOW_DATE_AND_LIMITS shows the date. The two other
        // named statuses hide the date and take both limit rows from the model's flags. Any other
        // status hides all three rows.
        val visibility = when(vm.status) {
            CoverHomePresModel.Status.SHOW_DATE_AND_LIMITS -> {
                Triple(
                    View.VISIBLE,
                    checkLimitVisibility(vm.limit1Visibility),
                    checkLimitVisibility(vm.limit2Visibility)
                )
            }
            CoverHomePresModel.Status.SHOW_ONLY_LIMITS -> {
                Triple(
                    View.GONE,
                    checkLimitVisibility(vm.limit1Visibility),
                    checkLimitVisibility(vm.limit2Visibility)
                )
            }
            CoverHomePresModel.Status.SHOW_CONTAINER_AND_CONTINENT_LIMITS -> {
                Triple(
                    View.GONE,
                    checkLimitVisibility(vm.limit1Visibility),
                    checkLimitVisibility(vm.limit2Visibility)
                )
            }
            else -> Triple(View.GONE, View.GONE, View.GONE)
        }

        // The container's visibility is not reset during bind, so a reused view keeps whatever it
        // had before, and the arrow is aligned with that current visibility here.
        checkImageRotation(displayButton, clManagementCapitalCoverageHomeGeneralContainer)
        tvManagementCapitalCoverageHomeCoverageContainerLimitLabel.text = vm.limit1Label
        tvManagementCapitalCoverageHomeCoverageContentLimitLabel.text = vm.limit2Label
        clManagementCapitalCoverageHomeCoverageInitialDate.visibility = visibility.first
        clManagementCapitalCoverageHomeCoverageContainerLimit.visibility = visibility.second
        clManagementCapitalCoverageHomeCoverageContentLimit.visibility = visibility.third
        tvManagementCapitalCoverageHomeCoverageDescription.text = vm.description
        tvManagementCapitalCoverageHomeCoverageInitialDate.text = vm.date
        tvManagementCapitalCoverageHomeCoverageContainerLimit.text = vm.limit1
        tvManagementCapitalCoverageHomeCoverageContentLimit.text = vm.limit2


        // Each tap flips the detail container between GONE and VISIBLE, then re-syncs the arrow so
        // the two stay consistent.
        container.setOnClickListener {
            clManagementCapitalCoverageHomeGeneralContainer.visibility = if(clManagementCapitalCoverageHomeGeneralContainer.visibility == View.GONE) {
                View.VISIBLE
            } else {
                View.GONE
            }
            checkImageRotation(displayButton, clManagementCapitalCoverageHomeGeneralContainer)
        }
    }

    // A collapsed container gives 0 degrees, and a visible or invisible container gives 180
    // degrees.
    private fun checkImageRotation(displayButon: View, container: View) {
        displayButon.rotation = if (container.visibility == View.GONE) {
            0f
        } else {
            180f
        }
    }

    private fun checkLimitVisibility(limit: Boolean): Int {
        return if(limit) View.VISIBLE else View.GONE
    }

    // Ids are simply adapter positions, so an item's id changes whenever the list is reordered or
    // an earlier item is removed.
    override fun getItemId(position: Int): Long = position.toLong()
}
