/*
 * Shows one page of a coverage-change verification: the old product from the policy, the new
 * product and status from the supplement, and the supplement's coverages in a vertical list. The
 * arguments are read lazily, so they are first fetched inside setupCoverageChangeView, which
 * onViewCreated runs once the layout is inflated. A null supplement or policy leaves blank text
 * and an empty list.
 */
package com.galvadex.lineadirecta.ui.supplements.verificationinformation

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.PoliceVehicleModel
import com.galvadex.lineadirecta.inject.generateFragmentModule

import es.babel.easymvvm.android.ui.EmaBaseFragment

import java.util.Locale

import org.kodein.di.Kodein

/**
 * Supplement and policy come from the arguments set by newInstance, and the unique-item flag from
 * the ones VerificationInformationPagerAdapter adds; the framework keeps them when it recreates the
 * page.
 */
class VerificationInformationCoverageChangeFragment : EmaBaseFragment() {

    private val supplement by lazy { arguments?.getSerializable(ARG_SUPPLEMENT) as? PoliceModel.SupplementVerification }

    private val police by lazy { arguments?.getSerializable(ARG_POLICE) as? PoliceVehicleModel }

    override val layoutId: Int = R.layout.layout_verification_information_coverage_change

    /**
     * True when the pager placed this page at position 0, meaning no appointment page comes before
     * it; a fragment built only through newInstance lacks the key and reads false.
     */
    private val isUniqueItem: Boolean by lazy { arguments?.getBoolean(VerificationInformationPagerAdapter.ARG_IS_UNIQUE_ITEM, false) ?: false }

    override fun injectFragmentModule(kodein: Kodein.MainBuilder): Kodein.Module = generateFragmentModule()

    /**
     * ViewPager2 resumes only the current page, so this forces a fresh measure each time the page
     * is shown.
     */
    override fun onResume() {
        super.onResume()
        requireView().requestLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupCoverageChangeView()
    }

    private fun setupCoverageChangeView() {
        // A missing supplement yields an empty list, and the adapter gets a mutable copy rather
        // than the supplement's own list.
        val changeSuccessRequest = supplement?.coverages ?: listOf()
        val detailsSuccessChange = changeSuccessRequest.toMutableList()
        val status = supplement?.verificationType

        // Example: with an appointment page, this fragment sits at position 1, the flag is false
        // and the container shows; when it is alone in the pager it is at position 0 and the
        // container is hidden.
        requireView().findViewById<ConstraintLayout>(R.id.containerChangeSuccess).isVisible = !isUniqueItem

        requireView().findViewById<TextView>(R.id.tvVerificationInformationLastCoverage).text = police?.descProduct
        requireView().findViewById<TextView>(R.id.tvVerificationInformationNewCoverage).text = supplement?.productDescription

        // status can be null here, so both status extensions are called on a nullable receiver.
        val background = status.getStatusColor(requireContext())
        requireView().findViewById<TextView>(R.id.tvVerificationInformationCoverageStatus).setBackgroundColor(background)
        // The text is uppercased with the device locale, so the result can differ by language.
        requireView().findViewById<TextView>(R.id.tvVerificationInformationCoverageStatus).text = status.getStatusText(requireContext()).toUpperCase(Locale.getDefault())

        requireView().findViewById<RecyclerView>(R.id.rvVerificationInformationCoverageChange).also {
            it.layoutManager = LinearLayoutManager(
                context,
                RecyclerView.VERTICAL,
                false
            )
        }.adapter = VerificationInformationAdapter(detailsSuccessChange)
    }

    companion object {
        private const val ARG_SUPPLEMENT = "supplement"
        private const val ARG_POLICE = "police"

        fun newInstance(supplement: PoliceModel.SupplementVerification?, police: PoliceVehicleModel?) =
            VerificationInformationCoverageChangeFragment().apply {
                // Either value may be null; the lazy getters then return null through the safe
                // cast.
                arguments = bundleOf(ARG_SUPPLEMENT to supplement, ARG_POLICE to police)
            }
    }
}
