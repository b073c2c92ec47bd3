/*
 * Shows the amounts detail tab of a policy renewal. When the view model emits a normal state,
 * onNormal fills in the start date and initial premium, builds the discount rows for the
 * RecyclerView, may show a pay-now banner, and picks one of three amount containers for the final
 * figure. The parent screen pushes its AmountsAndReceiptsViewState through updateData, which
 * stores it both in the fragment's data field and in the view model; generateDetailList reads
 * conditional-refund details from that field rather than from the rendered state. Alternative
 * states open a loading dialog or a renewal call dialog, and row, button and link clicks are
 * forwarded to the view model.
 */
package com.galvadex.lineadirecta.ui.renewal.amountsandreceipts.detailtab

import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.dialog.renewal.RenewalDialogData
import com.galvadex.lineadirecta.dialog.renewal.RenewalDialogListener
import com.galvadex.lineadirecta.domain.toDecimalCurrency
import com.galvadex.lineadirecta.domain.toFormatDDMMYYYY
import com.galvadex.lineadirecta.domain.toTimeStampFromDashYYYYMMDD
import com.galvadex.lineadirecta.domain.manager.PhoneListManager
import com.galvadex.lineadirecta.domain.model.ConditionalRefundType
import com.galvadex.lineadirecta.domain.model.MomentRenewal
import com.galvadex.lineadirecta.domain.model.PayType
import com.galvadex.lineadirecta.domain.model.PhoneListEnum
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.ResponseRenewalModel
import com.galvadex.lineadirecta.isVisible
import com.galvadex.lineadirecta.navigation.RenewalNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.renewal.amountsandreceipts.AmountsAndReceiptsInterface
import com.galvadex.lineadirecta.ui.renewal.amountsandreceipts.AmountsAndReceiptsViewState
import com.galvadex.lineadirecta.ui.renewal.amountsandreceipts.adapter.AmountsAndReceiptsDetailTabAdapter
import com.galvadex.lineadirecta.ui.renewal.amountsandreceipts.model.CoverDetailModel
import com.galvadex.lineadirecta.utils.fromHtml
import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance

/**
 * Implements AmountAndReceiptDetailListener so the adapter built in generateDetailList can report
 * row clicks back here, and AmountsAndReceiptsInterface so the parent can reach this fragment and
 * push data through updateData.
 */
class AmountsAndReceiptsDetailTabViewFragment :
    BaseToolbarsFragment<AmountsAndReceiptsDetailTabViewState, AmountsAndReceiptsDetailTabViewModel, RenewalNavigator.Navigation>(),
    AmountsAndReceiptsInterface, AmountAndReceiptDetailListener {

    override val layoutId = R.layout.fragment_my_renewal_amounts_and_receipts_detail_tab
    /**
     * Assigned in onInitializedWithToolbarsManagement. Until then every vm?. call in this class
     * does nothing, including the copy in updateData.
     */
    var vm: AmountsAndReceiptsDetailTabViewModel? = null
    override val navigator: RenewalNavigator by this.instance()
    override val viewModelSeed: AmountsAndReceiptsDetailTabViewModel by instance()
    private val loadingDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_LOADING")
    private val phoneManager: PhoneListManager by instance()
    private val phonesManager: PhoneListManager by instance()
    private val renovationDialog : EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_RENEWAL")
    /**
     * Holds the latest parent state from updateData. It bridges updates that arrive before the
     * view model exists, because initialization copies it into the view model.
     */
    private var data: AmountsAndReceiptsViewState? = null
    /**
     * Written when the renewal dialog opens and read by the dialog's confirm callback, so the call
     * uses the number that was shown.
     */
    private var phoneSelected = ""
    override fun getFragment(): Fragment {
        return this
    }


    override fun onInitializedWithToolbarsManagement(
        viewModel: AmountsAndReceiptsDetailTabViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        // The view model is stored first so that the line below can hand it any state that
        // updateData received earlier.
        vm = viewModel
        vm?.data = data
        // The listener is registered once per initialization. Its callbacks read vm and
        // phoneSelected when they fire, not when they are registered.
        setUpDialogListener()

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.tvMyRenewalAmountsAndReceiptsDetailTabRv)
        // Only the layout manager is set here; generateDetailList attaches a new adapter each time
        // a normal state is rendered.
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
    }

    override fun onSingleEvent(data: EmaExtraData) {
        // Not required
    }

    override fun onAlternative(data: EmaExtraData) {
        when (data.type) {
            // Loading
            AmountsAndReceiptsDetailTabViewModel.LOADING -> {
                val title = getString(R.string.dialog_loading_title)
                val message = getString(R.string.dialog_loading_message)
                loadingDialog.show(LoadingDialogData(title, message))
            }
            // Renewal call dialog for the given policy type
            AmountsAndReceiptsDetailTabViewModel.RENOVATION -> {

                // The cast expects extraData to be a PoliceModel.Type; any other value throws
                // ClassCastException.
                val type = data.extraData as PoliceModel.Type
                // When isPenelope() is true, the motor entry is used for every type. Otherwise CAR
                // and MOTORBIKE share the motor entry and HOME uses the home entry. Because this
                // when is an expression that lists every type, adding a new type would require a
                // new branch here.
                val phone =
                    if (isPenelope()){
                        phonesManager.getPhone(PhoneListEnum.POLIZAS_MOTOR_UPSS)
                    } else {
                        when (type) {
                            PoliceModel.Type.CAR -> phonesManager.getPhone(PhoneListEnum.POLIZAS_MOTOR_UPSS)
                            PoliceModel.Type.MOTORBIKE -> phonesManager.getPhone(PhoneListEnum.POLIZAS_MOTOR_UPSS)
                            PoliceModel.Type.HOME -> phonesManager.getPhone(PhoneListEnum.POLIZAS_HOGAR_UPSS)
                        }
                    }
                phoneSelected = phone
                val icon =
                    ResourcesCompat.getDrawable(resources, R.drawable.ic_alert_circle, context?.theme)
                val dialogButton = getString(
                    R.string.accept
                )
                val title = getString(R.string.dialog_renovation)
                val subtitle = getString(R.string.dialog_renovation_conditions)
                val messageConfirm = getString(R.string.dialog_renovation_call)
                // The dialog cannot be cancelled by the system. It is closed only through the
                // listener's cancel or back callbacks or by hideDialogs.
                renovationDialog.show(
                    RenewalDialogData(
                        title,
                        messageConfirm,
                        dialogButton,
                        null,
                        phone,
                        subtitle,
                        icon,
                        cancelable = false,
                        isButtonCloseVisibile = true,
                        blackCross = true,
                        proportionWidth = 0.9F,
                    )
                )
            }
        }
    }

    /**
     * Every error returns false; this fragment does no error handling of its own.
     */
    override fun onError(error: Throwable): Boolean {
        return false
    }

    override fun onNormal(data: AmountsAndReceiptsDetailTabViewState) {
        // Closing both dialogs first means a loading or renewal dialog left open by an earlier
        // alternative state goes away as soon as a normal state is rendered.
        hideDialogs()
        val responseRenewal = data.responseRenewalModel

        if (responseRenewal != null) {
            val tvDate = requireView().findViewById<TextView>(R.id.tvMyRenewalAmountsAndReceiptsDetailTabVigorStart)
            // The safe calls mean that a null fecVigorRenov sets the text to null instead of
            // parsing anything.
            tvDate.text = responseRenewal.fecVigorRenov?.toTimeStampFromDashYYYYMMDD()
                ?.toFormatDDMMYYYY()

            val tvAmount = requireView().findViewById<TextView>(R.id.tvMyRenewalAmountsAndReceiptsDetailTabAmountStart)
            tvAmount.text = responseRenewal.primaRenovIni.toString().toDecimalCurrency()
        }

        // The list is built only when a renewal response exists; otherwise the RecyclerView keeps
        // whatever adapter it already has.
        if (responseRenewal != null) {
            generateDetailList(responseRenewal)
        }

        showRenewalBanner(data)

        // A null renewal model is passed through on purpose, because setUpRefundView shows the
        // third container with no amount in that case.
        setUpRefundView(data.responseRenewalModel)

        // Each call to setOnClickListener replaces the previous listener, so re-rendering does not
        // stack click handlers.
        requireView().findViewById<Button>(R.id.see_my_receipts_button).setOnClickListener {
            vm?.navigateToPaymentMethod()
        }
        requireView().findViewById<TextView>(R.id.how_to_receive_amount).setOnClickListener {
            vm?.navigateToRefund()
        }
    }

    private fun setUpDialogListener(){
        renovationDialog.setDialogListener(object : RenewalDialogListener {
            override fun onConfirmClicked() {
                vm?.goToCall(phoneSelected)
            }

            override fun onCancelClicked() {
                renovationDialog.hide()
            }

            override fun onBackPressed() {
                renovationDialog.hide()
            }
        })
    }

    /**
     * Builds the discount breakdown rows. For example, take a supplement of 12.0, descSuma 5.0,
     * descOro 0, descPrimaEsp 3.0 in MOMENT_1, a current premium of 300 and a previous premium of
     * 320, with no conditional refund. The result is six rows: supplement (separator), group
     * title, suma (no separator, since a loyalty row follows), loyalty (separator), a separator
     * item, and last year's premium.
     */
    private fun generateDetailList(responseRenewal: ResponseRenewalModel) {
        val detailList: ArrayList<CoverDetailModel> = ArrayList()

        // Null amounts become 0.0 here, so they fail the "> 0.0" checks and their rows are
        // skipped.
        val descSumaValue = responseRenewal.descSuma ?: 0.0
        val descOroValue = responseRenewal.descOro ?: 0.0
        val descPrimaEspValue = responseRenewal.descPrimaEsp ?: 0.0
        val primaRenovAct = responseRenewal.primaRenovAct ?: 0.0
        val primaRenovAnt = responseRenewal.primaRenovAnt ?: 0.0


        val showDescSuma = descSumaValue > 0.0
        val showDescOro = descOroValue > 0.0
        val showDescPrimaEsp = descPrimaEspValue > 0.0
        // When the current premium is lower than the previous one, the list ends with last year's
        // premium for comparison. The same flag also sets the bottom separator on the last
        // discount row.
        val startsHighlighted = primaRenovAct < primaRenovAnt
        val dataMoment = responseRenewal.currentMoment
        // The loyalty row needs both a positive descPrimaEsp and a renewal moment of MOMENT_1 or
        // MOMENT_2.
        val descLoyalty = (dataMoment == MomentRenewal.MOMENT_1 || dataMoment == MomentRenewal.MOMENT_2) && showDescPrimaEsp

        val imptSuplement = responseRenewal.imptSuplement
        // A zero or null supplement adds no row; negative values still do.
        if (imptSuplement != null && imptSuplement != 0.0) {
            detailList.add(
                CoverDetailModel(
                    description = getString(R.string.my_renewal_amounts_and_receipts_update_discount),
                    price = imptSuplement.toString().toDecimalCurrency(),
                    showMoreInfo = false,
                    showTagSymbol = false,
                    bottomSeparator = startsHighlighted || showDescSuma || showDescOro || descLoyalty
                )
            )
        }

        // This reads the state pushed through updateData, not the responseRenewal argument, so the
        // refund rows appear only if updateData has already delivered a model with a conditional
        // refund.
        val hasConditionalRefund = this.data?.responseRenewalModel?.hasConditionalRefund() == true
        // The group title is added only when at least one discount-type row will follow it.
        if (hasConditionalRefund || showDescSuma || showDescOro || descLoyalty) {
            detailList.add(
                CoverDetailModel(
                    description = getString(R.string.loyaltyinfo_discounts_title),
                    price = "-" + responseRenewal.descSuma.toString().toDecimalCurrency().replace(" ", ""),
                    showMoreInfo = false,
                    showTagSymbol = false,
                    bottomSeparator = false,
                    isGroupTitle = true
                )
            )
        }
        if (hasConditionalRefund) {
            // A null indVehicle, or any value other than MULTIPLE, falls back to the
            // single-vehicle title.
            val indVehicle = this.data?.responseRenewalModel?.conditionalRefund?.indVehicle
            detailList.add(
                CoverDetailModel(
                    description = when (indVehicle) {
                        ConditionalRefundType.MULTIPLE -> getString(R.string.conditional_refund_discount_title_multiple)
                        else -> getString(R.string.conditional_refund_discount_title)
                    },
                    price = "-" + responseRenewal.conditionalRefund?.acumAmount.toString()
                        .toDecimalCurrency().replace(" ", ""),
                    showMoreInfo = this.data?.responseRenewalModel?.cod3TipoPago != PayType.ANNUAL.value,
                    showTagSymbol = true,
                    bottomSeparator = !showDescSuma && !showDescOro && !showDescPrimaEsp && startsHighlighted
                )
            )
        }
        // In the suma, gold and loyalty rows, the bottomSeparator condition is true only for the
        // last discount row, and only when the last-year section follows it.
        if (showDescSuma) {
            detailList.add(
                CoverDetailModel(
                    description = getString(R.string.my_renewal_amounts_and_receipts_card_suma),
                    price = "-" + responseRenewal.descSuma.toString().toDecimalCurrency().replace(" ", ""),
                    showMoreInfo = false,
                    showTagSymbol = false,
                    bottomSeparator = !showDescOro && !showDescPrimaEsp && startsHighlighted
                )
            )
        }
        if (showDescOro) {
            detailList.add(
                CoverDetailModel(
                    description = getString(R.string.my_renewal_amounts_and_receipts_card_gold),
                    price = "-" + responseRenewal.descOro.toString().toDecimalCurrency().replace(" ", ""),
                    showMoreInfo = false,
                    showTagSymbol = false,
                    bottomSeparator = !showDescPrimaEsp && startsHighlighted
                )
            )
        }
        if (descLoyalty) {
            detailList.add(
                CoverDetailModel(
                    description = getString(R.string.my_renewal_amounts_and_receipts_additional_discount),
                    price = "-" + responseRenewal.descPrimaEsp.toString().toDecimalCurrency().replace(" ", ""),
                    showMoreInfo = false,
                    showTagSymbol = false,
                    bottomSeparator = startsHighlighted
                )
            )
        }
        // The separator item comes first so that the last-year premium sits visually apart from
        // the discount rows.
        if (startsHighlighted) {
            detailList.add(
                CoverDetailModel(
                    isSeparator = true
                )
            )
            detailList.add(
                CoverDetailModel(
                    description = getString(R.string.my_renewal_amounts_and_receipts_product_last_year),
                    price = responseRenewal.primaRenovAnt.toString().toDecimalCurrency().replace(" ", ""),
                    showMoreInfo = false,
                    showTagSymbol = false
                )
            )
        }


        val tvVigorStartTitle = requireView().findViewById<RecyclerView>(R.id.tvMyRenewalAmountsAndReceiptsDetailTabRv)
        // A fresh adapter is created on every render, with this fragment as its click listener.
        tvVigorStartTitle.adapter = AmountsAndReceiptsDetailTabAdapter(
            detailList, this
        )
    }

    /**
     * Anything that is not an AmountsAndReceiptsViewState, including null, is ignored. Nothing is
     * redrawn here; the stored state is used on the next normal render.
     */
    override fun updateData(data: Any?) {
        (data as? AmountsAndReceiptsViewState)?.let {
            vm?.data = it
            this.data = it
        }
    }

    private fun showRenewalBanner(data: AmountsAndReceiptsDetailTabViewState) {
        data.responseRenewalModel?.let { renewal ->
            if (renewal.hasConditionalRefund() && (renewal.indPrimerReciboPagado == "N")) {
                renewal.beanListadoRecibos?.listaRecibos?.let { receipts ->
                    if (receipts.isNotEmpty()) {
                        // Any positive first-receipt total, including one below a unit, shows
                        // the banner.
                        if ((receipts.first().importeTotal?.toDouble() ?: 0.0) > 0.0) {
                            setUpBanner(data)
                        }
                    }
                }
            }
        }
    }

    /**
     * This method only ever makes the banner visible. Its texts and click action depend on whether
     * a card number is present and not blank.
     */
    private fun setUpBanner(data: AmountsAndReceiptsDetailTabViewState) {
        requireView().findViewById<ConstraintLayout>(R.id.renewalPriceContainer).isVisible(true)

        requireView().findViewById<TextView>(R.id.renewalPriceContainerPayNowText).text = getString(
            if (!data.cardDetail?.cardNumber.isNullOrBlank()) {
                if(data.responseRenewalModel?.cod3TipoPago == "001"){
                        R.string.my_renewal_payment_periodicity_annual_title
                }else{
                        R.string.my_renewal_payment_periodicity_quarterly_title
                }
            } else {
                R.string.my_renewal_renew_with_card_title
            }
        ).fromHtml()
        requireView().findViewById<Button>(R.id.renewalPriceContainerPayNowButton).text = getString(
            if (!data.cardDetail?.cardNumber.isNullOrBlank()) {
                R.string.my_renewal_payment_with_card
            } else {
                R.string.my_renewal_renew_with_card
            }
        ).fromHtml()
        // The card check runs again at click time against the captured state, choosing between the
        // pay-with-card action and the renew-with-card action.
        data.responseRenewalModel?.let {
            requireView().findViewById<Button>(R.id.renewalPriceContainerPayNowButton).setOnClickListener {
                if (!data.cardDetail?.cardNumber.isNullOrBlank()) {
                    vm?.bottomPayButtonClicked()
                } else {
                    vm?.renewalButtonClick()
                }
            }
        }
        // The view model is notified every time the banner is set up, which can happen on every
        // normal render.
        vm?.onRenewalWithCardShowed()
    }

    /**
     * Chooses which of the three amount containers is shown. Conditional amounts are truncated by
     * toInt, which rounds toward zero. For an annual plan, 15.7 becomes 15, which is greater than
     * 0, so the first view shows 15.7; 0.4 becomes 0, so the second view shows transferAmount. For
     * other plans, -3.2 becomes -3 and is painted green, while -0.6 becomes 0 and is not.
     */
    private fun setUpRefundView(data: ResponseRenewalModel?) {

        if (data != null) {
            if (!data.hasConditionalRefund()) {
                showFirstView()
                requireView().findViewById<TextView>(R.id.tvMyRenewalAmountsAndReceiptsDetailTabAmountFinal).text =
                    data.primaRenovAct.toString().toDecimalCurrency().replace(" ", "")
            } else if (data.cod3TipoPago != PayType.ANNUAL.value) {
                showThirdView(
                    isGreen = (data.conditionalRefundAmount?.toInt() ?: 0) < 0,
                    amount = data.conditionalRefundAmount
                )

            } else {
                if ((data.conditionalRefundAmount?.toInt() ?: 0) > 0) {

                    showFirstView()
                    requireView().findViewById<TextView>(R.id.tvMyRenewalAmountsAndReceiptsDetailTabAmountFinal).text =
                        data.conditionalRefundAmount.toString()
                            .toDecimalCurrency()
                            .replace(" ", "")
                } else {
                    showSecondView()
                    requireView().findViewById<TextView>(R.id.refund_amount).text =
                        data.transferAmount.toString().toDecimalCurrency().replace(" ", "")
                }
            }
        } else {
            showThirdView(isGreen = false, amount = null)
        }
    }



    /**
     * Both dialogs are hidden even if only one was shown.
     */
    private fun hideDialogs() {
        loadingDialog.hide()
        renovationDialog.hide()
    }

    /**
     * Each of the three show methods makes exactly one container visible and hides the other two,
     * so the last call wins.
     */
    private fun showFirstView() {
        requireView().findViewById<ConstraintLayout>(R.id.final_amount_container).isVisible(true)
        requireView().findViewById<ConstraintLayout>(R.id.refund_policy_container).isVisible(false)
        requireView().findViewById<ConstraintLayout>(R.id.renewal_amount_container).isVisible(false)
    }
    private fun showSecondView() {
        requireView().findViewById<ConstraintLayout>(R.id.final_amount_container).isVisible(false)
        requireView().findViewById<ConstraintLayout>(R.id.refund_policy_container).isVisible(true)
        requireView().findViewById<ConstraintLayout>(R.id.renewal_amount_container).isVisible(false)
        // Notifies the view model each time the refund explanation container becomes visible.
        vm?.onHowToAmountShowed()
    }

    private fun showThirdView(isGreen: Boolean, amount: Double?) {
        requireView().findViewById<ConstraintLayout>(R.id.final_amount_container).isVisible(false)
        requireView().findViewById<ConstraintLayout>(R.id.refund_policy_container).isVisible(false)
        requireView().findViewById<ConstraintLayout>(R.id.renewal_amount_container).isVisible(true)
        requireView().findViewById<TextView>(R.id.renewal_amount_topay).text =
            amount.toString().toDecimalCurrency()
                .replace(" ", "")
        // The colour is set only when the fragment has a context; without one, the text keeps
        // whatever colour it had before.
        context?.let {
            if (isGreen) {
                requireView().findViewById<TextView>(R.id.renewal_amount_topay).setTextColor(
                    ContextCompat.getColor(
                        it,
                        R.color.green_ok
                    )
                )
            } else {
                requireView().findViewById<TextView>(R.id.renewal_amount_topay).setTextColor(
                    ContextCompat.getColor(
                        it,
                        R.color.colorHomeCardSumaTitle
                    )
                )
            }
        }
    }

    override fun onAmountNotConsumedShowed() {
        vm?.onAmountNotConsumedShowed()
    }

    /**
     * In generateDetailList, only the conditional-refund row has showTagSymbol set, so that row
     * sends the info-icon event. Every other row sends both the SUMA-card event and the more-info
     * event, in that order.
     */
    override fun onInfoClick(item: CoverDetailModel) {
        if (item.showTagSymbol){
            vm?.onInfoIconClick()
        } else {
            vm?.onActionSUMACardClicked()
            vm?.onRenewalAmountMoreInfoClicked()
        }
    }
}
