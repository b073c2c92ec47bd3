/*
 * Renders a read-only summary of an incident report as six collapsible sections: general info,
 * details, involved party, injuries, other, and documentation. Each section has a header and a
 * body. A click on either one calls the matching toggle on the view model, and the next normal
 * state swaps which of the two is shown. onNormal redraws every section from a ReportSummaryState.
 * The alternative states open either a loading dialog or a storage-permission dialog, and the
 * answer to that dialog goes back to the same view model. Document rows call back into this
 * fragment, and the fragment forwards each click to the view model.
 */
package com.galvadex.lineadirecta.ui.reports.summary

import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseNavigator
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.dialog.simple.SimpleDialogData
import com.galvadex.lineadirecta.dialog.simple.SimpleDialogListener
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.ContraryModel
import com.galvadex.lineadirecta.domain.model.DocumentModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.navigation.ReportSummaryNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData

import org.kodein.di.generic.instance

class ReportSummaryViewFragment : BaseToolbarsFragment<ReportSummaryState,
        ReportSummaryViewModel, ReportSummaryNavigator.Navigation>(),
    ReportSummaryDocumentsListener {

    /**
     * The state class's fully qualified name is the key under which the input state is looked up.
     */
    override val inputStateKey = ReportSummaryState::class.java.name

    override val viewModelSeed: ReportSummaryViewModel by instance()
    /**
     * Set in onInitializedWithToolbarsManagement. The dialog listener and onDocumentItemClicked
     * read it, so they must not run before initialization, or the lateinit access throws.
     */
    lateinit var vm :ReportSummaryViewModel
    override val navigator: BaseNavigator<ReportSummaryNavigator.Navigation> by instance()
    /**
     * Two separate dialog providers are injected under distinct Kodein tags. The loading one and
     * the simple one can therefore be shown and hidden independently.
     */
    private val loadingDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_LOADING")
    private val storageDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_SIMPLE")
    private val resourceManager: ResourceManager by instance()

    override val layoutId = R.layout.fragment_report_summary

    /**
     * Runs once the view model exists. It stores the view model for later callbacks and then wires
     * the click listeners.
     */
    override fun onInitializedWithToolbarsManagement(viewModel: ReportSummaryViewModel, mainToolbarViewModel : MainToolbarsViewModel) {

        vm = viewModel

        setupLayouts(viewModel)

    }

    /**
     * Both the header and the body of each section call the same toggle. A tap on either one flips
     * that section, and setVisibility then shows exactly one of the pair.
     */
    private fun setupLayouts(viewModel: ReportSummaryViewModel) {
        requireView().findViewById<ConstraintLayout>(R.id.clReportSummaryHeaderGeneralInfo)
            .setOnClickListener { viewModel.onActionVisibleGeneralInfo() }

        requireView().findViewById<ConstraintLayout>(R.id.clReportSummaryHeaderDetails)
            .setOnClickListener { viewModel.onActionVisibleDetails() }

        requireView().findViewById<ConstraintLayout>(R.id.clReportSummaryHeaderInvolved)
            .setOnClickListener { viewModel.onActionVisibleInvolved() }

        requireView().findViewById<ConstraintLayout>(R.id.clReportSummaryHeaderInjuries)
            .setOnClickListener { viewModel.onActionVisibleInjuries() }

        requireView().findViewById<ConstraintLayout>(R.id.clReportSummaryHeaderOther)
            .setOnClickListener { viewModel.onActionVisibleOther() }

        requireView().findViewById<ConstraintLayout>(R.id.clReportSummaryHeaderDocumentation)
            .setOnClickListener { viewModel.onActionVisibleDocumentation() }

        requireView().findViewById<ConstraintLayout>(R.id.clReportSummaryBodyGeneralInfo)
            .setOnClickListener { viewModel.onActionVisibleGeneralInfo() }

        requireView().findViewById<ConstraintLayout>(R.id.clReportSummaryBodyDetails)
            .setOnClickListener { viewModel.onActionVisibleDetails() }

        requireView().findViewById<ConstraintLayout>(R.id.clReportSummaryBodyInvolved)
            .setOnClickListener { viewModel.onActionVisibleInvolved() }

        requireView().findViewById<ConstraintLayout>(R.id.clReportSummaryBodyInjuries)
            .setOnClickListener { viewModel.onActionVisibleInjuries() }

        requireView().findViewById<ConstraintLayout>(R.id.clReportSummaryBodyOther)
            .setOnClickListener { viewModel.onActionVisibleOther() }

        requireView().findViewById<ConstraintLayout>(R.id.clReportSummaryBodyDocumentation)
            .setOnClickListener { viewModel.onActionVisibleDocumentation() }
    }

    /**
     * Any other type value is ignored and the screen is left as it is.
     */
    override fun onAlternative(data: EmaExtraData) {
        // 2: loading in progress, 3: storage permission needed for a document
        when (data.type) {
            2 -> showLoadingDialog()
            // Type 3 must carry a DocumentModel in extraData, otherwise the cast throws.
            3 -> showStorageDialog(data.extraData as DocumentModel)
        }
    }

    /**
     * The title and message come from string resources. The dialog stays up until onNormal hides
     * it.
     */
    private fun showLoadingDialog() {
        loadingDialog.show(
            LoadingDialogData(
                title = getString(R.string.dialog_loading_title),
                message = getString(R.string.dialog_loading_message)
            )
        )
    }

    /**
     * A new listener is installed every time the dialog opens, so it always captures the document
     * from the latest request. Cancel and back both report cancellation, and only confirm passes
     * the document on.
     */
    private fun showStorageDialog(document: DocumentModel){

        storageDialog.setDialogListener(object : SimpleDialogListener {
            override fun onCancelClicked() {
                vm.onStorageDialogCancelled()
            }

            override fun onConfirmClicked() {
                vm.onStorageDialogAccepted(document)
            }

            override fun onBackPressed() {
                vm.onStorageDialogCancelled()
            }
        })

        storageDialog.show(SimpleDialogData(title = getString(R.string.dialog_storage_permission_title),
            message = getString(R.string.dialog_storage_permission_message),
            acceptBtnText = getString(R.string.accept)))
    }

    /**
     * Each normal state first hides both dialogs, so a loading or permission dialog opened by an
     * alternative state closes once the view model returns to normal. Section visibility is set
     * before the section contents are filled.
     */
    override fun onNormal(data: ReportSummaryState) {
        loadingDialog.hide()
        storageDialog.hide()
        setVisibility(data)
        val spannable =
            SpannableString(getString(R.string.report_sum_extraInfo_authority_question))
        // The text is split at the first '?'. For example, with '?' at index 20, characters 0 to
        // 20 get the 14 style and characters from 21 to the end get the 15 style. The end index is
        // exclusive, so the question mark itself stays in the first span.
        spannable.setSpan(
            TextAppearanceSpan(context, R.style.TextMediumRiffle14),
            0,
            spannable.indexOf('?') + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            TextAppearanceSpan(context, R.style.TextMediumBookRiffle15),
            spannable.indexOf('?') + 1,
            spannable.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // SPANNABLE buffer type keeps the spans applied to the text.
        requireView().findViewById<TextView>(R.id.tvReportSummaryBodyOtherAuthority).setText(
            spannable,
            TextView.BufferType.SPANNABLE
        )

        // A null police, or any type other than car, motorbike or home, falls through to the
        // generic vehicle label. That label is then inserted into the manoeuvre format string.
        when (data.police?.type){
           PoliceModel.Type.CAR -> getString(R.string.insurance_car)
           PoliceModel.Type.MOTORBIKE -> getString(R.string.insurance_bike)
           PoliceModel.Type.HOME -> getString(R.string.insurance_home)
            else -> getString(R.string.insurance_vehicle)
        }.also {
            requireView().findViewById<TextView>(R.id.tvReportSummaryBodyDetailsManoeuvre).text =
                String.format(resources.getString(R.string.report_detail_text_view_manoeuvre, it))
        }
        // Damages and documents get a fresh adapter on every normal state, so their lists always
        // reflect the latest state.
        showPersonalDamages(data)
        showDocuments(data)
        setTextViewWithUseCase(data)
        setSeparatorVisibility(data)
    }

    /**
     * The separators use the same conditions as the headers they belong to. The details and
     * involved separators show only when there is a contrary vehicle, and the documentation
     * separator shows only when documents exist.
     */
    private fun setSeparatorVisibility(data: ReportSummaryState) {

        requireView().findViewById<View>(R.id.clReportSummaryHeaderDetailsSeparator).visibility =
            (if(data.reportManagementDetailState.contraryVehicle) View.VISIBLE else View.GONE)

        requireView().findViewById<View>(R.id.clReportSummaryHeaderInvolvedSeparator).visibility =
            (if(data.reportManagementDetailState.contraryVehicle) View.VISIBLE else View.GONE)

        requireView().findViewById<View>(R.id.clReportSummaryHeaderDocumentationSeparator).visibility =
            (if(data.reportManagementDetailState.documentList.isEmpty()) View.GONE else View.VISIBLE)
    }

    /**
     * Optional answers are compared against the empty string. Empty answers become INVISIBLE
     * rather than GONE, so the row keeps its space in the layout.
     */
    private fun setTextViewWithUseCase(data: ReportSummaryState) {
        requireView().findViewById<TextView>(R.id.tvReportSummaryBodyGeneralInfoDescriptionAnswer).text =
            data.reportManagementDetailState.descSinister

        requireView().findViewById<TextView>(R.id.tvReportSummaryBodyGeneralInfoPlaceAnswer).text =
            data.reportManagementDetailState.sinisterSide

        if (data.reportManagementDetailState.friendlyReport != "") {
            requireView().findViewById<TextView>(R.id.tvReportSummaryBodyDetailsFriendlyPartAnswer).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvReportSummaryBodyDetailsFriendlyPartAnswer).text =
                data.reportManagementDetailState.friendlyReport
        } else {
            requireView().findViewById<TextView>(R.id.tvReportSummaryBodyDetailsFriendlyPartAnswer).visibility =
                View.INVISIBLE
        }

        if (data.reportManagementDetailState.personalVehicleDoing != "") {
            requireView().findViewById<TextView>(R.id.tvReportSummaryBodyDetailsManoeuvreAnswer).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvReportSummaryBodyDetailsManoeuvreAnswer).text =
                data.reportManagementDetailState.personalVehicleDoing
        } else {
            requireView().findViewById<TextView>(R.id.tvReportSummaryBodyDetailsManoeuvreAnswer).visibility =
                View.INVISIBLE
        }

        // This visibility depends on contraryVehicleDoing being non-empty.
        if (data.reportManagementDetailState.contraryVehicleDoing != "") {
            requireView().findViewById<TextView>(R.id.tvReportSummaryBodyDetailsManoeuvreAnswerOther).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvReportSummaryBodyDetailsManoeuvreAnswerOther).text =
                data.reportManagementDetailState.personalVehicleDoing
        } else {
            requireView().findViewById<TextView>(R.id.tvReportSummaryBodyDetailsManoeuvreAnswerOther).visibility =
                View.INVISIBLE
        }

        if (data.reportManagementDetailState.responsible != "") {
            requireView().findViewById<TextView>(R.id.tvReportSummaryBodyDetailsLiableAnswer).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvReportSummaryBodyDetailsLiableAnswer).text =
                data.reportManagementDetailState.responsible
        } else {
            requireView().findViewById<TextView>(R.id.tvReportSummaryBodyDetailsLiableAnswer).visibility =
                View.INVISIBLE
        }

        // This assignment runs after the conditional block above. The final text of the
        // other-vehicle manoeuvre answer therefore always comes from contraryVehicleDoing.
        requireView().findViewById<TextView>(R.id.tvReportSummaryBodyDetailsManoeuvreAnswerOther).text =
            data.reportManagementDetailState.contraryVehicleDoing

        // The injured flag is shown as a localized yes or no rather than as a raw boolean.
        requireView().findViewById<TextView>(R.id.tvReportSummaryBodyOtherInjuredAnswer).text =
            getString(
                if (data.reportManagementDetailState.injuredTrue)
                    R.string.yes else R.string.no
            )

        requireView().findViewById<TextView>(R.id.tvReportSummaryBodyOtherAuthorityAnswer).text =
            data.reportManagementDetailState.crowded

        requireView().findViewById<TextView>(R.id.tvReportSummaryBodyGeneralInfoDateDayAnswer).text =
            data.reportManagementDetailState.date

        requireView().findViewById<TextView>(R.id.tvReportSummaryBodyGeneralInfoDateHourAnswer).text =
            data.reportManagementDetailState.hour

        // When contraryVehicle is true, contraryDataList must hold at least one entry. Only index
        // 0 is read, and any further entries are not displayed.
        if (data.reportManagementDetailState.contraryVehicle) {
            when (data.reportManagementDetailState.contraryDataList[0].companyQuestion) {
                // With YES the company-name answer is made visible, and the insurance answer shows
                // the positive text. NO and NO_INSURANCE hide both the company label and its
                // answer, and differ only in the negative or neutral text.
                ContraryModel.KnowCompany.YES -> {
                    requireView().findViewById<TextView>(R.id.tvReportSummaryBodyInvolvedInsuranceCompanyAnswer).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tvReportSummaryBodyInvolvedInsuranceAnswer).text =
                        getString(R.string.report_involved_know_company_title_check_positive)
                }
                ContraryModel.KnowCompany.NO -> {
                    requireView().findViewById<TextView>(R.id.tvReportSummaryBodyInvolvedInsuranceCompany).visibility =
                        View.GONE
                    requireView().findViewById<TextView>(R.id.tvReportSummaryBodyInvolvedInsuranceCompanyAnswer).visibility =
                        View.GONE
                    requireView().findViewById<TextView>(R.id.tvReportSummaryBodyInvolvedInsuranceAnswer).text =
                        getString(R.string.report_involved_know_company_title_check_negative)
                }
                ContraryModel.KnowCompany.NO_INSURANCE -> {
                    requireView().findViewById<TextView>(R.id.tvReportSummaryBodyInvolvedInsuranceCompany).visibility =
                        View.GONE
                    requireView().findViewById<TextView>(R.id.tvReportSummaryBodyInvolvedInsuranceCompanyAnswer).visibility =
                        View.GONE
                    requireView().findViewById<TextView>(R.id.tvReportSummaryBodyInvolvedInsuranceAnswer).text =
                        getString(R.string.report_involved_know_company_title_check_neutral)
                }
            }

            requireView().findViewById<TextView>(R.id.tvReportSummaryBodyInvolvedInvolvedAnswer).text =
                data.reportManagementDetailState.contraryDataList[0].involvedVehicle
            requireView().findViewById<TextView>(R.id.tvReportSummaryBodyInvolvedInformationBrandAnswer).text =
                data.reportManagementDetailState.contraryDataList[0].brand
            requireView().findViewById<TextView>(R.id.tvReportSummaryBodyInvolvedInformationModelAnswer).text =
                data.reportManagementDetailState.contraryDataList[0].model
            requireView().findViewById<TextView>(R.id.tvReportSummaryBodyInvolvedInformationPlateAnswer).text =
                data.reportManagementDetailState.contraryDataList[0].plate
            // The company name is written even when the company rows were hidden above, so it is
            // ready if a later state shows them.
            requireView().findViewById<TextView>(R.id.tvReportSummaryBodyInvolvedInsuranceCompanyAnswer).text =
                data.reportManagementDetailState.contraryDataList[0].companyName
            // Joins brand, model and plate as "brand model - plate". For example, brand "A", model
            // "B" and plate "123" give "A B - 123".
            requireView().findViewById<TextView>(R.id.tvReportSummaryBodyInjuriesOtherVehicleAnswer).text =
                data.reportManagementDetailState.contraryDataList[0].brand + " " +
                        data.reportManagementDetailState.contraryDataList[0].model +
                        " - " + data.reportManagementDetailState.contraryDataList[0].plate
            // Damages for the other vehicle are shown only inside this branch, so nothing is bound
            // for them when there is no contrary vehicle.
            showContraryDamages(data)
        }
    }

    /**
     * The personalDamages flag, not the list size, decides whether the list or the no-damages
     * label is shown. The recycler's own visibility is not changed here.
     */
    private fun showPersonalDamages(data: ReportSummaryState) {
        if (data.reportManagementDetailState.personalDamages) {
            requireView().findViewById<RecyclerView>(R.id.rvReportSummaryPersonalDamages).apply {
                layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                adapter = ReportSummaryDamagesAdapter(data.reportManagementDetailState.personalDamagesList)
            }
            requireView().findViewById<TextView>(R.id.tvReportSummaryPersonalDamagesNoDamages).visibility =
                View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tvReportSummaryPersonalDamagesNoDamages).visibility =
                View.VISIBLE
        }

    }

    /**
     * Only the first entry of contraryDamagesList is shown. If the list is empty, the no-damages
     * label appears instead.
     */
    private fun showContraryDamages(data: ReportSummaryState) {
        if (!data.reportManagementDetailState.contraryDamagesList.isEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.rvReportSummaryContraryDamages).apply {
                layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                adapter =
                    ReportSummaryDamagesAdapter(data.reportManagementDetailState.contraryDamagesList[0].damagesContraryList as MutableList<String>)
            }
            requireView().findViewById<TextView>(R.id.tvReportSummaryContraryDamagesNoDamages).visibility =
                View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tvReportSummaryContraryDamagesNoDamages).visibility =
                View.VISIBLE
        }

    }

    /**
     * The fragment passes itself as the documents listener, so a row tap reaches
     * onDocumentItemClicked. The adapter is bound even when the documentation section is hidden.
     */
    private fun showDocuments(data: ReportSummaryState) {
        requireView().findViewById<RecyclerView>(R.id.rvReportSummaryBodyDocumentation).apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = ReportSummaryDocumentsAdapter(data.reportManagementDetailState.documentList, resourceManager, this@ReportSummaryViewFragment)
        }

    }

    /**
     * Within each section the header is shown exactly when the body is hidden. For example,
     * isGeneralInfoVisible true gives header GONE and body VISIBLE. Details and involved also
     * require contraryVehicle, and documentation requires a non-empty documentList. When that
     * extra condition fails, both header and body are GONE.
     */
    private fun setVisibility(data: ReportSummaryState) {
        requireView().findViewById<ConstraintLayout>(R.id.clReportSummaryHeaderGeneralInfo).visibility =
            if (!data.isGeneralInfoVisible) View.VISIBLE else View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.clReportSummaryBodyGeneralInfo).visibility =
            if (data.isGeneralInfoVisible) View.VISIBLE else View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.clReportSummaryHeaderDetails).visibility =
            if (!data.isDetailsVisible && data.reportManagementDetailState.contraryVehicle) View.VISIBLE else View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.clReportSummaryBodyDetails).visibility =
            if (data.isDetailsVisible && data.reportManagementDetailState.contraryVehicle) View.VISIBLE else View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.clReportSummaryHeaderInvolved).visibility =
            if (!data.isInvolvedVisible && data.reportManagementDetailState.contraryVehicle) View.VISIBLE else View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.clReportSummaryBodyInvolved).visibility =
            if (data.isInvolvedVisible && data.reportManagementDetailState.contraryVehicle) View.VISIBLE else View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.clReportSummaryHeaderInjuries).visibility =
            if (!data.isInjuriesVisible) View.VISIBLE else View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.clReportSummaryBodyInjuries).visibility =
            if (data.isInjuriesVisible) View.VISIBLE else View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.clReportSummaryHeaderOther).visibility =
            if (!data.isOtherVisible) View.VISIBLE else View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.clReportSummaryBodyOther).visibility =
            if (data.isOtherVisible) View.VISIBLE else View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.clReportSummaryHeaderDocumentation).visibility =
            if (!data.isDocumentationVisible && data.reportManagementDetailState.documentList.isNotEmpty()
            ) View.VISIBLE else View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.clReportSummaryBodyDocumentation).visibility =
            if (data.isDocumentationVisible && data.reportManagementDetailState.documentList.isNotEmpty()
            ) View.VISIBLE else View.GONE

        // Without a contrary vehicle the label is cleared to an empty string. Its icon, recycler
        // and answer are also set to GONE below.
        requireView().findViewById<TextView>(R.id.tvReportSummaryBodyInjuriesOtherVehicle).text =
            if (data.reportManagementDetailState.contraryVehicle) getText(R.string.report_sum_damages_other_vehicle) else ""

        requireView().findViewById<ImageView>(R.id.ivReportSummaryBodyCarIcon).visibility =
            if (data.reportManagementDetailState.contraryVehicle) View.VISIBLE else View.GONE

        requireView().findViewById<RecyclerView>(R.id.rvReportSummaryContraryDamages).visibility =
            if (data.reportManagementDetailState.contraryVehicle) View.VISIBLE else View.GONE

        requireView().findViewById<TextView>(R.id.tvReportSummaryBodyInjuriesOtherVehicleAnswer).visibility =
            if (data.reportManagementDetailState.contraryVehicle) View.VISIBLE else View.GONE
    }

    /**
     * Returns false for every error and changes nothing on screen.
     */
    override fun onError(error: Throwable): Boolean {
        return false
    }

    /**
     * Every single event shows the same documentation-type error toast, whatever data it carries.
     */
    override fun onSingleEvent(data: EmaExtraData) {
        Toast.makeText(context, R.string.report_sum_documentation_type_toast_error, Toast.LENGTH_SHORT).show()
    }

    /**
     * Called by ReportSummaryDocumentsAdapter. It passes the document straight to the view model,
     * which can then ask for storage permission through alternative type 3.
     */
    override fun onDocumentItemClicked(document: DocumentModel) {
        vm.onActionDocumentClick(document)
    }

}
