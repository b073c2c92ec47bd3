/*
 * Renders one motorbike policy into a card: the base class calls drawData after the view is
 * created, and it fills the text fields, plate style, card colour, logo, state badge and renewal
 * section from the model. The card colour, logo source, state frame and renewal visibility depend
 * on the company and come from the protected helpers in the base class. The state text colour is
 * chosen here from the state code. In dark mode two text colours are overridden after everything
 * else is set.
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
import com.galvadex.lineadirecta.domain.model.PoliceVehicleMotorbikeModel
import com.galvadex.lineadirecta.domain.toFormatDDMMYYYY
import com.galvadex.lineadirecta.isDarkMode
import com.galvadex.lineadirecta.ui.filterWithColorState
import com.bumptech.glide.load.engine.DiskCacheStrategy

class HomeInsuranceMotorbikeViewFragment : HomeInsuranceViewFragment<PoliceVehicleMotorbikeModel>() {

    override val layoutId: Int
        get() = R.layout.layout_insurance_moto

    override fun drawData(data: PoliceVehicleMotorbikeModel) {
        // Brand and model are joined with one space, e.g. brand "A" and model "B" show as "A B".
        requireView().findViewById<TextView>(R.id.tvMotoInsuranceBrand).text = data.brand + " " + data.model

        requireView().findViewById<TextView>(R.id.tvMotoInsuranceMotoPlate).text = data.plate

        requireView().findViewById<TextView>(R.id.tvMotoInsuranceModel).text = data.version

        requireView().findViewById<TextView>(R.id.tvMotoInsuranceNumber).text = data.ref

        requireView().findViewById<TextView>(R.id.tvMotoInsuranceState).text = data.state

        // The text is set before applyCarplateStyle runs on the same view, which also receives the
        // whole model.
        requireView().findViewById<TextView>(R.id.tvMotoInsuranceCarplate).apply {
            text = data.plate
            applyCarplateStyle(data)
        }
        requireView().findViewById<TextView>(R.id.tvMotoInsuranceProduct).text = data.descProduct

        requireView().findViewById<TextView>(R.id.tvMotoInsuranceDate).text = data.date.toFormatDDMMYYYY()

        requireView().findViewById<CardView>(R.id.cvMotoInsurance).apply {
            // The card colour depends only on the policy's company, through the base class helper.
            setCardBackgroundColor(applyCardBackgroundColor(data))
        }
        // The helper returns a Glide request that is already fit-centred. The placeholder and
        // error images are both the moto placeholder, and disk and memory caching are off, so the
        // logo is loaded again on each draw.
        applyLogoStyle(data)
            .placeholder(R.drawable.ic_placeholder_moto)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .error(R.drawable.ic_placeholder_moto)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .into(requireView().findViewById<ImageView>(R.id.ivMotoInsuranceBrand))
        // A colour resource is loaded as a drawable and filtered for the state code. If
        // getDrawable returns null, the ?.let gives null and the badge has no background.
        requireView().findViewById<TextView>(R.id.tvMotoInsuranceState).background =
            ContextCompat.getDrawable(requireContext(), R.color.colorDollarBill)?.let {
                it.filterWithColorState(
                    requireContext(),
                    data.stateCode
                )
            }
        // The text colour matches the same state code as the badge background above.
        requireView().findViewById<TextView>(R.id.tvMotoInsuranceState).setTextColor(
            getTextColor(data.stateCode)
        )
        requireView().findViewById<FrameLayout>(R.id.flMotoInsurance).apply {
            visibility = applyStateVisibility(data)
        }
        requireView().findViewById<ConstraintLayout>(R.id.lyRenovation).apply {
            // GONE rather than INVISIBLE, so the hidden renewal section takes up no space.
            visibility = if (shouldShowRenew(data)) View.VISIBLE else View.GONE
        }
        // These calls run last so their colours replace any set earlier. In light mode the
        // layout's own colours stay.
        if (requireContext().isDarkMode()) {
            requireView().findViewById<TextView>(R.id.tvMotoInsuranceBrand)
                .setTextColor(requireContext().getColor(R.color.white))
            requireView().findViewById<TextView>(R.id.tvMotoInsuranceModel).also {
                it
                    .setTextColor(requireContext().getColor(R.color.davidGray))
            }

        }
    }

    /**
     * The when is used as an expression on an enum, so it must cover every StateCode. A new state
     * will not compile until it gets a colour here.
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
         * Data is set on the field, not in the arguments, so it survives recreation only through
         * the base class's saved state.
         */
        fun newInstance(data: PoliceVehicleMotorbikeModel) =
            HomeInsuranceMotorbikeViewFragment().apply { this.data = data }
    }
}
