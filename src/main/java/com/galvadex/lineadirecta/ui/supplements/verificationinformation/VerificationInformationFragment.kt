/*
 * Shows the insured vehicle for a plain verification: brand, model, plate, version, product, a
 * photo and a coloured status badge, all taken from the PoliceVehicleModel argument. onViewCreated
 * runs setupVerificationInformationView once, which first hides the blocks this page does not use
 * and then fills the rest. Unlike the coverage-change page it reads no unique-item flag, and the
 * pager never adds one for this screen.
 */
package com.galvadex.lineadirecta.ui.supplements.verificationinformation

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.isVisible
import com.galvadex.lineadirecta.domain.model.PoliceVehicleModel
import com.galvadex.lineadirecta.inject.GlideApp
import com.galvadex.lineadirecta.inject.generateFragmentModule
import com.galvadex.lineadirecta.ui.filterWithColorState

import es.babel.easymvvm.android.ui.EmaBaseFragment

import java.util.Locale

import org.kodein.di.Kodein

/**
 * The policy comes from the arguments set by newInstance, which the framework keeps when it
 * recreates the page.
 */
class VerificationInformationFragment : EmaBaseFragment() {

    private val police by lazy { arguments?.getSerializable(ARG_POLICE) as? PoliceVehicleModel }

    override val layoutId: Int = R.layout.layout_verification_information_vehicle_change

    override fun injectFragmentModule(kodein: Kodein.MainBuilder): Kodein.Module = generateFragmentModule()

    /**
     * This forces a re-measure whenever the pager resumes this page, just as on the
     * coverage-change page.
     */
    override fun onResume() {
        super.onResume()
        requireView().requestLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupVerificationInformationView()
    }

    private fun setupVerificationInformationView() {
        // The first two views are hidden with View.GONE, and the colour row through the project's
        // isVisible extension.
        requireView().findViewById<ConstraintLayout>(R.id.lVerificationInformation).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tvVerificationInformationTitle).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tvVerificationInformationColorLabel).isVisible(false)
        requireView().findViewById<ConstraintLayout>(R.id.lVerificationInformationColor).isVisible(false)
        requireView().findViewById<TextView>(R.id.tvVerificationInformationColor).isVisible(false)

        requireView().findViewById<TextView>(R.id.tvVerificationInformationBrand).text = police?.brand
        requireView().findViewById<TextView>(R.id.tvVerificationInformationModel).text = police?.model
        requireView().findViewById<TextView>(R.id.tvVerificationInformationPlate).text = police?.plate
        requireView().findViewById<TextView>(R.id.tvVerificationInformationVersion).text = police?.version
        requireView().findViewById<TextView>(R.id.tvVerificationInformationContract).text = police?.descProduct

        // Placeholder and error share the car drawable, so a null or failing image URL still
        // leaves the car icon.
        GlideApp.with(requireContext())
            .load(police?.urlImage)
            .fitCenter()
            .placeholder(R.drawable.ic_car_placeholder)
            .error(R.drawable.ic_car_placeholder)
            .into(requireView().findViewById<ImageView>(R.id.ivVerificationInformationBrand))

        // A null policy or state leaves the badge text empty; otherwise the state is uppercased
        // with the device locale.
        val status = police?.state?.toUpperCase(Locale.getDefault())
        requireView().findViewById<TextView>(R.id.tvVerificationInformationStatus).also {
            it.text = status
        }.also {
            // The base drawable comes from a colour resource with the current theme, then
            // filterWithColorState adjusts it from the policy's state code, which may be null.
            it.background = resources.getDrawable(R.color.colorDollarBill, requireContext().theme).filterWithColorState(requireContext(), police?.stateCode)
        }
    }

    companion object {
        private const val ARG_POLICE = "police"

        /**
         * A null police is stored as it is, so every field lookup above goes through safe calls.
         */
        fun newInstance(police: PoliceVehicleModel?) = VerificationInformationFragment().apply {
            arguments = bundleOf(ARG_POLICE to police)
        }
    }
}
