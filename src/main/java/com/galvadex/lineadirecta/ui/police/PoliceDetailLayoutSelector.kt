/*
 * Renders one insurance policy detail card into a caller-supplied container, picking a motor or
 * home layout from the runtime type of the presentation model. assignLayout clears the container,
 * inflates the matching layout into it, fills the shared fields through applyCommonProperties and
 * then applies dark-mode text colours. It then sets the edit button and, for motor policies only,
 * the supplement section, and routes clicks to a PoliceDetailListener. The container is the only
 * state kept, so each call replaces what the previous call showed.
 */
package com.galvadex.lineadirecta.ui.police

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.isDarkMode
import com.galvadex.lineadirecta.model.PoliceDetailHomePresModel
import com.galvadex.lineadirecta.model.PoliceDetailMotorPresModel
import com.galvadex.lineadirecta.model.PoliceDetailPresModel
import com.galvadex.lineadirecta.ui.filterWithColorState
import com.galvadex.lineadirecta.utils.fromHtml

class PoliceDetailLayoutSelector(private val container: ViewGroup) {

    companion object {
        /**
         * Sizes in sp for the supplement text: the smaller one for a coverage-change description,
         * the larger one for the brand and model line of a car change.
         */
        const val COVERAGE_CHANGE_TEXT_SIZE = 14.0f
        const val VEHICLE_CHANGE_TEXT_SIZE = 18.0f
    }

    /**
     * Returns title and subtitle joined by a newline for motor models, or the title (empty if
     * null) for home models. Any other subtype leaves the container empty and returns "".
     */
    fun assignLayout(policeDetailPresModel: PoliceDetailPresModel, listener: PoliceDetailListener, isNGP: Boolean): String {
        var planName = ""
        // Needed because inflate below attaches to the container, so without clearing, repeated
        // calls would stack layouts.
        container.removeAllViews()

        val inflater = LayoutInflater.from(container.context)

        if (policeDetailPresModel is PoliceDetailMotorPresModel) {
            // With attachToRoot true, inflate returns the container itself, so every findViewById
            // below searches the whole container subtree.
            val view = inflater.inflate(R.layout.layout_insurance_detail_motor, container, true)
            fillMotorData(view,policeDetailPresModel)

            // Runs after fillMotorData and only changes colours, so the text already set is kept.
            if (view.context.isDarkMode()) {

                val titleTextView = view.findViewById<TextView>(R.id.tvInsuranceDetailMotorTitle)
                titleTextView.setTextColor(view.context.getColor(R.color.colorAccent))

                val productTextView = view.findViewById<TextView>(R.id.tvPoliceDetailProduct)
                productTextView.setTextColor(view.context.getColor(R.color.davidGray))

                val dateTextView = view.findViewById<TextView>(R.id.tvPoliceDetailDate)
                dateTextView.setTextColor(view.context.getColor(R.color.davidGray))

                val paymentTextView = view.findViewById<TextView>(R.id.tvPoliceDetailPayment)
                paymentTextView.setTextColor(view.context.getColor(R.color.davidGray))

                val numberTextView = view.findViewById<TextView>(R.id.tvPoliceDetailNumber)
                numberTextView.setTextColor(view.context.getColor(R.color.davidGray))

            }

            // A null verification or NO_VERIFICATION hides the supplement block. Any other
            // verification changes the views only for COVERAGE_CHANGE or CAR_CHANGE, and other
            // supplement types keep the layout defaults.
            val verification = policeDetailPresModel.supplementVerification
            verification?.let {
                if (it.verificationType == PoliceModel.VerificationType.NO_VERIFICATION){
                    view.findViewById<View>(R.id.includeLayoutInsuranceDetails).let{ supplementLayout ->
                        supplementLayout.visibility = View.GONE
                    }
                } else {
                    if (it.supplementType == PoliceModel.SupplementType.COVERAGE_CHANGE) {
                        // Coverage change shows the shield icon and the plain product description
                        // at 14 sp.
                        view.findViewById<ImageView>(R.id.ivInsuranceDetailMotorVerificationSupplementsAllRiskShield)
                            .visibility = View.VISIBLE
                        view.findViewById<TextView>(R.id.tvInsuranceDetailMotorVerificationSupplements)
                            .text = it.productDescription
                        view.findViewById<TextView>(R.id.tvInsuranceDetailMotorVerificationSupplements)
                            .setTextSize(TypedValue.COMPLEX_UNIT_SP, COVERAGE_CHANGE_TEXT_SIZE)
                    } else if (it.supplementType == PoliceModel.SupplementType.CAR_CHANGE) {
                        view.findViewById<ImageView>(R.id.ivInsuranceDetailMotorVerificationSupplementsAllRiskShield)
                            .visibility = View.GONE
                        // Car change hides the shield and fills the string resource with brand and
                        // model, then parses the result as HTML before showing it at 18 sp.
                        view.findViewById<TextView>(R.id.tvInsuranceDetailMotorVerificationSupplements)
                            .text = view.context.getString(R.string.supplement_verification_policy_car_type, it.brand,
                                    it.model).fromHtml()
                        view.findViewById<TextView>(R.id.tvInsuranceDetailMotorVerificationSupplements)
                            .setTextSize(TypedValue.COMPLEX_UNIT_SP, VEHICLE_CHANGE_TEXT_SIZE)
                    }
                }
            } ?: run {
                // Reached only when verification is null, because every path in the let block
                // yields Unit, not null.
                view.findViewById<View>(R.id.includeLayoutInsuranceDetails).let{ supplementLayout ->
                    supplementLayout.visibility = View.GONE
                }
            }

            val editButton = view.findViewById<TextView>(R.id.tvPoliceDetailMotorEdit)
            // The edit control is shown only when showPaymentEffectiveDate is true.
            editButton.visibility =
                if (policeDetailPresModel.showPaymentEffectiveDate) View.VISIBLE else View.GONE
            // The listener is attached even when the block was hidden above. A GONE view receives
            // no clicks, so it fires only when the block is shown.
            view.findViewById<View>(R.id.includeLayoutInsuranceDetails).setOnClickListener {
                listener.supplementClicked()
            }
            view.findViewById<TextView>(R.id.tvPoliceDetailMotorEdit).setOnClickListener {
                // true marks a motor policy, and the home branch passes false.
                listener.editPressed(true)
            }

            // For example, title "A" and subtitle "B" give "A\nB".
            planName = policeDetailPresModel.title + "\n" + policeDetailPresModel.subtitle

        } else if (policeDetailPresModel is PoliceDetailHomePresModel) {
            val view = inflater.inflate(R.layout.layout_insurance_detail_home, container, true)
            // The home fill sets the address before the shared fields. Dark-mode colours follow as
            // in the motor branch.
            fillHomeData(view,policeDetailPresModel)

            if (view.context.isDarkMode()) {

                val titleTextView = view.findViewById<TextView>(R.id.tvInsuranceDetailHomeTitle)
                titleTextView.setTextColor(view.context.getColor(R.color.colorAccent))

                val addressTextView = view.findViewById<TextView>(R.id.tvPoliceDetailAddress)
                addressTextView.setTextColor(view.context.getColor(R.color.davidGray))

                val productTextView = view.findViewById<TextView>(R.id.tvPoliceDetailProduct)
                productTextView.setTextColor(view.context.getColor(R.color.davidGray))

                val dateTextView = view.findViewById<TextView>(R.id.tvPoliceDetailDate)
                dateTextView.setTextColor(view.context.getColor(R.color.davidGray))

                val paymentTextView = view.findViewById<TextView>(R.id.tvPoliceDetailPayment)
                paymentTextView.setTextColor(view.context.getColor(R.color.davidGray))

                val numberTextView = view.findViewById<TextView>(R.id.tvPoliceDetailNumber)
                numberTextView.setTextColor(view.context.getColor(R.color.davidGray))
            }

            val editButton = view.findViewById<TextView>(R.id.tvPoliceDetailHomeEdit)
            editButton.visibility =
                if (policeDetailPresModel.showPaymentEffectiveDate) View.VISIBLE else View.GONE
            view.findViewById<TextView>(R.id.tvPoliceDetailHomeEdit).setOnClickListener {
                listener.editPressed(false)
            }

            // A null title yields "".
            planName = policeDetailPresModel.title.orEmpty()
        }

        return planName
    }

    /**
     * Sets the home-only address, then the fields common to both policy types.
     */
    private fun fillHomeData(layout: View, police: PoliceDetailHomePresModel) {
        layout.findViewById<TextView>(R.id.tvPoliceDetailAddress).text = police.address

        applyCommonProperties(layout, police)
    }

    /**
     * Requests a new layout pass on the container after the motor fields are filled. The home path
     * does not make this request.
     */
    private fun fillMotorData(layout: View, police: PoliceDetailMotorPresModel) {
        applyCommonProperties(layout, police)

        container.requestLayout()
    }

    /**
     * Fills date, reference, payment and product, then the state label. The state label's
     * background is a white drawable passed through filterWithColorState with the model's
     * stateCode.
     */
    private fun applyCommonProperties(layout: View, police: PoliceDetailPresModel) {
        layout.findViewById<TextView>(R.id.tvPoliceDetailDate).text = police.date
        layout.findViewById<TextView>(R.id.tvPoliceDetailNumber).text = police.ref
        layout.findViewById<TextView>(R.id.tvPoliceDetailPayment).text = police.payment
        layout.findViewById<TextView>(R.id.tvPoliceDetailProduct).text = police.descProduct

        layout.findViewById<TextView>(R.id.tvPoliceDetailState).apply {
            text = police.state
            background = resources.getDrawable(R.color.white, context.theme).filterWithColorState(context, police.stateCode)
        }

    }

    /**
     * Callbacks from the card. editPressed gets true from the motor layout and false from the home
     * layout. supplementClicked is wired only in the motor layout.
     */
    interface PoliceDetailListener{
        fun editPressed(isMotorPolice: Boolean)
        fun supplementClicked()
    }

}
