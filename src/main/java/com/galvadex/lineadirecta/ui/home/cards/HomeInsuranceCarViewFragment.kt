/*
 * Fills a car-insurance card from a PoliceVehicleCarModel on top of HomeInsuranceViewFragment,
 * which supplies the data property and the shared styling helpers. newInstance stores the model,
 * then drawData writes each text, colour and visibility through requireView lookups, so it must
 * run while the fragment's view exists. Dark-mode colours are applied last so they override the
 * colours from the layout.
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
import com.galvadex.lineadirecta.applyCarplateStyle
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.PoliceVehicleCarModel
import com.galvadex.lineadirecta.domain.toFormatDDMMYYYY
import com.galvadex.lineadirecta.isDarkMode
import com.galvadex.lineadirecta.ui.filterWithColorState
import com.bumptech.glide.load.engine.DiskCacheStrategy

class HomeInsuranceCarViewFragment : HomeInsuranceViewFragment<PoliceVehicleCarModel>() {
    override val layoutId: Int
        get() = R.layout.layout_insurance_car

    /**
     * Every view is looked up again and overwritten on each call, so redrawing with another model
     * replaces all the shown fields.
     */
    override fun drawData(data: PoliceVehicleCarModel) {
        requireView().findViewById<TextView>(R.id.tvCarInsuranceBrand).text = "${data.brand} ${data.model}"
        requireView().findViewById<TextView>(R.id.tvCarInsuranceCarPlate).text = data.plate
        requireView().findViewById<TextView>(R.id.tvCarInsuranceModel).text = data.version
        requireView().findViewById<TextView>(R.id.tvCarInsuranceNumber).text = data.ref
        requireView().findViewById<TextView>(R.id.tvCarInsuranceState).text = data.state
        // The plate goes to two views whose ids differ only in case; only this one gets the style
        // from applyCarplateStyle.
        requireView().findViewById<TextView>(R.id.tvCarInsuranceCarplate).text = data.plate
        requireView().findViewById<TextView>(R.id.tvCarInsuranceCarplate).applyCarplateStyle(data)
        requireView().findViewById<TextView>(R.id.tvCarInsuranceProduct).text = data.descProduct
        requireView().findViewById<TextView>(R.id.tvCarInsuranceDate).text = data.date.toFormatDDMMYYYY()
        requireView().findViewById<CardView>(R.id.cvCarInsurance).setCardBackgroundColor(applyCardBackgroundColor(data))
        // applyLogoStyle returns a Glide request for the logo; placeholder and error both fall
        // back to the car placeholder, and with disk and memory caching off the image is fetched
        // again on every draw.
        applyLogoStyle(data)
            .placeholder(R.drawable.ic_car_placeholder)
            .error(R.drawable.ic_car_placeholder)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .into(requireView().findViewById<ImageView>(R.id.ivCarInsuranceBrand))
        // The badge drawable is loaded from a colour resource and filtered by the state code; if
        // no drawable resolves, the safe call leaves the background null.
        requireView().findViewById<TextView>(R.id.tvCarInsuranceState).background =
            ContextCompat.getDrawable(requireContext(), R.color.colorDollarBill)
                ?.filterWithColorState(requireContext(), data.stateCode)

        requireView().findViewById<TextView>(R.id.tvCarInsuranceState).setTextColor(getTextColor(data.stateCode))
        requireView().findViewById<FrameLayout>(R.id.flCarInsurance).visibility = applyStateVisibility(data)
        requireView().findViewById<ConstraintLayout>(R.id.lyRenovation).visibility =
            if (shouldShowRenew(data)) View.VISIBLE else View.GONE

        if (requireContext().isDarkMode()) {
            requireView().findViewById<TextView>(R.id.tvCarInsuranceBrand).setTextColor(requireContext().getColor(R.color.white))
            requireView().findViewById<TextView>(R.id.tvCarInsuranceModel).setTextColor(requireContext().getColor(R.color.davidGray))
        }
    }

    /**
     * The when is exhaustive over StateCode, so adding a state breaks the build until it gets a
     * colour here; each branch also needs an attached context.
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
         * Sets the inherited data property on a fresh instance before returning it, so the model
         * is present when drawData later runs.
         */
        fun newInstance(data: PoliceVehicleCarModel): HomeInsuranceCarViewFragment {
            return HomeInsuranceCarViewFragment().apply {
                this.data = data
            }
        }
    }
}
