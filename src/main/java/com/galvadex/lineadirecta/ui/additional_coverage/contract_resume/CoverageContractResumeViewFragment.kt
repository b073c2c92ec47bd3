/*
 * Renders a read-only summary of a coverage contract from a CoverageContractResumeState: coverage
 * details, contact data, payment method, update info boxes and a pager of receipts. Each normal
 * state passes through onNormal, which refills every section, rebinds the click listeners and
 * hides both dialogs, so the screen always reflects the latest state. Clicks go to view model
 * methods, except Cancel, which first builds a dialog text from the bank data and then opens a
 * confirmation dialog. The loading dialog is shown for the LOADING alternative state and hidden
 * again on a normal state or an error. The view model reference is set in
 * onInitializedWithToolbarsManagement, and the click handlers depend on it.
 */
package com.galvadex.lineadirecta.ui.additional_coverage.contract_resume

import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.isVisible
import com.galvadex.lineadirecta.setPagerPadding
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.dialog.simple.SimpleDialogData
import com.galvadex.lineadirecta.dialog.simple.SimpleDialogListener
import com.galvadex.lineadirecta.domain.dateTimeFormat
import com.galvadex.lineadirecta.domain.model.ResponseGenericSuplementModel
import com.galvadex.lineadirecta.navigation.CoverageContractNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.additional_coverage.contract_resume.receipt.CoverageContractResumeReceiptAdapter
import com.galvadex.lineadirecta.utils.fromHtml
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData

import org.kodein.di.generic.instance

class CoverageContractResumeViewFragment : BaseToolbarsFragment<CoverageContractResumeState, CoverageContractResumeViewModel, CoverageContractNavigator.Navigation>() {

    companion object {
        /**
         * Number of trailing characters of the card number or IBAN quoted in the cancel dialog.
         * For example, takeLast(4) on a 16-character card number keeps only its last four
         * characters.
         */
        private const val cancelDialogBankInfoLastDigit: Int = 4
        /**
         * Top and bottom padding of the receipts pager; the left and right padding come from a
         * dimension resource.
         */
        const val PAGER_PADDING = 0
    }

    override val layoutId = R.layout.fragment_contract_coverages_resume

    /**
     * Assigned in onInitializedWithToolbarsManagement. Every click listener reads it, and reading
     * a lateinit before assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: CoverageContractResumeViewModel
    override val navigator: CoverageContractNavigator by instance()
    override val viewModelSeed: CoverageContractResumeViewModel by instance()

    /**
     * Both providers are resolved from Kodein by tag, so each tag must match a binding or the
     * lookup fails at first use.
     */
    private val loadingDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_LOADING")
    private val cancelCoverage: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_CANCEL_COVERAGE")

    /**
     * Kept so that the mediator from the previous render can be detached before the pager gets a
     * new adapter.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    override fun onInitializedWithToolbarsManagement(viewModel: CoverageContractResumeViewModel, mainToolbarViewModel: MainToolbarsViewModel) {
        this.viewModel = viewModel
    }

    /**
     * Runs for every normal state and rebuilds all sections from scratch. Hiding the cancel dialog
     * here also closes it when a new state arrives after the dialog's callbacks.
     */
    override fun onNormal(data: CoverageContractResumeState) {
        super.onNormal(data)
        setupCoverageDetails(data)
        setupPersonalDataDetails(data)
        setupPaymentMethodeDetails(data)
        setupUpdateInfoBox(data)
        setupClickListeners(data)
        // With null receipts the pager keeps whatever an earlier render put in it.
        data.receipts?.let { setupReceiptsViewPager(it, data.isHome()) }

        loadingDialog.hide()
        cancelCoverage.hide()

    }

    override fun onAlternative(data: EmaExtraData) {
        super.onAlternative(data)
        // Only LOADING is handled; any other alternative type does nothing beyond the super call.
        when (data.type) {
            // Loading state
            CoverageContractResumeViewModel.LOADING -> {
                val title = getString(R.string.dialog_loading_title)
                loadingDialog.show(LoadingDialogData(title))
            }
        }
    }

    override fun onError(error: Throwable): Boolean {
        // Hidden before delegating, so an error never leaves the loading dialog on screen; super's
        // result tells the caller whether the error was handled.
        loadingDialog.hide()
        return super.onError(error)
    }

    private fun setupCoverageDetails(data: CoverageContractResumeState) {
        // With a null coverage, the title and amount keep their previous text, but the date and
        // info texts below are still set.
        data.coverage?.let { coverageContractResumeCoverage ->
            requireView().findViewById<View>(R.id.lvContractCoverageResume)
                .findViewById<TextView>(R.id.tvContractCoverageResumeDetailTitle).text =
                getString(R.string.additional_coverage_contract_resume_coverage_name, coverageContractResumeCoverage.detailTitle)

            requireView().findViewById<View>(R.id.lvContractCoverageResume)
                .findViewById<TextView>(R.id.tvContractCoverageResumeDetailAmount).text = coverageContractResumeCoverage.amount
        }

        // Reformats the effective date from year-month-day with dashes into day/month/year with
        // slashes.
        requireView().findViewById<View>(R.id.lvContractCoverageResume).findViewById<TextView>(R.id.tvContractCoverageResumeDetailDate).text =
            data.effectiveDate.dateTimeFormat("yyyy-MM-dd", "dd/MM/yyyy")

        requireView().findViewById<View>(R.id.lvContractCoverageResumeInfoBox).findViewById<TextView>(R.id.tvContractCoverageResumeInfoText)
            .text = getString(R.string.additional_coverage_contract_resume_detail_no_payment_needed)

        // Only the text of the contact-data info box is set here; its visibility is decided in
        // setupUpdateInfoBox.
        requireView().findViewById<View>(R.id.lvContractCoverageResumeContactData).findViewById<View>(R.id.lvContractCoverageResumeInfoBox)
            .findViewById<TextView>(R.id.tvContractCoverageResumeInfoText).text =
            getString(R.string.additional_coverage_contract_resume_contact_data_updated)

        // A free coverage shows the no-payment box and hides the receipts group; a paid one does
        // the reverse.
        requireView().findViewById<View>(R.id.lvContractCoverageResume).findViewById<View>(R.id.lvContractCoverageResumeInfoBox).isVisible(
            data.isFreeCoverage()
        )
        requireView().findViewById<View>(R.id.gContractCoverageResumeReceipts).isVisible(
            !data.isFreeCoverage()
        )
    }

    private fun setupPersonalDataDetails(data: CoverageContractResumeState) {
        requireView().findViewById<View>(R.id.lvContractCoverageResumeContactData).isVisible(
            data.showContactData()
        )

        requireView().findViewById<View>(R.id.gContractCoverageResumeContactDigitalData).isVisible(
            data.showDigitalContactData()
        )

        requireView().findViewById<View>(R.id.gContractCoverageResumeContactPostalData).isVisible(
            !data.showPostalContactData()
        )

        // With a null personalData, email and phone keep their old text. A null beanNotificacion
        // sets null text, which a TextView shows as empty.
        data.personalData?.let {
            requireView().findViewById<TextView>(R.id.tvContractCoverageResumeContactDataEmail).text =
                it.beanNotificacion?.email
            requireView().findViewById<TextView>(R.id.tvContractCoverageResumeContactDataPhone).text =
                it.beanNotificacion?.movil
        }

        requireView().findViewById<TextView>(R.id.tvContractCoverageResumeContactDataAddress).text =
            data.getAddress()
    }

    private fun setupPaymentMethodeDetails(data: CoverageContractResumeState) {
        val paymentMethodView = requireView().findViewById<View>(R.id.lvContractCoverageResumePaymentMethod)

        paymentMethodView.isVisible(
            data.showPaymentMethod()
        )

        // The card branch shows the card number, or an empty string when there is no card, and
        // hides the switch-to-card group. The account branch shows the IBAN and offers the switch.
        if (data.isCard()) {
            paymentMethodView.findViewById<TextView>(R.id.tvContractCoverageResumeBankAccount)
                .text = data.bankData.bankCard?.number ?: ""
            paymentMethodView.findViewById<TextView>(R.id.tvContractCoverageResumeBankAccountTitle).text =
                getString(R.string.my_renewal_payment_card)
            paymentMethodView.findViewById<View>(R.id.gContractCoverageResumePaymentMethodSwitchToCard).isVisible(false)
        } else {
            paymentMethodView.findViewById<TextView>(R.id.tvContractCoverageResumeBankAccount)
                .text = data.bankData.bankAccount.iban
            paymentMethodView.findViewById<TextView>(R.id.tvContractCoverageResumeBankAccountTitle).text =
                getString(R.string.my_renewal_payment_account)
            paymentMethodView.findViewById<View>(R.id.gContractCoverageResumePaymentMethodSwitchToCard).isVisible(true)
        }

        // The message is parsed as HTML and chosen by isPaymentMethodeCardUpdated; whether the box
        // is shown is set in setupUpdateInfoBox.
        paymentMethodView
            .findViewById<View>(R.id.lvContractCoverageResumeInfoBox)
            .findViewById<TextView>(R.id.tvContractCoverageResumeInfoText).text =
            if (data.isPaymentMethodeCardUpdated) {
                getString(R.string.additional_coverage_contract_resume_payment_method_new_account).fromHtml()
            } else {
                getString(R.string.additional_coverage_contract_resume_payment_method_update_account_number).fromHtml()
            }
    }

    /**
     * Runs after the texts of both info boxes have been set and only toggles whether each box is
     * shown.
     */
    private fun setupUpdateInfoBox(data: CoverageContractResumeState) {
        requireView()
                .findViewById<View>(R.id.lvContractCoverageResumeContactData)
                .findViewById<View>(R.id.lvContractCoverageResumeInfoBox).isVisible(
            data.isContactDataUpdated
        )

        requireView()
                .findViewById<View>(R.id.lvContractCoverageResumePaymentMethod)
                .findViewById<View>(R.id.lvContractCoverageResumeInfoBox).isVisible(
            data.isBankDataUpdated()
        )
    }

    private fun setupReceiptsViewPager(receipts: List<ResponseGenericSuplementModel.Receipt>, isHome: Boolean = false) {
        // The singular title is used only when there is exactly one receipt. The plural title is
        // used otherwise, including when the list is empty.
        requireView().findViewById<TextView>(R.id.tvContractCoverageResumeReceiptsTitle).text =
                if (receipts.size == 1)
                    resources.getString(R.string.additional_coverage_contract_resume_one_receipt_title).fromHtml()
                else getString(R.string.additional_coverage_contract_resume_receipts_title).fromHtml()

        getString(R.string.additional_coverage_contract_resume_receipts_title).fromHtml()

        val tabLayout = requireView().findViewById<TabLayout>(R.id.tlContractCoverageResumeReceipts)
        // Tabs are shown only when there is more than one receipt, which matches the condition for
        // creating a mediator below.
        tabLayout.isVisible(receipts.size > 1)

        val pagerPadding = resources.getDimensionPixelOffset(R.dimen.space_medium_big_plus16)
        val mViewPager: ViewPager2 = requireView().findViewById(R.id.vpContractCoverageResumeReceipts)
        mViewPager.setPagerPadding(top = PAGER_PADDING, left = pagerPadding, right = pagerPadding, bottom = PAGER_PADDING)

        // The old mediator is detached before the adapter is replaced. Nulling it means a
        // single-receipt render leaves no mediator attached.
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        mViewPager.adapter = CoverageContractResumeReceiptAdapter(this, receipts, isHome)
        if (receipts.size > 1)
            // The tab configuration lambda is empty, so the tabs carry no text and act only as
            // page indicators.
            tabLayoutMediator = TabLayoutMediator(tabLayout, mViewPager) { _, _ -> }.also { it.attach() }
    }

    /**
     * The Cancel listener captures the data from this render. Because onNormal runs again for each
     * state, the captured data is refreshed every time.
     */
    private fun setupClickListeners(data: CoverageContractResumeState) {
        requireView().findViewById<TextView>(R.id.tvContractCoverageResumeContactDataEdit)
            .setOnClickListener { viewModel.onEditContactDataClicked() }
        requireView().findViewById<View>(R.id.lvContractCoverageResumePaymentMethod).findViewById<TextView>(R.id.ivContractCoverageResumePaymentMethodSwitchToCard)
            .setOnClickListener { viewModel.changePaymentMethod() }

        requireView().findViewById<View>(R.id.lvContractCoverageResumePaymentMethod).findViewById<TextView>(R.id.tvContractCoverageResumePaymentMethodEdit)
            .setOnClickListener { viewModel.editPaymentMethod() }
        requireView().findViewById<TextView>(R.id.tvContractCoverageResumeCancel)
            .setOnClickListener { setupCancelCoverageDialogDescription(data) }
        requireView().findViewById<Button>(R.id.bContractCoverageResumeSubmit)
            .setOnClickListener { viewModel.onSubmitCoverageClicked() }
    }

    private fun setupCancelCoverageDialogDescription(data: CoverageContractResumeState) {
        // The view model is notified before the dialog text is built. The card case is checked
        // first because both bank cases require isBankDataUpdated. For example, an updated card
        // ends up quoting its last four digits, while an updated account quotes the IBAN's last
        // four characters.
        viewModel.onCancelDialogClicked()
        val descriptionText: String = when {
            data.isBankDataUpdated() && data.isCard() -> {
                getString(
                    R.string.additional_coverage_cancel_dialog_card_updated_subtitle,
                    data.bankData.bankCard?.number?.takeLast(cancelDialogBankInfoLastDigit) ?: ""
                )
            }

            data.isBankDataUpdated() -> {
                getString(
                    R.string.additional_coverage_cancel_dialog_account_updated_subtitle,
                    data.bankData.bankAccount.iban.takeLast(cancelDialogBankInfoLastDigit)
                )
            }

            else -> getString(R.string.additional_coverage_cancel_dialog_normal_subtitle)
        }

        showCancelCoverageDialog(R.string.additional_coverage_cancel_dialog_title, descriptionText)
    }

    private fun showCancelCoverageDialog(title: Int, description: String) {
        // A new listener replaces the old one on every show. Confirm calls onCancelDialogCanceled
        // and hides the dialog. Cancel and back only notify the view model; this listener does not
        // hide the dialog for them.
        cancelCoverage.setDialogListener(object : SimpleDialogListener {
            override fun onConfirmClicked() {
                viewModel.onCancelDialogCanceled()
                cancelCoverage.hide()
            }

            override fun onCancelClicked() {
                viewModel.onCancelDialogClosed()
            }

            override fun onBackPressed() {
                viewModel.onCancelDialogClosed()
            }
        })
        cancelCoverage.show(SimpleDialogData(getString(title), description))
    }
}
