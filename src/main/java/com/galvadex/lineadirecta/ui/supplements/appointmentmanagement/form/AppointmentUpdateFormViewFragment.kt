/*
 * Shows an appointment update form, passes the user's edits to AppointmentUpdateFormViewModel and
 * repaints the form from each state the view model emits. Typing in the name or phone fields runs
 * watchers that mark errors and call updateName or updatePhone. Tapping province or date first
 * registers a navigation result callback, then navigates, so the chosen location or appointment
 * comes back through the view model's update methods. onSingleEvent fills the name and phone
 * fields with those watchers detached. A loading dialog is shown for the loading alternative state
 * and hidden on the next normal state.
 */
package com.galvadex.lineadirecta.ui.supplements.appointmentmanagement.form

import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.domain.addCharactersDivideWithSpaces
import com.galvadex.lineadirecta.domain.map.MapLocation
import com.galvadex.lineadirecta.domain.model.AppointmentModel
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.addSimpleTextChangeListener
import com.galvadex.lineadirecta.ui.getNavigationResult
import com.galvadex.lineadirecta.ui.setNavigationResult
import com.galvadex.lineadirecta.ui.supplements.SupplementsNavigator
import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData
import kotlinx.android.synthetic.main.fragment_verification_appointement_update_formular.*
import org.kodein.di.generic.instance

class AppointmentUpdateFormViewFragment :
    BaseToolbarsFragment<
            AppointmentUpdateFormState,
            AppointmentUpdateFormViewModel,
            SupplementsNavigator.Navigation>() {

    companion object {
        /**
         * Result keys under which the calendar and map screens return an AppointmentModel and a
         * MapLocation to this destination.
         */
        const val DATE_TIME = "dateTime"
        const val LOCATION = "location"
    }

    override val layoutId = R.layout.fragment_verification_appointement_update_formular
    override val navigator: SupplementsNavigator by instance()
    override val viewModelSeed: AppointmentUpdateFormViewModel by instance()

    private val loadingDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_LOADING")

    /**
     * Assigned before initClickListeners runs, because every listener registered there calls into
     * it.
     */
    private lateinit var viewModel: AppointmentUpdateFormViewModel

    private var nameWatcher: TextWatcher? = null

    private var phoneWatcher: TextWatcher? = null

    /**
     * Holds the label's original colors so they can be restored after a zone error has turned the
     * label red.
     */
    private var provinceLabelColors: ColorStateList? = null
    override fun onInitializedWithToolbarsManagement(
        viewModel: AppointmentUpdateFormViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        this.viewModel = viewModel
        initClickListeners()
    }

    /**
     * Redraws the form from the whole state each time the view model emits a normal state.
     */
    override fun onNormal(data: AppointmentUpdateFormState) {

        edtAppointmentFormProvince.setText(data.appointmentModel.formattedAddress().toString())
        // A pending calendar refresh blanks the date field instead of showing the stored date and
        // time.
        if (data.needToRefreshCalendar) {
            edtAppointmentFormDate.setText("")
        } else {
            edtAppointmentFormDate.setText(data.appointmentModel.fullDateTime)
        }
        tilAppointmentFormProvince.setEndIconOnClickListener { }

        // Captured only on the first pass, so later red states cannot overwrite the stored
        // original colors.
        if (provinceLabelColors == null) {
            provinceLabelColors = tvAppointmentFormProvince.textColors
        }
        if (!data.isSameZone) {
            tvAppointmentFormProvince.setTextColor(
                requireContext().getColor(R.color.red_separator)
            )
            tilAppointmentFormProvince.error =
                getString(R.string.verification_update_appointment_form_province_error)
        } else {
            provinceLabelColors?.let { tvAppointmentFormProvince.setTextColor(it) }
            tilAppointmentFormProvince.error = null
        }
        // The date can be picked only once a non-blank address exists and it lies in the same
        // zone.
        edtAppointmentFormDate.isEnabled = data.appointmentModel.formattedAddress().toString().isNotBlank() && data.isSameZone

        // Once the update succeeds, true is published under "appointmentStatus" for the screen
        // that opened this one.
        if (data.appointmentUpdated) {
            setNavigationResult(
                "appointmentStatus",
                data.appointmentUpdated
            )
        }
        btnAppointmentFormUpdate.isEnabled = data.isValidState()
        // Runs for every normal state, so any loading dialog opened by onAlternative closes once
        // the next state arrives.
        loadingDialog.hide()
    }

    override fun onAlternative(data: EmaExtraData) {
        when (data.type) {
            // Only this alternative type is handled; any other type leaves the screen unchanged.
            AppointmentUpdateFormViewModel.LOADING_DIALOG_APPOINTMENT_FORM -> {
                loadingDialog.show(
                    data = LoadingDialogData(
                        title = getString(R.string.dialog_loading_title)
                    )
                )
            }
        }
    }

    fun initClickListeners() {
        setupPhoneListener()
        // The returned watcher is kept so onSingleEvent can detach it while it fills the field.
        nameWatcher =
            edtAppointmentFormName.addSimpleTextChangeListener { value: String? ->
                if (value != null) {
                    if (value.isBlank()) {
                        // A single-space error marks the field as invalid without showing any
                        // message text.
                        tilAppointmentFormName.error = " "
                    } else {
                        tilAppointmentFormName.error = null
                    }
                    viewModel.updateName(name = value)
                }
            }
        phoneWatcher = edtAppointmentFormPhone.addSimpleTextChangeListener { value ->
            if (value != null) {
                // Spaces are ignored in the length check, so "612 345 678" counts 9 characters and
                // passes, while "612 345" fails.
                if (value.isNotBlank() && value.replace(
                        " ",
                        ""
                    ).length >= 9
                ) {
                    tilAppointmentForPhone.error = null
                } else {
                    tilAppointmentForPhone.error = " "
                }
                viewModel.updatePhone(phone = value)
            }
        }
        edtAppointmentFormProvince.setOnClickListener {
            // The callback is registered before navigating, so the location returned under
            // LOCATION reaches updateAppointmentLocation.
            getNavigationResult<MapLocation>(
                id = R.id.appointmentUpdateFormViewFragment,
                key = LOCATION
            ) {
                viewModel.updateAppointmentLocation(
                    mapLocation = it,
                    hasAddress = true,
                    addressUpdated = true
                )
            }
            viewModel.navigateToTowSearchLocation()
        }
        edtAppointmentFormDate.setOnClickListener {
            // As with the province field, the appointment returned under DATE_TIME goes to
            // updateAppointmentDate.
            getNavigationResult<AppointmentModel>(
                id = R.id.appointmentUpdateFormViewFragment,
                key = DATE_TIME
            ) {
                viewModel.updateAppointmentDate(appointment = it)
            }
            viewModel.navigateToCalendar()
        }
        btnAppointmentFormUpdate.setOnClickListener {
            viewModel.onConfirmAppointmentUpdate()
        }
    }

    override fun onSingleEvent(data: EmaExtraData) {
        super.onSingleEvent(data)
        when (data.type) {
            AppointmentUpdateFormViewModel.APPOINTMENT_FORM -> {
                val state: AppointmentUpdateFormState =
                    data.extraData as AppointmentUpdateFormState
                // Detached so that filling in the saved values does not run validation or send
                // updateName and updatePhone back to the view model. The spacing watcher from
                // setupPhoneListener stays attached.
                edtAppointmentFormName.removeTextChangedListener(nameWatcher)
                edtAppointmentFormPhone.removeTextChangedListener(phoneWatcher)
                edtAppointmentFormName.setText(state.appointmentModel.contactName)
                edtAppointmentFormPhone.setText(
                    state.appointmentModel.contactPhone.addCharactersDivideWithSpaces(
                        3
                    )
                )
                edtAppointmentFormName.addTextChangedListener(nameWatcher)
                edtAppointmentFormPhone.addTextChangedListener(phoneWatcher)
            }
        }
    }

    /**
     * Inserts a space when the phone field's length grows to 3 or to 7, so typed digits are split
     * into groups. previousCount is shared by every call of the watcher.
     */
    private fun setupPhoneListener() {

        var previousCount = 0

        // Places the cursor at the end of the current text, where appended spaces are added.
        edtAppointmentFormPhone.setSelection(edtAppointmentFormPhone.length())

        edtAppointmentFormPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                activity: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(activity: CharSequence?, start: Int, before: Int, count: Int) {

                val currentCount = edtAppointmentFormPhone.length()


                // Only growth triggers a space. Deleting characters, for example removing the
                // space from "612 " back to length 3, does not add it again.
                if (previousCount < currentCount) {
                    when (currentCount) {
                        3, 7 -> {
                            edtAppointmentFormPhone.append(" ")
                        }
                    }
                }

                previousCount = currentCount

            }

            override fun afterTextChanged(editable: Editable?) {

            }
        })
    }

    override fun onError(error: Throwable): Boolean = false
}
