/*
 * Shows a read-only summary of a client's personal-data edit, listing only the fields whose value
 * differs from the starting model, before the user confirms or cancels. Each normal state from the
 * view model rebuilds the list, hides any open loading or phone dialog, and refreshes the info
 * text and the reminder panel. A type-153 alternative state opens a phone dialog whose buttons
 * call back into the view model. The RecyclerView's adapter and the stored view model are set in
 * the initialization callback, which must run before any state is rendered.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.summary

import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.isDarkMode
import com.galvadex.lineadirecta.dialog.phone.editPersonal.PhoneDialogEditPersonal
import com.galvadex.lineadirecta.domain.model.ClientModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.model.toPresentationModel
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.base.ClientDataEditPersonalBaseFragment
import com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.base.ClientDataEditPersonalBaseNavigator

import es.babel.easymvvm.core.state.EmaExtraData

import org.kodein.di.generic.instance

class ClientDataEditPersonalSummaryFragment :
    ClientDataEditPersonalBaseFragment<
        ClientDataEditPersonalSummaryState,
        ClientDataEditPersonalSummaryViewModel,
        Any,
        Any>() {

    /**
     * Assigned in onInitializedWithToolbarsManagement and read by onError, so it is only usable
     * after initialization.
     */
    private lateinit var viewModel: ClientDataEditPersonalSummaryViewModel

    override val layoutId: Int = R.layout.fragment_client_data_edit_personal_summary

    /**
     * Both this and viewModelSeed are resolved lazily through Kodein's instance delegate on first
     * access.
     */
    override val navigator by instance<ClientDataEditPersonalBaseNavigator>()

    override val viewModelSeed by instance<ClientDataEditPersonalSummaryViewModel>()

    /**
     * Provider kept for the fragment's lifetime, so onNormal can hide a dialog opened by an
     * earlier alternative state.
     */
    private val phoneDialog by instance<PhoneDialogEditPersonal.Provider>()

    /**
     * setupAdapters has to run here, before any onNormal call, because setAdapterData casts the
     * RecyclerView's adapter and would fail if none were attached.
     */
    override fun onInitializedWithToolbarsManagement(viewModel: ClientDataEditPersonalSummaryViewModel, mainToolbarViewModel: MainToolbarsViewModel) {
        super.onInitializedWithToolbarsManagement(viewModel, mainToolbarViewModel)
        setupAdapters()
        this.viewModel = viewModel
        setListeners(viewModel)
    }

    override fun onError(error: Throwable): Boolean {
        // Only reports the error to analytics; the false result goes back to the base class
        // unchanged.
        viewModel.onServerErrorAnalyticClientDataEditPersonalSummary()
        return false
    }

    /**
     * Runs on every normal state, so the list and panels are rebuilt from scratch each time rather
     * than patched.
     */
    override fun onNormal(data: ClientDataEditPersonalSummaryState) {
        super.onNormal(data)
        loadingDialog.hide()
        // Hides the phone dialog so that a normal state replaces any dialog shown by an earlier
        // 153 alternative state.
        phoneDialog.hide()
        setAdapterData(data)
        setTexts()
        setRemember(data)
        // The shadow view is shown in light mode and set to INVISIBLE, not GONE, in dark mode, so
        // it keeps its layout space.
        requireView().findViewById<View>(R.id.vTicketSearchTrainShadow).visibility = if (requireContext().isDarkMode()) View.INVISIBLE else View.VISIBLE
    }

    override fun onAlternative(data: EmaExtraData) {
        // 153: show the phone dialog with the number carried as extra data
        if (data.type == 153)
            // The cast assumes a 153 state always carries a String; any other payload type would
            // throw ClassCastException.
            showPhoneDialog(data.extraData as String)
        else
            super.onAlternative(data)
    }

    /**
     * Buttons only forward clicks; the view model decides what accept and cancel lead to.
     */
    private fun setListeners(viewModel: ClientDataEditPersonalSummaryViewModel) {
        requireView().findViewById<Button>(R.id.btClientDataPersonalContinueButton).setOnClickListener {
            viewModel.onBottomBarAcceptClicked()
        }

        requireView().findViewById<Button>(R.id.btClientDataPersonalCancelButton).setOnClickListener {
            viewModel.onBottomBarCancelClicked()
        }
    }

    /**
     * Sets up a vertical, non-reversed list with an empty adapter that setAdapterData fills later.
     */
    private fun setupAdapters() {
        requireView().findViewById<RecyclerView>(R.id.rvClientDataEditPersonalSummaryDataList).apply {
            layoutManager = LinearLayoutManager(this@ClientDataEditPersonalSummaryFragment.context, LinearLayoutManager.VERTICAL, false)
        }

        requireView().findViewById<RecyclerView>(R.id.rvClientDataEditPersonalSummaryDataList).apply {
            adapter = ClientDataEditPersonalSummaryAdapter(mutableListOf())
        }
    }

    private fun setAdapterData(data: ClientDataEditPersonalSummaryState) {
        (requireView().findViewById<RecyclerView>(R.id.rvClientDataEditPersonalSummaryDataList).adapter as ClientDataEditPersonalSummaryAdapter).let {
            // Swaps in a freshly built list on each state, so rows for fields changed back to
            // their start value disappear.
            it.updateList(createDataMutableList(data))
        }
    }

    // Builds the list of fields whose value changed from the start model
    private fun createDataMutableList(data: ClientDataEditPersonalSummaryState): MutableList<ClientDataEditPersonalModel> {
        // Row order follows the call order below: name fields, birth date, the enum-like fields,
        // then licenses B, A, A1, A2 and L.
        return mutableListOf<ClientDataEditPersonalModel>().apply {
            val initial = data.startEditPersonalModel.editPersonalModel
            val actual = data.editPersonalModel
            // Text fields pass the same value to compare and to display, so a name changed from
            // "Ana" to "Ana María" shows "Ana María".
            addFieldToMutableList(
                this,
                initial.name,
                actual.name,
                actual.name,
                R.string.client_data_edit_personal_summary_name
            )

            addFieldToMutableList(
                this,
                initial.firstSurname,
                actual.firstSurname,
                actual.firstSurname,
                R.string.client_data_edit_personal_summary_first_surname
            )

            addFieldToMutableList(
                this,
                initial.secondSurname,
                actual.secondSurname,
                actual.secondSurname,
                R.string.client_data_edit_personal_summary_second_surname
            )

            addFieldToMutableList(
                this,
                initial.birthDate,
                actual.birthDate,
                actual.birthDate,
                R.string.client_data_edit_personal_summary_born_date
            )

            // Gender is compared in its raw model form but shown through toPresentationModel, so
            // the row carries localized text.
            addFieldToMutableList(
                this,
                initial.gender,
                actual.gender,
                actual.gender.toPresentationModel(requireContext()),
                R.string.client_data_edit_personal_summary_gender
            )

            // If a nullable field changes from a value to null, the safe call gives a null display
            // value and a row is still added.
            addFieldToMutableList(
                this,
                initial.occupationType,
                actual.occupationType,
                actual.occupationType?.toPresentationModel(requireContext()),
                R.string.client_data_edit_personal_summary_labor_situation
            )

            addFieldToMutableList(
                this,
                initial.jobType,
                actual.jobType,
                actual.jobType?.toPresentationModel(requireContext()),
                R.string.client_data_edit_personal_summary_job_type
            )

            addFieldToMutableList(
                this,
                initial.civilStatus,
                actual.civilStatus,
                actual.civilStatus?.toPresentationModel(requireContext()),
                R.string.client_data_edit_personal_summary_civil_status
            )

            // Licenses go through addLicenseField, so a license removed since the start model (new
            // value null) produces no row.
            addLicenseField(
                this,
                initial.licenseTypeB,
                actual.licenseTypeB,
                actual.licenseTypeB?.toPresentationModel(requireContext()),
                R.string.client_data_edit_personal_summary_license_b
            )

            addLicenseField(
                this,
                initial.licenseTypeA,
                actual.licenseTypeA,
                actual.licenseTypeA?.toPresentationModel(requireContext()),
                R.string.client_data_edit_personal_summary_license_a
            )

            addLicenseField(
                this,
                initial.licenseTypeA1,
                actual.licenseTypeA1,
                actual.licenseTypeA1?.toPresentationModel(requireContext()),
                R.string.client_data_edit_personal_summary_license_a1
            )

            addLicenseField(
                this,
                initial.licenseTypeA2,
                actual.licenseTypeA2,
                actual.licenseTypeA2?.toPresentationModel(requireContext()),
                R.string.client_data_edit_personal_summary_license_a2
            )

            addLicenseField(
                this,
                initial.licenseTypeL,
                actual.licenseTypeL,
                actual.licenseTypeL?.toPresentationModel(requireContext()),
                R.string.client_data_edit_personal_summary_license_l
            )
        }
    }


    private fun addFieldToMutableList(
        list: MutableList<ClientDataEditPersonalModel>,
        startValue: Any?,
        comparatorValue: Any?,
        newValue: String?,
        labelId: Int
    ) {
        // Uses equals-based comparison: null to null adds nothing, and any value to null adds a
        // row with a null display value.
        if (startValue != comparatorValue) {
            list.add(ClientDataEditPersonalModel(getString(labelId), newValue))
        }
    }

    private fun addLicenseField(
        list: MutableList<ClientDataEditPersonalModel>,
        startValue: ClientModel.Year?,
        comparatorValue: ClientModel.Year?,
        newValue: String?,
        labelId: Int
    ) {
        // Example: start null and now a year gives a row; start a year and now null gives no row;
        // the same year at both ends gives no row.
        if (comparatorValue != null && startValue != comparatorValue) {
            list.add(ClientDataEditPersonalModel(getString(labelId), newValue))
        }
    }

    private fun setTexts() {
        // Legacy HTML mode lets the string resource carry inline markup; this is reparsed on every
        // normal state.
        requireView().findViewById<TextView>(R.id.tvClientDataEditPersonalSummaryInfoDescription).text = HtmlCompat.fromHtml(
            getString(R.string.client_data_edit_personal_summary_info_description),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
    }

    private fun setRemember(
        data: ClientDataEditPersonalSummaryState
    ) {
        // An empty policy list, or one holding only one of the two companies, hides the panel.
        requireView().findViewById<View>(R.id.vClientDataEditPersonalSummaryRemember).visibility = if (data.editPersonalModel.policyList.hasBothPoliceTypes()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Scans the list twice and needs at least one PENELOPE and at least one LDA policy.
     */
    private fun List<PoliceModel>.hasBothPoliceTypes(): Boolean =
        any { it.company == PoliceModel.Company.PENELOPE } &&
            any { it.company == PoliceModel.Company.LDA }

    private fun showPhoneDialog(phoneNumber: String) {
        // Only the phone number comes from the state; icon, title and message are fixed resources.
        phoneDialog.show(
            PhoneDialogEditPersonal.Data(
                icon = R.drawable.ic_megaphone,
                title = getString(R.string.client_continue_with_the_changes_dialog_title),
                message = getString(R.string.client_continue_with_the_changes_dialog_message),
                phone = phoneNumber
            )
        )
        // Set after show and replaced on each call, so only the latest listener receives clicks.
        phoneDialog.setDialogListener(object : PhoneDialogEditPersonal.Listener {
            override fun onPhoneClicked(phone: String) {
                (vm as ClientDataEditPersonalSummaryViewModel).onActionPhoneDialogCallClicked(phone)
            }

            // Accept and cancel both ask the view model to hide the dialog; neither triggers a
            // call.
            override fun onAcceptClicked() {
                (vm as ClientDataEditPersonalSummaryViewModel).onActionHidePhoneDialog()
            }

            override fun onCancelClicked() {
                (vm as ClientDataEditPersonalSummaryViewModel).onActionHidePhoneDialog()
            }
        })
    }

    /**
     * Single events are not handled by this screen, so they have no visible effect here.
     */
    override fun onSingleEvent(data: EmaExtraData) {
    }
}
