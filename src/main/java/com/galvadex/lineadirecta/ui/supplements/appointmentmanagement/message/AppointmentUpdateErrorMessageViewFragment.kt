/*
 * Shows the appointment-update error screen. It wires the call button to the view model and
 * displays the state's phone number each time a normal state arrives. Display work happens in
 * onNormal, and user actions go back through the view model, which decides what to do next.
 */
package com.galvadex.lineadirecta.ui.supplements.appointmentmanagement.message

import android.widget.Button
import es.babel.easymvvm.core.state.EmaExtraData
import android.widget.TextView

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.domain.addCharactersDivideWithSpaces
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.supplements.SupplementsNavigator

import org.kodein.di.generic.instance

class AppointmentUpdateErrorMessageViewFragment :
		BaseToolbarsFragment<AppointmentUpdateErrorMessageState, AppointmentUpdateErrorMessageViewModel,
				SupplementsNavigator.Navigation>() {

	override val navigator: SupplementsNavigator by instance()

	override val viewModelSeed: AppointmentUpdateErrorMessageViewModel by instance()

	private lateinit var viewModel: AppointmentUpdateErrorMessageViewModel

	override val layoutId: Int = R.layout.fragment_verification_appointement_update_error_message

	override fun onInitializedWithToolbarsManagement(
			viewModel: AppointmentUpdateErrorMessageViewModel,
			mainToolbarViewModel: MainToolbarsViewModel
	) {
		this.viewModel = viewModel
		// The listener is attached once the view exists. A click goes to the view model, which
		// logs analytics and navigates to dial the number held in state.
		requireView().findViewById<Button>(R.id.btnCall).setOnClickListener {
			viewModel.callMotorPolicyManagement()
		}
	}

	override fun onNormal(data: AppointmentUpdateErrorMessageState) {
		requireView().findViewById<TextView>(R.id.tvAppointmentManagementPhone).run {
			// The number is shown after passing through addCharactersDivideWithSpaces(3). The raw
			// digits stay unchanged in state, and that raw value is the one used for dialling.
			text = data.phoneNumber.addCharactersDivideWithSpaces(3)
		}
	}

	override fun onError(error: Throwable): Boolean = false

	override fun onAlternative(data: EmaExtraData) = Unit
}
