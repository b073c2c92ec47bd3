/*
 * Shows and edits the details of the other vehicle in a report: vehicle type, professional use,
 * brand, model, plate, whether the plate is foreign, whether its insurer is known, and the
 * insurer. Every user input (spinners, checkbox, radio groups, text fields, selector buttons) is
 * forwarded to ReportInvolvedViewModel, and onNormal redraws all widgets from the resulting
 * ReportInvolvedState, deciding which sections are visible and whether Next is enabled. The view
 * model is stored in onInitializedWithToolbarsManagement before any listener is attached.
 * onAlternative shows a loading dialog that the next onNormal hides.
 */
package com.galvadex.lineadirecta.ui.reports.involved

import android.annotation.SuppressLint
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.domain.isSpanishPlate
import com.galvadex.lineadirecta.domain.model.ContraryModel
import com.galvadex.lineadirecta.domain.model.VehicleTypeModel
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.reports.ReportBaseFragment

import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData

import kotlinx.android.synthetic.main.fragment_report_involved.*

import org.kodein.di.generic.instance

class ReportInvolvedViewFragment :
    ReportBaseFragment<ReportInvolvedState, ReportInvolvedViewModel, ReportInvolvedNavigator.Navigation>() {

    override val inputStateKey: String = ReportInvolvedState::class.java.name
    override val viewModelSeed: ReportInvolvedViewModel by instance()
    override val navigator: ReportInvolvedNavigator by instance()
    override val currentViewModel: ReportInvolvedViewModel
        get() = viewModel
    override val layoutId: Int = R.layout.fragment_report_involved
    /**
     * Looked up by tag; shown for most alternative states and hidden at the start of every
     * onNormal.
     */
    private val loadingDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_LOADING")

    /**
     * Read by every listener, so reading it before onInitializedWithToolbarsManagement assigns it
     * throws.
     */
    private lateinit var viewModel: ReportInvolvedViewModel

    override fun onInitializedWithToolbarsManagement(
        viewModel: ReportInvolvedViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        // Assigned before the setup calls below because each listener they attach calls this view
        // model.
        this.viewModel = viewModel

        setupLayout()
        setupButtons()
        setupSpinners()
        setupCheckBoxes()
        setupRadios()
        setupListener()
        setExitDialogListener()
        setupEditables()
    }

    override fun onNormal(data: ReportInvolvedState) {
        loadingDialog.hide()

        // Restores the scroll offset that setupLayout keeps reporting to the view model.
        setScroll(data.scrollPosition)

        // The type adapter is created only on the first render, whereas the model adapter below is
        // replaced on every render, so only the model list follows later changes in state.
        if (spReportInvolvedType.spinner.adapter == null) {
            spReportInvolvedType.spinner.adapter = ArrayAdapter(
                requireContext(),
                R.layout.layout_reports_spinner_item,
                data.vehicleTypes
            )
        }
        spReportInvolvedType.spinner.setSelection(data.vehicleTypes.indexOf(data.selectedVehicleType))
        // A null value leaves the checkbox as it is; a changed value also fires its listener,
        // which sends the same value back.
        data.isProfessionVehicle?.let {
            cbReportInvolvedProfessional.isChecked = it
        }

        btReportInvolvedBrand.setText(data.brand)

        spReportInvolvedModel.spinner.adapter = ArrayAdapter(
            requireContext(),
            R.layout.layout_reports_spinner_item,
            data.models
        )
        // With no chosen model the first entry is selected.
        when {
            data.selectedModel != null -> {
                spReportInvolvedModel.spinner.setSelection(data.models.indexOf(data.selectedModel))
            }
            else -> {
                spReportInvolvedModel.spinner.setSelection(0)
            }
        }

        etReportInvolvedPlate.setText(data.plate)
        etReportInvolvedPlate.setCursorPosition(data.plateTextPosition)

        // The foreign-plate question only appears for a non-empty plate that fails isSpanishPlate;
        // clearCheck gives the group a checkedId of -1, which setupRadios ignores, so hiding it
        // does not reach the view model.
        if (data.plate.isEmpty() || data.plate.isSpanishPlate()) {
            lyReportInvolvedForeignPlate.visibility = View.GONE
            rgReportInvolvedForeignPlate.clearCheck()
        } else {
            lyReportInvolvedForeignPlate.visibility = View.VISIBLE
            data.isForeignPlate?.let(::setForeignPlateRadioGroup)
                ?: rgReportInvolvedForeignPlate.clearCheck()
        }

        // The company question stays hidden only while a non-Spanish plate has no foreign answer;
        // for example, once the user answers that such a plate is not foreign, it appears.
        if (data.isForeignPlate == null && !data.plate.isSpanishPlate()) {
            lyReportInvolvedCompany.visibility = View.GONE
            rgReportInvolvedCompany.clearCheck()
        } else {
            lyReportInvolvedCompany.visibility = View.VISIBLE
            data.knowCompany?.let(::setKnowCompanyRadioGroup)
                ?: rgReportInvolvedCompany.clearCheck()
        }

        // The company picker button is for a domestic plate (Spanish format, or answered as not
        // foreign) whose insurer is known.
        if ((data.isForeignPlate == false || data.plate.isSpanishPlate())
            && data.knowCompany == ContraryModel.KnowCompany.YES
        ) {
            btReportInvolvedCompany.visibility = View.VISIBLE
        } else {
            btReportInvolvedCompany.visibility = View.GONE
        }
        btReportInvolvedCompany.text = data.company

        // A foreign plate with a known insurer gets a free-text field instead of the picker; both
        // widgets are filled with the same company text.
        if (data.isForeignPlate == true && data.knowCompany == ContraryModel.KnowCompany.YES) {
            etReportInvolvedCompany.visibility = View.VISIBLE
        } else {
            etReportInvolvedCompany.visibility = View.GONE
        }
        etReportInvolvedCompany.setText(data.company)
        etReportInvolvedCompany.setCursorPosition(data.companyTextPosition)

        // Next is enabled for an empty plate; otherwise YES needs a non-empty company and any
        // other answer just needs to be given. For example, plate "1234ABC" with NO is enabled,
        // with YES and company "" disabled, with no answer disabled.
        btReportInvolvedNext.isEnabled =
            (data.plate.isEmpty() ||
                    if (data.knowCompany == ContraryModel.KnowCompany.YES)
                        data.company.isNotEmpty() else data.knowCompany != null)
    }

    override fun onAlternative(data: EmaExtraData) {
        when (data.type) {
            // Type 7 goes to the base class; every other type shows the loading dialog.
            7 -> super.onAlternative(data)
            else ->
                loadingDialog.show(
                    LoadingDialogData(
                        getString(R.string.dialog_loading_title),
                        getString(R.string.dialog_loading_message)
                    )
                )
        }
    }

    override fun onSingleEvent(data: EmaExtraData) {
        // Single events are not handled
    }

    /**
     * Records the failure for analytics and returns false whatever the error.
     */
    override fun onError(error: Throwable): Boolean {
        viewModel.onServerErrorAnalyticReportInvolved()
        return false
    }

    private fun setupLayout() {
        // Every scroll change is stored so that the next onNormal can restore it through
        // setScroll.
        lyReportInvolved.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            viewModel.onActionScrollChanged(scrollY)
        }
    }

    private fun setupButtons() {
        btReportInvolvedBrand.setOnClickListener {
            // The current vertical offset is passed along with the click.
            viewModel.onActionBrandSelectorClicked(lyReportInvolved.scrollY)
        }

        btReportInvolvedCompany.setOnClickListener {
            viewModel.onActionCompanySelectorClicked(lyReportInvolved.scrollY)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setupEditables() {
        etReportInvolvedPlate.setCustomEditTextType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
        etReportInvolvedPlate.setTextWatcher(object : TextWatcher {
            override fun onTextChanged(charSequence: CharSequence?, cursorPos: Int, before: Int, count: Int) {
                // The plate is upper-cased before it is sent; the cursor value is start plus
                // inserted length, so typing one character at index 3 gives 4, which onNormal
                // restores with setCursorPosition.
                viewModel.onActionPlateTextChanged(charSequence.toString().toUpperCase(), cursorPos + count)
            }

            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        })
        // The cancel action empties the field.
        etReportInvolvedPlate.cancelListener = {
            etReportInvolvedPlate.setText("")
        }

        etReportInvolvedCompany.setCustomEditTextType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
        etReportInvolvedCompany.setCustomEditTextHint(getString(R.string.report_involved_company_name_hint))
        etReportInvolvedCompany.setTextWatcher(object : TextWatcher {
            override fun onTextChanged(charSequence: CharSequence?, cursorPos: Int, before: Int, count: Int) {
                // Unlike the plate, the company name keeps the case in which it was typed.
                viewModel.onActionCompanyTextChanged(charSequence.toString(), cursorPos + count)
            }

            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        })
        etReportInvolvedCompany.cancelListener = {
            etReportInvolvedCompany.setText("")
        }
    }

    private fun setupSpinners() {
        spReportInvolvedType.spinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // The cast relies on the adapter built in onNormal from data.vehicleTypes.
                    viewModel.onActionVehicleTypeSelected(
                        spReportInvolvedType.spinner.adapter.getItem(position) as VehicleTypeModel
                    )
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    /* No implementation needed */
                }
            }

        spReportInvolvedModel.spinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // The cast to String relies on data.models being the list this adapter holds.
                    viewModel.onActionModelSelected(
                        spReportInvolvedModel.spinner.adapter.getItem(position) as String
                    )
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    /* No implementation needed */
                }
            }
    }

    private fun setupCheckBoxes() {
        cbReportInvolvedProfessional.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onActionProfessionalCheckBoxClicked(isChecked)
        }
    }

    private fun setupRadios() {
        // Positive ids only: the -1 produced by clearCheck is skipped, so clearing the group from
        // onNormal sends nothing; an unknown id would be sent as null.
        rgReportInvolvedForeignPlate.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId > 0) {
                viewModel.onActionForeignPlateSelected(
                    when (checkedId) {
                        rbReportInvolvedForeignPlatePositive.id -> true
                        rbReportInvolvedForeignPlateNegative.id -> false
                        else -> null
                    }
                )
            }
        }

        // Uses the same positive-id filter; each of the three buttons maps to one KnowCompany
        // value.
        rgReportInvolvedCompany.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId > 0) {
                viewModel.onActionKnowCompanySelected(
                    when (checkedId) {
                        rbReportInvolvedCompanyPositive.id -> ContraryModel.KnowCompany.YES
                        rbReportInvolvedCompanyNegative.id -> ContraryModel.KnowCompany.NO
                        rbReportInvolvedCompanyNeutral.id -> ContraryModel.KnowCompany.NO_INSURANCE
                        else -> null
                    }
                )
            }
        }
    }

    private fun setScroll(position: Int) {
        // Posting defers the scroll until the view has processed its queued work, so it applies
        // after the content just set has been laid out.
        lyReportInvolved.post {
            lyReportInvolved.scrollTo(lyReportInvolved.scrollX, position)
        }
    }

    /**
     * Called from onNormal; checking a button fires the group listener, which reports this value
     * back to the view model.
     */
    private fun setForeignPlateRadioGroup(foreignPlate: Boolean) {
        if (foreignPlate)
            rgReportInvolvedForeignPlate.check(rbReportInvolvedForeignPlatePositive.id)
        else rgReportInvolvedForeignPlate.check(rbReportInvolvedForeignPlateNegative.id)
    }

    /**
     * Maps each KnowCompany value to its radio button so the group mirrors the state.
     */
    private fun setKnowCompanyRadioGroup(knowCompany: ContraryModel.KnowCompany) {
        when (knowCompany) {
            ContraryModel.KnowCompany.YES -> rgReportInvolvedCompany.check(
                rbReportInvolvedCompanyPositive.id
            )
            ContraryModel.KnowCompany.NO -> rgReportInvolvedCompany.check(
                rbReportInvolvedCompanyNegative.id
            )
            ContraryModel.KnowCompany.NO_INSURANCE -> rgReportInvolvedCompany.check(
                rbReportInvolvedCompanyNeutral.id
            )
        }
    }

    private fun setupListener() {
        btReportInvolvedNext.setOnClickListener {
            // Whether navigation goes ahead is left to the view model; the button is only
            // clickable when onNormal enabled it.
            viewModel.onActionNavigate()
        }
    }
}
