/*
 * Fills a home-insurance card from a PoliceHomeModel on top of HomeInsuranceViewFragment,
 * following the same path as the car card: newInstance stores the model and drawData writes the
 * title, address, state badge, logo and visibilities through requireView lookups. Unlike the car
 * card it has no dark-mode override, and its subtitle is built from a format string.
 */
package com.galvadex.lineadirecta.ui.home.cards

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.domain.model.PoliceHomeModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.ui.filterWithColorState
import com.bumptech.glide.load.engine.DiskCacheStrategy

class HomeInsuranceHomeViewFragment : HomeInsuranceViewFragment<PoliceHomeModel>() {
    override val layoutId: Int
        get() = R.layout.layout_insurance_home

    override fun drawData(data: PoliceHomeModel) {
        requireView().findViewById<TextView>(R.id.tvHomeInsuranceTitle).text = data.address.name
        requireView().findViewById<TextView>(R.id.tvHomeInsuranceState).text = data.state
        // The home_number string is used as a String.format pattern, with the full address from
        // toFullAddress as the argument.
        requireView().findViewById<TextView>(R.id.tvHomeInsuranceSubtitle).text =
            resources.getString(R.string.home_number).format(data.address.toFullAddress())
        requireView().findViewById<CardView>(R.id.cvInsurance).setCardBackgroundColor(applyCardBackgroundColor(data))
        // Placeholder and error both use the home placeholder; caching is off on disk and in
        // memory, so the logo is loaded again on every draw.
        applyLogoStyle(data)
            .placeholder(R.drawable.ic_home_placeholder)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .error(R.drawable.ic_home_placeholder)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .into(requireView().findViewById<ImageView>(R.id.ivHomeInsuranceBrand))
        // This follows the car card's badge rule: a colour resource loaded as a drawable and
        // filtered by state code, with a null background if none resolves.
        requireView().findViewById<TextView>(R.id.tvHomeInsuranceState).background =
            ContextCompat.getDrawable(requireContext(), R.color.dollarBill)
                ?.filterWithColorState(requireContext(), data.stateCode)

        requireView().findViewById<TextView>(R.id.tvHomeInsuranceState).setTextColor(getTextColor(data.stateCode))
        requireView().findViewById<FrameLayout>(R.id.flHomeInsurance).visibility = applyStateVisibility(data)
        // GONE takes the renew banner out of the layout space whenever shouldShowRenew is false.
        requireView().findViewById<ConstraintLayout>(R.id.lyRenovation).visibility =
            if (shouldShowRenew(data)) View.VISIBLE else View.GONE
    }

    /**
     * The when is exhaustive over StateCode, so a new state must get a colour here before this
     * compiles.
     */
    private fun getTextColor(stateCode: PoliceModel.StateCode) = when (stateCode) {
        PoliceModel.StateCode.ACTIVE -> requireContext().getColor(R.color.colorStateOfPolicesTextActive)
        PoliceModel.StateCode.CONTRACTED -> requireContext().getColor(R.color.colorStateOfPolicesTextContracted)
        PoliceModel.StateCode.PENDING_CANCELLATION -> requireContext().getColor(R.color.colorStateOfPolicesTextPendingCancellation)
        PoliceModel.StateCode.PENDING_EVALUATION -> requireContext().getColor(R.color.colorStateOfPolicesTextPendingEvaluation)
        PoliceModel.StateCode.PENDING_DOCUMENTATION -> requireContext().getColor(R.color.colorStateOfPolicesTextPendingDocumentation)
        PoliceModel.StateCode.INACTIVE -> requireContext().getColor(R.color.colorStateOfPolicesTextInactive)
    }

    companion object {
        /**
         * Sets the inherited data property on a fresh instance before returning it.
         */
        fun newInstance(data: PoliceHomeModel): HomeInsuranceHomeViewFragment {
            return HomeInsuranceHomeViewFragment().apply {
                this.data = data
            }
        }
    }
}
