/*
 * Renders and edits a client's personal data form: name and surnames, birth date, gender,
 * employment status, job type, civil status and a year for each licence category.
 * onInitializedWithToolbarsManagement stores the view model, then wires each widget's callbacks to
 * view-model actions and caps the name lengths. After that, every onNormal state repaints the
 * whole form from ClientDataEditPersonalState, so user input goes out through the view model and
 * comes back as a new state. onAlternative opens one of two dialogs whose buttons report back to
 * the view model, and the next onNormal hides both.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.form

import android.view.View
import android.widget.ArrayAdapter
import android.widget.CheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.dialog.simple.SimpleDialogData
import com.galvadex.lineadirecta.dialog.simple.SimpleDialogListener
import com.galvadex.lineadirecta.dialog.simple.vertical.SimpleVerticalDialogData
import com.galvadex.lineadirecta.dialog.simple.vertical.SimpleVerticalDialogListener
import com.galvadex.lineadirecta.domain.model.ClientModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.toTimeStampFromDDMMYYYY
import com.galvadex.lineadirecta.isDarkMode
import com.galvadex.lineadirecta.model.toPresentationModel
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.widget.editpersonalinfo.datepicker.CustomDateWidgetUnderline
import com.galvadex.lineadirecta.widget.editpersonalinfo.spinner.CustomSpinnerWidgetUnderline
import com.galvadex.lineadirecta.widget.editpersonalinfo.textinputlayout.CustomEditTextWidgetUnderline
import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance
import java.util.Date

/**
 * The three type arguments fix the state type passed to onNormal and the view model type handed to
 * onInitializedWithToolbarsManagement.
 */
class ClientDataEditPersonalViewFragment :
    BaseToolbarsFragment<
        ClientDataEditPersonalState,
        ClientDataEditPersonalViewModel,
        ClientDataEditPersonalNavigator.Navigation
    >() {

    // Age limits as millisecond spans for the birth-date picker. setDatePickerData passes the
    // eighteen-year span to setMaxDateBefore for every client, and passes the eighty- or
    // ninety-year span to setMinDateBefore depending on the policy list.
    companion object {
        const val EIGHTEEN_YEARS_IN_MILLIS: Long = 568_036_800_000
        const val EIGHTY_YEARS_IN_MILLIS: Long = 2_524_556_160_000
        const val NINETY_YEARS_IN_MILLIS: Long = 2_840_125_680_000
    }

    override val layoutId: Int = R.layout.fragment_client_data_edit_personal

    // Assigned only in onInitializedWithToolbarsManagement. Listeners and dialog callbacks read it
    // when they run, and reading a lateinit before assignment throws
    // UninitializedPropertyAccessException.
    lateinit var viewModel: ClientDataEditPersonalViewModel
    // Provided by Kodein's instance(). Actions in this class go through viewModel instead, the
    // instance passed to onInitializedWithToolbarsManagement.
    override val viewModelSeed: ClientDataEditPersonalViewModel by instance()
    override val navigator: ClientDataEditPersonalNavigator by instance()
    // Two dialog providers resolved by tag: the simple one for the check-data error and the
    // vertical one for abandoning the edit. onNormal hides both.
    private val errorDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_SIMPLE")
    private val cancelDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_SIMPLE_VERTICAL")

    override fun onInitializedWithToolbarsManagement(
        viewModel: ClientDataEditPersonalViewModel,
        mainToolbarViewModel: MainToolbarsViewModel,
    ) {
        // Stored before any listener is attached, because every callback set up below calls into
        // it.
        this.viewModel = viewModel
        setupListeners()
        // Runs once, so the length limits stay in place across later state repaints.
        setupEdiTexts()
    }

    // The extra data's type chooses which dialog to show; any other type is ignored.
    override fun onAlternative(data: EmaExtraData) {
        when (data.type) {
            ClientDataEditPersonalViewModel.ERROR_DIALOG -> showErrorDialog()
            ClientDataEditPersonalViewModel.CANCEL_EDITION_TYPE -> showCancelDialog()
        }
    }

    // Single events need no handling on this screen.
    override fun onSingleEvent(data: EmaExtraData) = Unit

    // Errors are not handled here; it returns false for every throwable.
    override fun onError(error: Throwable): Boolean = false

    // Shows the check-data error dialog. The close cross and the back press both go to
    // onActionErrorDialogCanceled, so only the accept button reaches onActionErrorDialogAccepted.
    private fun showErrorDialog() {
        errorDialog.show(
            SimpleDialogData(
                title = getString(R.string.client_data_edit_personal_dialog_title),
                message = getString(R.string.client_data_dialog_check_data_message),
                acceptBtnText = getString(R.string.client_data_edit_personal_dialog_accept),
                icon = requireContext().getDrawable(R.drawable.ic_alert_rounded),
                showCross = true,
            )
        )
        errorDialog.setDialogListener(
            object : SimpleDialogListener {
                override fun onCancelClicked() = viewModel.onActionErrorDialogCanceled()
                override fun onConfirmClicked() = viewModel.onActionErrorDialogAccepted()
                override fun onBackPressed() = viewModel.onActionErrorDialogCanceled()
            }
        )
    }

    // Asks whether to abandon the edit. Back press maps to the same action as the cancel button,
    // so only the accept option reaches onCancelDialogConfirmClicked.
    private fun showCancelDialog() {
        cancelDialog.setDialogListener(
            object : SimpleVerticalDialogListener {
                override fun onCancelClicked() = viewModel.onCancelDialogCancelClicked()
                override fun onConfirmClicked() = viewModel.onCancelDialogConfirmClicked()
                override fun onBackPressed() = viewModel.onCancelDialogCancelClicked()
            }
        )
        // The dialog gets accept and cancel labels plus an image; unlike the error dialog, it
        // shows no message text.
        cancelDialog.show(
            SimpleVerticalDialogData(
                title = getString(R.string.client_data_edit_personal_cancel_dialog_title),
                accept = getString(R.string.client_data_edit_personal_cancel_dialog_accept),
                cancel = getString(R.string.client_data_edit_personal_cancel_dialog_cancel),
                image = requireContext().getDrawable(R.drawable.ic_alert_rounded),
                showCross = true,
            )
        )
    }

    // Repaints the whole form from one state. Hiding both dialogs first means a normal state
    // closes whichever dialog an alternative state opened. Spinner click listeners are attached
    // again on every call before the values and error marks are written.
    override fun onNormal(data: ClientDataEditPersonalState) {
        errorDialog.hide()
        cancelDialog.hide()
        setSpinnerVisibility(data)
        setSpinnersListeners()
        setInputData(data)
    }

    // The licence block is shown only when some policy is MOTORBIKE or CAR. For example, a client
    // holding just a HOME policy gets the block GONE. Inside the block, each licence spinner shows
    // only if its year is non-null: a client with licenseTypeB set and the other four null sees
    // one spinner.
    private fun setSpinnerVisibility(data: ClientDataEditPersonalState) {
        with(data.editPersonalModel) {
            requireView().findViewById<ConstraintLayout>(R.id.clLicenseSpinners).makeVisibleOrGone(
                isVisible = policyList.any { it.type == PoliceModel.Type.MOTORBIKE || it.type == PoliceModel.Type.CAR }
            )
            requireView().findViewById<CustomSpinnerWidgetUnderline>(R.id.spClientDataEditPersonalLicenseTypeB).makeVisibleOrGone(
                isVisible = licenseTypeB != null
            )
            requireView().findViewById<CustomSpinnerWidgetUnderline>(R.id.spClientDataEditPersonalLicenseTypeA).makeVisibleOrGone(
                isVisible = licenseTypeA != null
            )
            requireView().findViewById<CustomSpinnerWidgetUnderline>(R.id.spClientDataEditPersonalLicenseTypeA1).makeVisibleOrGone(
                isVisible = licenseTypeA1 != null
            )
            requireView().findViewById<CustomSpinnerWidgetUnderline>(R.id.spClientDataEditPersonalLicenseTypeA2).makeVisibleOrGone(
                isVisible = licenseTypeA2 != null
            )
            requireView().findViewById<CustomSpinnerWidgetUnderline>(R.id.spClientDataEditPersonalLicenseTypeL).makeVisibleOrGone(
                isVisible = licenseTypeL != null
            )
        }
    }

    // Texts, birth date and gender come first. Licence spinners get their error status before
    // setSpinnerData rebuilds their adapters.
    private fun setInputData(data: ClientDataEditPersonalState) {
        setEditTextData(data)
        setDatePickerData(data)
        setGenderData(data.editPersonalModel.gender)
        setSpinnerStatus(data)
        setSpinnerData(data)
    }

    // Writes the three name texts, then marks each field Error when its flag in the state is true
    // and Enabled otherwise.
    private fun setEditTextData(data: ClientDataEditPersonalState) {
        requireView().findViewById<CustomEditTextWidgetUnderline>(R.id.etClientDataEditPersonalFirstSurname).setText(
            data.editPersonalModel.firstSurname
        )
        requireView().findViewById<CustomEditTextWidgetUnderline>(R.id.etClientDataEditPersonalName).setText(
            data.editPersonalModel.name
        )
        requireView().findViewById<CustomEditTextWidgetUnderline>(R.id.etClientDataEditPersonalSecondSurname).setText(
            data.editPersonalModel.secondSurname
        )
        requireView().findViewById<CustomEditTextWidgetUnderline>(R.id.etClientDataEditPersonalName).setStatus(
            getInputTextStatus(data.nameError)
        )
        requireView().findViewById<CustomEditTextWidgetUnderline>(R.id.etClientDataEditPersonalFirstSurname).setStatus(
            getInputTextStatus(data.firstSurnameError)
        )
        requireView().findViewById<CustomEditTextWidgetUnderline>(R.id.etClientDataEditPersonalSecondSurname).setStatus(
            getInputTextStatus(data.secondSurnameError)
        )
    }

    // Configures the birth-date picker: calendar icon, the selected date, the display text, and
    // the allowed range.
    private fun setDatePickerData(data: ClientDataEditPersonalState) {
        requireView().findViewById<CustomDateWidgetUnderline>(R.id.datePickerClientDataEditPersonalBirth).setIcon(
            R.drawable.ic_calendar
        )
        requireView().findViewById<CustomDateWidgetUnderline>(R.id.datePickerClientDataEditPersonalBirth)
            .setDateSelected(Date(data.editPersonalModel.birthDate.toTimeStampFromDDMMYYYY()))
        requireView().findViewById<CustomDateWidgetUnderline>(R.id.datePickerClientDataEditPersonalBirth).setText(
            data.editPersonalModel.birthDate
        )
        // Clients with home policies may pick an older birth date
        requireView().findViewById<CustomDateWidgetUnderline>(R.id.datePickerClientDataEditPersonalBirth).setMinDateBefore(
            when {
                // A policy list with any HOME entry uses the ninety-year span; a list holding only
                // CAR and MOTORBIKE policies uses eighty.
                userHasHomePolices(data.editPersonalModel.policyList) -> NINETY_YEARS_IN_MILLIS
                else -> EIGHTY_YEARS_IN_MILLIS
            }
        )
        // The upper bound uses the eighteen-year span for every client, whatever policies they
        // hold.
        requireView().findViewById<CustomDateWidgetUnderline>(R.id.datePickerClientDataEditPersonalBirth).setMaxDateBefore(
            EIGHTEEN_YEARS_IN_MILLIS
        )
    }

    // True when at least one policy has type HOME; false for an empty list.
    private fun userHasHomePolices(policyList: List<PoliceModel>): Boolean = policyList.any {
        it.type == PoliceModel.Type.HOME
    }

    // Checks exactly the box that matches gender and clears the other. It also swaps each box's
    // drawable, so the look follows the state rather than the tap. A gender that is neither FEMALE
    // nor MALE leaves both boxes cleared, with the default drawable.
    private fun setGenderData(gender: ClientModel.Gender) {
        requireView().findViewById<CheckBox>(R.id.cbClientDataEditPersonalFemale).isChecked =
            gender == ClientModel.Gender.FEMALE
        requireView().findViewById<CheckBox>(R.id.cbClientDataEditPersonalMale).isChecked =
            gender == ClientModel.Gender.MALE
        requireView().findViewById<CheckBox>(R.id.cbClientDataEditPersonalFemale).setButtonDrawable(
            if (gender == ClientModel.Gender.FEMALE) setGenderSelectedDrawable()
            else R.drawable.ic_checkbox_default
        )
        requireView().findViewById<CheckBox>(R.id.cbClientDataEditPersonalMale).setButtonDrawable(
            if (gender == ClientModel.Gender.MALE) setGenderSelectedDrawable()
            else R.drawable.ic_checkbox_default
        )
    }

    // Chooses the selected-box drawable by testing in order: Penelope dark, Penelope light,
    // non-Penelope dark. The else branch is therefore the non-Penelope light case; for example,
    // non-Penelope in dark mode gets ic_checkbox_selected_dm.
    private fun setGenderSelectedDrawable() =
        when {
            isPenelopeDarkMode() -> R.drawable.ic_checkbox_selected_penelope_dm
            isPenelopeLightMode() -> R.drawable.ic_checkbox_selected_penelope
            isLdaDarkMode() -> R.drawable.ic_checkbox_selected_dm
            else -> R.drawable.ic_checkbox_selected
        }

    // Each of the first three spinners is rebuilt only when its options list is non-null. A null
    // list leaves that spinner's earlier adapter and listener as they were.
    private fun setSpinnerData(data: ClientDataEditPersonalState) {
        data.employmentStatusOptions?.let {
            setSpinnerAdapter(
                spinner = requireView().findViewById<CustomSpinnerWidgetUnderline>(R.id.spClientDataEditPersonalEmployStatus),
                dataList = createOccupationList(it),
                itemSelected = data.editPersonalModel.occupationType
            ) { viewModel.onActionEmploymentStatusChanged(it) }
        }
        data.jobTypeOptions?.let {
            setSpinnerAdapter(
                spinner = requireView().findViewById<CustomSpinnerWidgetUnderline>(R.id.spClientDataEditPersonalJobType),
                dataList = createJobList(it),
                itemSelected = data.editPersonalModel.jobType
            ) { viewModel.onActionJobTypeChanged(it) }
        }
        data.civilStatusOptions?.let {
            setSpinnerAdapter(
                spinner = requireView().findViewById<CustomSpinnerWidgetUnderline>(R.id.spClientDataEditPersonalCivilStatus),
                dataList = createCivilStatusList(it),
                itemSelected = data.editPersonalModel.civilStatus
            ) { viewModel.onActionCivilStatusChanged(it) }
        }
        // The five licence spinners are always rebuilt, all from the same licenseOptions list.
        // Each one reports to its own view-model action.
        setLicenseSpinner(
            spinner = requireView().findViewById<CustomSpinnerWidgetUnderline>(R.id.spClientDataEditPersonalLicenseTypeB),
            yearList = data.licenseOptions,
            licenseYear = data.editPersonalModel.licenseTypeB,
            listener = { viewModel.onActionLicenseTypeBChanged(it) },
        )
        setLicenseSpinner(
            spinner = requireView().findViewById<CustomSpinnerWidgetUnderline>(R.id.spClientDataEditPersonalLicenseTypeA),
            yearList = data.licenseOptions,
            licenseYear = data.editPersonalModel.licenseTypeA,
            listener = { viewModel.onActionLicenseTypeAChanged(it) },
        )
        setLicenseSpinner(
            spinner = requireView().findViewById<CustomSpinnerWidgetUnderline>(R.id.spClientDataEditPersonalLicenseTypeA1),
            yearList = data.licenseOptions,
            licenseYear = data.editPersonalModel.licenseTypeA1,
            listener = { viewModel.onActionLicenseTypeA1Changed(it) },
        )
        setLicenseSpinner(
            spinner = requireView().findViewById<CustomSpinnerWidgetUnderline>(R.id.spClientDataEditPersonalLicenseTypeA2),
            yearList = data.licenseOptions,
            licenseYear = data.editPersonalModel.licenseTypeA2,
            listener = { viewModel.onActionLicenseTypeA2Changed(it) },
        )
        setLicenseSpinner(
            spinner = requireView().findViewById<CustomSpinnerWidgetUnderline>(R.id.spClientDataEditPersonalLicenseTypeL),
            yearList = data.licenseOptions,
            licenseYear = data.editPersonalModel.licenseTypeL,
            listener = { viewModel.onActionLicenseTypeLChanged(it) },
        )
    }

    // Maps each licence error flag to a spinner status. Spinners hidden by setSpinnerVisibility
    // still get their status set.
    private fun setSpinnerStatus(data: ClientDataEditPersonalState) {
        requireView().findViewById<CustomSpinnerWidgetUnderline>(R.id.spClientDataEditPersonalLicenseTypeB).setStatus(
            getSpinnerStatus(data.licenseTypeBError)
        )
        requireView().findViewById<CustomSpinnerWidgetUnderline>(R.id.spClientDataEditPersonalLicenseTypeA).setStatus(
            getSpinnerStatus(data.licenseTypeAError)
        )
        requireView().findViewById<CustomSpinnerWidgetUnderline>(R.id.spClientDataEditPersonalLicenseTypeA1).setStatus(
            getSpinnerStatus(data.licenseTypeA1Error)
        )
        requireView().findViewById<CustomSpinnerWidgetUnderline>(R.id.spClientDataEditPersonalLicenseTypeA2).setStatus(
            getSpinnerStatus(data.licenseTypeA2Error)
        )
        requireView().findViewById<CustomSpinnerWidgetUnderline>(R.id.spClientDataEditPersonalLicenseTypeL).setStatus(
            getSpinnerStatus(data.licenseTypeLError)
        )
    }

    // Turns the shared year list into spinner items and delegates to setSpinnerAdapter, with
    // licenseYear as the item to select.
    private fun setLicenseSpinner(
        spinner: CustomSpinnerWidgetUnderline,
        yearList: List<ClientModel.Year>,
        licenseYear: ClientModel.Year?,
        listener: (ClientDataEditPersonalState.EditPersonalModel.SpinnerItem) -> Unit,
    ) = setSpinnerAdapter(spinner, createYearList(yearList), licenseYear, listener)

    // Rebuilds one spinner: a new ArrayAdapter over dataList, a selection found by code, and a
    // position listener. The listener closes over this same dataList, so a position always indexes
    // the list the adapter was built from.
    private fun setSpinnerAdapter(
        spinner: CustomSpinnerWidgetUnderline,
        dataList: List<ClientDataEditPersonalState.EditPersonalModel.SpinnerItem>,
        itemSelected: Any?,
        listener: (ClientDataEditPersonalState.EditPersonalModel.SpinnerItem) -> Unit,
    ) {
        // Each row uses the layout_custom_spinner_underline_item layout, with the SpinnerItem
        // objects as the adapter's items.
        spinner.spinner.setAdapter(
            ArrayAdapter(
                requireContext(),
                R.layout.layout_custom_spinner_underline_item,
                dataList
            )
        )
        // indexOfFirst compares itemSelected with each item's code by equality and returns -1 when
        // none matches, for example when the options list is empty.
        spinner.spinner.setSelection(dataList.indexOfFirst { itemSelected == it.code })
        // Maps the chosen position back to its item, so the view model receives the SpinnerItem,
        // not an index.
        spinner.listener = { position -> listener(dataList[position]) }
    }

    // Called once, after viewModel is set. setSpinnersListeners also runs again on every onNormal.
    private fun setupListeners() {
        setEditTextListeners()
        setSpinnersListeners()
        setGenderListener()
        setDatePickerListener()
    }

    // The delete icon sends an empty string through the same actions that typing uses. Clearing a
    // field with the icon and erasing it by hand reach the view model the same way.
    private fun setEditTextListeners() {
        requireView().findViewById<CustomEditTextWidgetUnderline>(R.id.etClientDataEditPersonalName).setDeleteIconListener {
            viewModel.onActionNameChanged("")
        }
        requireView().findViewById<CustomEditTextWidgetUnderline>(R.id.etClientDataEditPersonalFirstSurname).setDeleteIconListener {
            viewModel.onActionFirstSurnameChanged("")
        }
        requireView().findViewById<CustomEditTextWidgetUnderline>(R.id.etClientDataEditPersonalSecondSurname).setDeleteIconListener {
            viewModel.onActionSecondSurnameChanged("")
        }
        requireView().findViewById<CustomEditTextWidgetUnderline>(R.id.etClientDataEditPersonalName).setTextWatcher {
            viewModel.onActionNameChanged(it)
        }
        requireView().findViewById<CustomEditTextWidgetUnderline>(R.id.etClientDataEditPersonalFirstSurname).setTextWatcher {
            viewModel.onActionFirstSurnameChanged(it)
        }
        requireView().findViewById<CustomEditTextWidgetUnderline>(R.id.etClientDataEditPersonalSecondSurname).setTextWatcher {
            viewModel.onActionSecondSurnameChanged(it)
        }
    }

    // Tapping the outer widget of any of the eight spinners passes focus and a click on to its
    // inner spinner through setSpinnerFocus.
    private fun setSpinnersListeners() {
        requireView().findViewById<CustomSpinnerWidgetUnderline>(R.id.spClientDataEditPersonalEmployStatus).setOnClickListener(
            object : View.OnClickListener {
                // The widget is looked up again at click time rather than captured when the
                // listener is created.
                override fun onClick(v: View?) = setSpinnerFocus(
                    spinner = requireView().findViewById<CustomSpinnerWidgetUnderline>(R.id.spClientDataEditPersonalEmployStatus)
                )
            }
        )
        requireView().findViewById<CustomSpinnerWidgetUnderline>(R.id.spClientDataEditPersonalJobType).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) = setSpinnerFocus(
                    spinner = requireView().findViewById<CustomSpinnerWidgetUnderline>(R.id.spClientDataEditPersonalJobType)
                )
            }
        )
        requireView().findViewById<CustomSpinnerWidgetUnderline>(R.id.spClientDataEditPersonalCivilStatus).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) = setSpinnerFocus(
                    spinner = requireView().findViewById<CustomSpinnerWidgetUnderline>(R.id.spClientDataEditPersonalCivilStatus)
                )
            }
        )
        requireView().findViewById<CustomSpinnerWidgetUnderline>(R.id.spClientDataEditPersonalLicenseTypeB).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) = setSpinnerFocus(
                    requireView().findViewById<CustomSpinnerWidgetUnderline>(R.id.spClientDataEditPersonalLicenseTypeB)
                )
            }
        )
        requireView().findViewById<CustomSpinnerWidgetUnderline>(R.id.spClientDataEditPersonalLicenseTypeA).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) = setSpinnerFocus(
                    spinner = requireView().findViewById<CustomSpinnerWidgetUnderline>(R.id.spClientDataEditPersonalLicenseTypeA)
                )
            }
        )
        requireView().findViewById<CustomSpinnerWidgetUnderline>(R.id.spClientDataEditPersonalLicenseTypeA1).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) = setSpinnerFocus(
                    spinner = requireView().findViewById<CustomSpinnerWidgetUnderline>(R.id.spClientDataEditPersonalLicenseTypeA1)
                )
            }
        )
        requireView().findViewById<CustomSpinnerWidgetUnderline>(R.id.spClientDataEditPersonalLicenseTypeA2).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) = setSpinnerFocus(
                    spinner = requireView().findViewById<CustomSpinnerWidgetUnderline>(R.id.spClientDataEditPersonalLicenseTypeA2)
                )
            }
        )
        requireView().findViewById<CustomSpinnerWidgetUnderline>(R.id.spClientDataEditPersonalLicenseTypeL).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) = setSpinnerFocus(
                    spinner = requireView().findViewById<CustomSpinnerWidgetUnderline>(R.id.spClientDataEditPersonalLicenseTypeL)
                )
            }
        )
    }

    // The listeners sit on the surrounding layouts. The checkbox state is written from the next
    // state by setGenderData.
    private fun setGenderListener() {
        requireView().findViewById<ConstraintLayout>(R.id.clClientDataEditPersonalFemale).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) = viewModel.onActionGenderChanged(ClientModel.Gender.FEMALE)
            }
        )
        requireView().findViewById<ConstraintLayout>(R.id.clClientDataEditPersonalMale).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) = viewModel.onActionGenderChanged(ClientModel.Gender.MALE)
            }
        )
    }

    // Each date picked in the widget goes straight to onActionBirthdateChanged. The range limits
    // are set separately in setDatePickerData.
    private fun setDatePickerListener() {
        requireView().findViewById<CustomDateWidgetUnderline>(R.id.datePickerClientDataEditPersonalBirth).listener = {
            viewModel.onActionBirthdateChanged(it)
        }
    }

    // Caps each of the three name fields at 20 characters.
    private fun setupEdiTexts() {
        requireView().findViewById<CustomEditTextWidgetUnderline>(R.id.etClientDataEditPersonalName).setMaxLength(20)
        requireView().findViewById<CustomEditTextWidgetUnderline>(R.id.etClientDataEditPersonalFirstSurname).setMaxLength(20)
        requireView().findViewById<CustomEditTextWidgetUnderline>(R.id.etClientDataEditPersonalSecondSurname).setMaxLength(20)
    }

    // Requests focus before performClick, so the inner spinner takes focus and then reacts as if
    // it had been tapped.
    private fun setSpinnerFocus(spinner: CustomSpinnerWidgetUnderline) {
        spinner.spinner.requestFocus()
        spinner.spinner.performClick()
    }

    // The four list builders share one pattern. Each model becomes a SpinnerItem holding its
    // localized label from toPresentationModel(requireContext()) and the model itself, in the
    // input order; an empty input gives an empty list.
    private fun createOccupationList(occupationList: List<ClientModel.Occupation>): List<ClientDataEditPersonalState.EditPersonalModel.SpinnerItem> = buildList {
        occupationList.forEach {
            this.add(ClientDataEditPersonalState.EditPersonalModel.SpinnerItem(it.toPresentationModel(requireContext()), it))
        }
    }

    private fun createJobList(jobList: List<ClientModel.Job>): List<ClientDataEditPersonalState.EditPersonalModel.SpinnerItem> = buildList {
        jobList.forEach {
            this.add(ClientDataEditPersonalState.EditPersonalModel.SpinnerItem(it.toPresentationModel(requireContext()), it))
        }
    }

    private fun createCivilStatusList(civilStatusList: List<ClientModel.CivilStatus>): List<ClientDataEditPersonalState.EditPersonalModel.SpinnerItem> = buildList {
        civilStatusList.forEach {
            this.add(ClientDataEditPersonalState.EditPersonalModel.SpinnerItem(it.toPresentationModel(requireContext()), it))
        }
    }

    // Builds the year items used by every licence spinner.
    private fun createYearList(yearList: List<ClientModel.Year>): List<ClientDataEditPersonalState.EditPersonalModel.SpinnerItem> = buildList {
        yearList.forEach {
            this.add(ClientDataEditPersonalState.EditPersonalModel.SpinnerItem(it.toPresentationModel(requireContext()), it))
        }
    }

    // Three flavour-and-theme tests for setGenderSelectedDrawable. isPenelope and isDarkMode are
    // checked on each call, so a theme change shows on the next state repaint.
    private fun isPenelopeDarkMode() = isPenelope() && requireContext().isDarkMode()
    private fun isPenelopeLightMode() = isPenelope() && !requireContext().isDarkMode()
    private fun isLdaDarkMode() = !isPenelope() && requireContext().isDarkMode()

    // true maps to Error and false to Enabled, with a new status object created on each call.
    private fun getInputTextStatus(condition: Boolean) =
        if (condition) CustomEditTextWidgetUnderline.Model.Status.Error()
        else CustomEditTextWidgetUnderline.Model.Status.Enabled()

    // Same mapping as getInputTextStatus, but using the spinner widget's status types.
    private fun getSpinnerStatus(condition: Boolean) =
        if (condition) CustomSpinnerWidgetUnderline.Model.Status.Error()
        else CustomSpinnerWidgetUnderline.Model.Status.Enabled()

    // Uses GONE rather than INVISIBLE, so hidden spinners and the hidden licence block take up no
    // layout space.
    private fun View.makeVisibleOrGone(isVisible: Boolean) {
        this.visibility = when (isVisible) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }
}
