/*
 * Shows a read-only summary of a vehicle-change verification supplement: brand, model, version,
 * colour, plate, contract description, photo and verification status. Instances are built through
 * newInstance, which stores the supplement and police objects in the arguments bundle, and lazy
 * properties read them back on first access. onViewCreated fills every view once, while onResume
 * only asks for a fresh layout pass. The title and wrapper layout are hidden when the fragment is
 * flagged as the unique item.
 */
package com.galvadex.lineadirecta.ui.supplements.verificationinformation

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.isVisible
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.PoliceVehicleModel
import com.galvadex.lineadirecta.inject.GlideApp
import com.galvadex.lineadirecta.inject.generateFragmentModule
import com.galvadex.lineadirecta.model.toColorPresentationModel
import com.galvadex.lineadirecta.model.toPresentationModel

import es.babel.easymvvm.android.ui.EmaBaseFragment

import java.util.Locale

import kotlinx.android.synthetic.main.layout_verification_information_vehicle_change.view.*

import org.kodein.di.Kodein

class VerificationInformationVehicleChangeFragment : EmaBaseFragment() {

    /**
     * The safe cast gives null when the argument is absent or of another type; the text fields
     * then show empty text instead of failing.
     */
    private val supplement by lazy { arguments?.getSerializable(ARG_SUPPLEMENT) as? PoliceModel.SupplementVerification }

    private val police by lazy { arguments?.getSerializable(ARG_POLICE) as? PoliceVehicleModel }

    /**
     * Missing arguments or a missing "UNIQUE" key both yield false.
     */
    private val isUniqueItem by lazy { arguments?.getBoolean("UNIQUE", false) ?: false }

    // region Inject and lifecycle

    override val layoutId: Int = R.layout.layout_verification_information_vehicle_change

    override fun injectFragmentModule(kodein: Kodein.MainBuilder): Kodein.Module {
        return generateFragmentModule()
    }
    // endregion

    // region Android Lifecycle

    override fun onResume() {
        super.onResume()
        // Forces a new measure and layout pass each time the fragment comes back to the
        // foreground.
        requireView().requestLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupVehicleChangeView()
    }

    // endregion

    // region Initialize and configure view

    private fun setupVehicleChangeView() {

        // Defaulting to OTHER means the colour label always resolves to a string resource, even
        // without a supplement.
        val color = supplement?.carColor ?: PoliceModel.CarColor.OTHER
        val textColor = color.toPresentationModel()
        // Falls back to white (0xFFFFFFFF) when no car color is known
        val background = supplement?.carColor?.toColorPresentationModel() ?: -1

        // This visibility and the title's below are both driven by isUniqueItem, so when it is
        // true both are gone together.
        requireView().lVerificationInformation.visibility = if (!isUniqueItem) View.VISIBLE else View.GONE

        requireView().tvVerificationInformationTitle.visibility = if (isUniqueItem) View.GONE else View.VISIBLE


        // The colour label, swatch row and colour text are shown on every path.
        requireView().tvVerificationInformationColorLabel.isVisible(true)

        requireView().lVerificationInformationColor.isVisible(true)

        requireView().tvVerificationInformationColor.isVisible(true)


        // A null supplement sets null text, which a TextView renders as empty.
        requireView().tvVerificationInformationBrand.text = supplement?.brand

        requireView().tvVerificationInformationModel.text = supplement?.model

        requireView().tvVerificationInformationVersion.text = supplement?.version

        requireView().tvVerificationInformationColor.text = getString(textColor)

        requireView().cdVerificationInformationColor.setBackgroundColor(background)
        requireView().tvVerificationInformationPlate.text = supplement?.plate
        requireView().tvVerificationInformationContract.text = supplement?.productDescription

        // The same car drawable is shown while the image loads and if loading fails.
        GlideApp.with(this)
                .load(supplement?.image)
                .fitCenter()
                .placeholder(R.drawable.ic_car_placeholder)
                .error(R.drawable.ic_car_placeholder)
                .into(requireView().ivVerificationInformationBrand)


        // The status text is upper-cased with the device locale.
        requireView().tvVerificationInformationStatus.text =
                supplement?.verificationType.getStatusText(requireContext()).toUpperCase(Locale.getDefault())


        val statusColor = supplement?.verificationType.getStatusColor(requireContext())
        requireView().tvVerificationInformationStatus.setBackgroundColor(statusColor)

    }


    // endregion

    companion object {
        private const val ARG_SUPPLEMENT = "supplement"
        private const val ARG_POLICE = "police"

        fun newInstance(supplement: PoliceModel.SupplementVerification?, police: PoliceVehicleModel?) =
            VerificationInformationVehicleChangeFragment().apply {
                // These keys must match the ones the lazy properties read, or those properties
                // come back null.
                arguments = bundleOf(ARG_SUPPLEMENT to supplement, ARG_POLICE to police)
            }
    }
}
