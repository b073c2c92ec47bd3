/*
 * Shows one appointment's address, date, time and contact, read from the fragment arguments, and
 * lets the user open the edit form. Each section's group is hidden when all of its values are
 * blank. Before navigating, the button registers for the form's Boolean result against the
 * verification screen, and itemListener forwards that result to the holding
 * VerificationInformationViewFragment. The view model is shared with the parent scope, so
 * navigation goes through it.
 */
package com.galvadex.lineadirecta.ui.supplements.verificationinformation

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.domain.addCharactersDivideWithSpaces
import com.galvadex.lineadirecta.domain.dateTimeFormat
import com.galvadex.lineadirecta.domain.model.AppointmentModel
import com.galvadex.lineadirecta.inject.generateFragmentModule
import com.galvadex.lineadirecta.inject.parentScopedFragmentViewModel
import com.galvadex.lineadirecta.isVisible
import com.galvadex.lineadirecta.ui.getNavigationResult

import es.babel.easymvvm.android.ui.EmaBaseFragment

import org.kodein.di.Kodein

/**
 * Built with newInstance, whose arguments the framework keeps when it recreates the page; the edit
 * form's answer goes to the VerificationInformationViewFragment holding the page.
 */
class VerificationInformationAppointmentFragment : EmaBaseFragment() {

    companion object {
        /**
         * Key under which the Boolean update result is read back for the verification screen.
         */
        const val APPOINTMENT_UPDATED = "appointmentStatus"
        private const val ARG_APPOINTMENT = "appointment"

        fun newInstance(appointment: AppointmentModel?) = VerificationInformationAppointmentFragment().apply {
            arguments = bundleOf(ARG_APPOINTMENT to appointment)
        }
    }

    /**
     * A missing value, or one that is not an AppointmentModel, gives null. That blanks every field
     * and makes the button do nothing.
     */
    private val appointment by lazy { arguments?.getSerializable(ARG_APPOINTMENT) as? AppointmentModel }

    /**
     * Does nothing when the fragment is not held by a VerificationInformationViewFragment.
     */
    private val itemListener: (Boolean) -> Unit =
        { (parentFragment as? VerificationInformationViewFragment)?.onAppointmentUpdated(it) }

    private val viewModel: VerificationInformationViewModel by parentScopedFragmentViewModel()

    override fun injectFragmentModule(kodein: Kodein.MainBuilder) = generateFragmentModule(this)

    override fun onResume() {
        super.onResume()
        requireView().requestLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAppointmentView()
        setupClientView()
        setupClickListener()
    }

    private fun setupClickListener() {
        requireView().findViewById<Button>(R.id.btnVerificationAppointmentAction).setOnClickListener {
            // The listener is registered on each tap before navigating, so the form's answer
            // reaches itemListener.
            appointment?.let { appointmentModel ->
                getNavigationResult<Boolean>(
                    R.id.verificationInformationViewFragment,
                    APPOINTMENT_UPDATED
                ) { status -> itemListener(status) }
                viewModel.navigateToEditAppointmentForm(appointmentModel)
            }
        }
    }

    private fun setupAppointmentView() {
        val address = appointment?.formattedAddress()?.toString()
        val date = appointment?.date.orEmpty()
        val time = appointment?.hour.orEmpty()
        requireView().findViewById<TextView>(R.id.tvVerificationAppointmentInformationAddress).text =
            address
        requireView().findViewById<TextView>(R.id.tvVerificationAppointmentInformationDate).text =
            date.dateTimeFormat("yyyy-MM-dd", "dd/MM/yyyy")
        requireView().findViewById<TextView>(R.id.tvVerificationAppointmentInformationTime).text =
            getString(
                R.string.verification_update_appointment_hour,
                time.dateTimeFormat("HH.mm.ss", "HH:mm")
            )
        requireView().findViewById<Group>(R.id.groupVerificationAppointmentInformationAppointment).isVisible(
            !address.isNullOrBlank() || date.isNotBlank() || time.isNotBlank()
        )
    }

    private fun setupClientView() {
        val contactName = appointment?.contactName.orEmpty()
        // A null appointment or phone gives an empty string, which counts as blank below.
        val phone = appointment?.contactPhone?.addCharactersDivideWithSpaces(3).orEmpty()
        requireView().findViewById<TextView>(R.id.tvVerificationAppointmentInformationContactName).text =
            contactName
        requireView().findViewById<TextView>(R.id.tvVerificationAppointmentInformationPhone).text =
            phone
        requireView().findViewById<Group>(R.id.groupVerificationAppointmentInformationContact).isVisible(
            contactName.isNotBlank() || phone.isNotBlank()
        )
    }

    override val layoutId: Int
        get() = R.layout.layout_verification_appointment_information
}
