/*
 * Shows the detail screen for one PoliceDetailState: the policy layout, the incidence-report
 * cards, the penalties card, the tow-assistance card, the renewal card and the additional-coverage
 * pager. Setup runs once in onInitializedWithToolbarsManagement, which stores the view model and
 * inflates the penalties, no-reports and reports cards that every later state update assumes
 * already exist. Each normal state goes through onNormal, which switches cards on or off, refills
 * them from the state and closes any open dialog. onAlternative opens the loading or phone dialog,
 * and onError turns three exception types into call-center dialogs. User actions in cards, dialogs
 * and the layout selector are passed to the view model, which decides navigation.
 */
package com.galvadex.lineadirecta.ui.police

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.isDarkMode
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.dialog.attention.AttentionDialogData
import com.galvadex.lineadirecta.dialog.attention.AttentionDialogListener
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.dialog.phone.PhoneDialogData
import com.galvadex.lineadirecta.dialog.phone.PhoneDialogListener
import com.galvadex.lineadirecta.domain.exception.PoliceNotAssistanceContratedException
import com.galvadex.lineadirecta.domain.exception.PoliceNotValidException
import com.galvadex.lineadirecta.domain.exception.TokenEmptyException
import com.galvadex.lineadirecta.domain.manager.PhoneListManager
import com.galvadex.lineadirecta.domain.model.AdditionalCoverageItemModel
import com.galvadex.lineadirecta.domain.model.AdditionalCoverageModel
import com.galvadex.lineadirecta.domain.model.PhoneListEnum
import com.galvadex.lineadirecta.domain.model.PoliceVehicleModel
import com.galvadex.lineadirecta.domain.model.ResponseTowStateModel
import com.galvadex.lineadirecta.domain.model.TowAssistanceStateModel
import com.galvadex.lineadirecta.model.toPresentationModel
import com.galvadex.lineadirecta.navigation.ManagementNavigator
import com.galvadex.lineadirecta.state.PoliceDetailState
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.additional_coverage.custom_view.AdditionalCoverageItemClickListener
import com.galvadex.lineadirecta.ui.additional_coverage.custom_view.AdditionalCoveragesView
import com.galvadex.lineadirecta.ui.police.cards.SinisterDetailViewFragment
import com.google.android.material.tabs.TabLayout

import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData

import org.kodein.di.generic.instance

/**
 * Acts as the screen, as the listener for edit and supplement actions coming from the layout
 * selector, and as the click listener for the additional-coverage view; each of these callbacks
 * only forwards to the view model.
 */
class PoliceDetailFragment :
    BaseToolbarsFragment<PoliceDetailState, PoliceDetailViewModel, ManagementNavigator.Navigation>(),
    PoliceDetailLayoutSelector.PoliceDetailListener,
    AdditionalCoverageItemClickListener {

    override val navigator: ManagementNavigator by instance()
    override val viewModelSeed: PoliceDetailViewModel by instance()
    /**
     * Dialog providers are resolved from Kodein by tag; the attention dialog is shared by both
     * call-center dialogs, and each of those sets its own listener right before showing it.
     */
    private val loadingDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_LOADING")
    private val phoneListManager: PhoneListManager by instance()
    private val attentionDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_ATTENTION")
    private val phoneDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_PHONE_SUPLEMENTS")

    override val inputStateKey: String
        get() = PoliceDetailState::class.java.name

    override val layoutId: Int = R.layout.fragment_police_detail

    /**
     * Set in onInitializedWithToolbarsManagement; any click lambda or state callback that reads it
     * before then would throw UninitializedPropertyAccessException.
     */
    private lateinit var vm: PoliceDetailViewModel
    private lateinit var policeDetailLayoutSelector: PoliceDetailLayoutSelector
    /**
     * Cache for the assistance card: null means the card must be inflated again on the next
     * assistance state; it is cleared when the card is removed and when the view is destroyed.
     */
    private var assistanceLayout: View? = null
    /**
     * Kept so the previous tab-sync listener can be removed before a new one is added; without it
     * every state with several reports would add another listener to the pager.
     */
    private var reportPageChangeListener: ViewPager.OnPageChangeListener? = null

    /**
     * These hold what inflate returns with attachToRoot true, which is the container passed as
     * root and not the card itself, so toggling their visibility shows or hides the whole
     * container.
     */
    private lateinit var penaltiesCard: View
    private lateinit var noReportsCard: View
    private lateinit var reportsCard: View

    /**
     * Runs once the view exists, so requireView is safe here; the three cards are inflated before
     * any state reaches onNormal, which relies on them being assigned.
     */
    override fun onInitializedWithToolbarsManagement(
        viewModel: PoliceDetailViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        vm = viewModel
        policeDetailLayoutSelector = PoliceDetailLayoutSelector(
            requireView().findViewById<FrameLayout>(R.id.flPoliceDetailContainer)
        )
        // The whole policy container is one click target that forwards to onActionMyPoliceClicked,
        // whatever layout the selector places inside it.
        requireView().findViewById<FrameLayout>(R.id.flPoliceDetailContainer).setOnClickListener {
            viewModel.onActionMyPoliceClicked()
        }

        inflatePenaltiesCard()

        noReportsCard = inflateNoReportsCard()
        reportsCard = inflateReportsCard(vm)
    }

    /**
     * Only two extra-data types are handled; DIALOG_ATTENTION opens the phone dialog, not
     * attentionDialog, and any other type is ignored.
     */
    override fun onAlternative(data: EmaExtraData) {
        when (data.type) {
            PoliceDetailViewModel.DIALOG_ATTENTION -> {
                showPhoneDialog()
            }
            PoliceDetailViewModel.DIALOG_LOADING -> {
                loadingDialog.show(
                    LoadingDialogData(
                        title = getString(R.string.dialog_loading_title),
                        message = getString(R.string.dialog_loading_message)
                    )
                )
            }
        }
    }

    /**
     * Hides the loading dialog first so the two dialogs never stack; the phone number is added
     * afterwards through copy, taken from vm.getPhone for POLIZAS_MOTOR_UPSS.
     */
    private fun showPhoneDialog() {
        loadingDialog.hide()
        val data = PhoneDialogData(
            getString(R.string.dialog_invalid_data_change_title),
            getString(R.string.dialog_invalid_data_change_message),
            resources.getDrawable(R.drawable.ic_alert_info, requireActivity().theme),
            false,
            false
        )
        phoneDialog.setDialogListener(object : PhoneDialogListener {
            override fun onInfoClicked(info: String) {
                phoneDialog.hide()
                // The tapped info string is passed as is to GoToCall, so whatever text the dialog
                // reports becomes the number to call.
                navigate(ManagementNavigator.Navigation.GoToCall(info))
            }

            override fun onAcceptClicked() {
                phoneDialog.hide()
            }

            override fun onCancelClicked() {
                phoneDialog.hide()
            }

            // Back both closes the dialog and leaves the screen through the toolbar view model,
            // unlike accept and cancel, which only close it.
            override fun onBackPressed() {
                phoneDialog.hide()
                mainToolbarsVm.onActionBackClicked()
            }
        })
        phoneDialog.show(data.copy(phoneMessage = vm.getPhone(PhoneListEnum.POLIZAS_MOTOR_UPSS)))
    }

    /**
     * Every normal state refills the whole screen, so this must be safe to run repeatedly: report
     * cards first, then policy-dependent cards, then all dialogs are hidden, so a dialog opened by
     * onAlternative lasts only until the next normal state.
     */
    override fun onNormal(data: PoliceDetailState) {
        checkReportVisibility(data)
        data.police?.let { police ->
            policeDetailLayoutSelector.assignLayout(
                policeDetailPresModel = police.toPresentationModel(),
                listener = this,
                isNGP = data.isNGP
            )
            checkAssistanceCard(data)
            // The penalties card is hidden for any policy that is not a PoliceVehicleModel; this
            // method never sets it visible.
            if (data.police !is PoliceVehicleModel) {
                penaltiesCard.visibility = View.GONE
            }
        }
        loadingDialog.hide()
        attentionDialog.hide()
        phoneDialog.hide()
        data.police?.let {
            // The renewal card follows indRenew, yet onMyRenewalShow is reported for every
            // non-null policy, even when the card ends up GONE.
            val visibilityRenewalCard = if (it.indRenew) View.VISIBLE else View.GONE
            requireView().findViewById<View>(R.id.lyRenovation).also {
                it.visibility = visibilityRenewalCard
            }
            vm.onMyRenewalShow()
        }
        // The renewal click listener is reattached on each state, even when the policy is null and
        // the card visibility was not touched.
        inMyRenewalClick()
        // Only the first coverage model of the list is shown; any further entries in data.coverage
        // are ignored.
        setupAdditionalCoverageViewPager(data.coverage?.firstOrNull(), data.showMoreCoverageCard())
    }

    private fun setupAdditionalCoverageViewPager(
        coverageModel: AdditionalCoverageModel?,
        showMoreCoverageCard: Boolean
    ) {
        // The coverage view is shown only when a model exists and its items are neither null nor
        // empty; for example, a model whose items list is empty gives GONE.
        if (!(coverageModel == null || coverageModel.items.isNullOrEmpty())) {
            requireView().findViewById<AdditionalCoveragesView>(R.id.lyPoliceDetailAdditionalCoverage)
                .setup(this, coverageModel, showMoreCoverageCard)
            requireView().findViewById<AdditionalCoveragesView>(R.id.lyPoliceDetailAdditionalCoverage).visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<AdditionalCoveragesView>(R.id.lyPoliceDetailAdditionalCoverage).visibility =
                View.GONE
        }
    }

    private fun inMyRenewalClick() {
        requireView().findViewById<View>(R.id.lyRenovation).setOnClickListener {
            vm.onActionMyRenewal()
        }
    }

    /**
     * A null list and an empty list both lead to the no-report card; for example, a list of two
     * sinisters builds the pager adapter first and then shows the reports card.
     */
    private fun checkReportVisibility(newState: PoliceDetailState) {
        newState.sinisterList?.let {
            if (it.isEmpty()) {
                showNoReportCard(newState)
            } else {
                setupAdapter(newState)
                showReportCard()
            }
        } ?: showNoReportCard(newState)
    }

    /**
     * Besides showing this card and hiding the other, it refills the description and button text
     * from the state on every call, so texts follow state changes.
     */
    private fun showNoReportCard(newState: PoliceDetailState) {
        requireView().findViewById<Button>(R.id.bIncidenceReportCardButton).setOnClickListener {
            vm.onOpenReportButtonClicked()
        }
        reportsCard.visibility = View.GONE
        noReportsCard.visibility = View.VISIBLE
        noReportsCard.findViewById<TextView>(R.id.tvIncidenceReportCardDescription).apply {
            text = newState.incidenceReportDescription
        }
        noReportsCard.findViewById<Button>(R.id.bIncidenceReportCardButton).apply {
            text = newState.buttonOpenReport

            // In dark mode the card title is set to colorAccent; this repeats the coloring done at
            // inflation time.
            if (requireContext().isDarkMode()) {
                requireView().findViewById<TextView>(R.id.tvIncidenceReportCardTitle)
                    .setTextColor(requireContext().getColor(R.color.colorAccent))
            }
        }
    }

    private fun showReportCard() {

        requireView().findViewById<Button>(R.id.bPoliceDetailOpenReport).setOnClickListener {
            vm.onOpenReportButtonClicked()
        }

        reportsCard.visibility = View.VISIBLE
        noReportsCard.visibility = View.GONE

        // In dark mode both the reports title and the pending-count text use colorAccent.
        if (requireContext().isDarkMode()) {
            requireView().findViewById<TextView>(R.id.tvCardReportsTitle)
                .setTextColor(requireContext().getColor(R.color.colorAccent))
            requireView().findViewById<TextView>(R.id.tvPoliceDetailPendingReports)
                .setTextColor(requireContext().getColor(R.color.colorAccent))
        }
    }

    /**
     * When the card is turned off, the container is emptied and the cache cleared, so turning it
     * back on inflates a fresh card instead of filling views that are no longer attached.
     */
    private fun checkAssistanceCard(newState: PoliceDetailState) {
        if (newState.showAssistanceCard) {
            inflateInsuranceDetail(newState.towRequested, newState.assistanceInfo)
        } else {
            requireView().findViewById<FrameLayout>(R.id.flInsuranceDetailContainer)
                .removeAllViews()
            // The card is gone from the container, so it has to be inflated again next time
            assistanceLayout = null
        }
    }

    /**
     * Inflation happens only while the cache is null; later states reuse the attached views and
     * only call fillAssistanceDetailData, so repeated states do not stack copies of the card.
     */
    private fun inflateInsuranceDetail(towRequested: Boolean, info: ResponseTowStateModel?) {
        if (assistanceLayout == null) {
            assistanceLayout = LayoutInflater.from(context)
                .inflate(
                    R.layout.layout_asistance_detail_home,
                    requireView().findViewById(R.id.flInsuranceDetailContainer),
                    true
                )
            // The safe call leaves the background unchanged if the view is missing from the
            // inflated layout.
            requireView().findViewById<ConstraintLayout>(R.id.clPoliceInsuranceDetail)
                ?.setBackgroundColor(
                    requireContext().getColor(R.color.whiteToLightGray2Background)
                )
            if (requireContext().isDarkMode()) {
                requireView().findViewById<TextView>(R.id.tvTowCardTitle)
                    .setTextColor(requireContext().getColor(R.color.colorAccent))
            }
        }
        fillAssistanceDetailData(assistanceLayout, towRequested, info)
    }

    private fun inflateNoReportsCard(): View {
        val layout = LayoutInflater.from(context).inflate(
            R.layout.layout_incidence_report_detail_police,
            requireView().findViewById(R.id.flIncidenceReportDetailContainer),
            true
        )

        if (requireContext().isDarkMode()) {
            layout.findViewById<TextView>(R.id.tvIncidenceReportCardTitle)
                .setTextColor(requireContext().getColor(R.color.colorAccent))
        }

        return layout
    }

    private fun inflateReportsCard(vm: PoliceDetailViewModel) = LayoutInflater.from(context).inflate(
        R.layout.layout_card_reports,
        requireView().findViewById(R.id.flReportsDetailContainer),
        true
    )

    /**
     * Picks between the filled card, which shows service details, and the empty card, which offers
     * a tow request. The filled card is used when a tow was requested, or when none was but info
     * has state description "003" and a non-empty pkServicio.
     */
    private fun fillAssistanceDetailData(
        layout: View?,
        towRequested: Boolean,
        info: ResponseTowStateModel?
    ) {
        // Example: towRequested false, description "003" and pkServicio "A1" give cleanInfo true
        // and the filled card; the same data with an empty pkServicio gives the empty card. A
        // short-circuit on info?.state makes a null info give false.
        val cleanInfo = (!towRequested && info?.state?.description == "003" &&
                info.pkServicio.isNotEmpty())

        if (towRequested || cleanInfo) {
            // If the filled branch is chosen but info is null, nothing on the card changes and the
            // views keep whatever the previous state left.
            info?.let {
                requireView().findViewById<TextView>(R.id.tvTowCardDate).also { tv ->
                    tv.text = it.dateUpService.toUpperCase()
                }

                requireView().findViewById<ConstraintLayout>(R.id.clTowCardInfoEmpty).visibility =
                    View.GONE

                requireView().findViewById<ConstraintLayout>(R.id.clTowCardInfoFill).visibility =
                    View.VISIBLE

                // In the filled state the request button is disabled, and the whole card opens
                // assistance routing instead.
                requireView().findViewById<Button>(R.id.bTowCardButton).isEnabled = false

                requireView().findViewById<ConstraintLayout>(R.id.clPoliceInsuranceDetail)
                    .setOnClickListener { vm.onActionAssistanceRoutingButtonClicked() }

                requireView().findViewById<TextView>(R.id.tvTowCardPercance).also { tv ->
                    tv.text = it.problem
                }

                requireView().findViewById<TextView>(R.id.tvTowCardSubpercance).also { tv ->
                    tv.text = it.subProblem
                }
                // The state text comes from the state: CLOSED and CANCEL have fixed texts;
                // MANAGEMENT reads as active when urgent or followable, and otherwise reads as
                // reserved.
                requireView().findViewById<TextView>(R.id.tvTowCardState).also { tv ->
                    tv.text = when (it.state) {
                        TowAssistanceStateModel.CLOSED -> resources.getString(R.string.tow_insurance_closed)
                        TowAssistanceStateModel.CANCEL -> resources.getString(R.string.tow_insurance_canceled)
                        TowAssistanceStateModel.MANAGEMENT -> {
                            if (it.urgency == ResponseTowStateModel.TowStateEmergency.URGENCY) resources.getString(R.string.tow_insurance_active)
                            else if (it.allowFollow) resources.getString(R.string.tow_insurance_active)
                            else {
                                // Only the reserved case swaps the request button for the check
                                // button, and it does so inside the text computation, so this swap
                                // runs as a side effect of building the label.
                                requireView().findViewById<Button>(R.id.bTowCardButton).visibility =
                                    View.GONE
                                requireView().findViewById<Button>(R.id.bTowCardCheckButton).visibility =
                                    View.VISIBLE
                                requireView().findViewById<Button>(R.id.bTowCardCheckButton).setOnClickListener {
                                    vm.navigateToCheckTowDetails()
                                }
                                resources.getString(R.string.tow_insurance_reserved)
                            }
                        }
                    }
                }
            }
        } else { // no se ha solicitado servicio
            // The empty branch resets what the filled branch may have changed: it shows the empty
            // views, restores and enables the request button and hides the check button.
            requireView().findViewById<ConstraintLayout>(R.id.clTowCardInfoEmpty).visibility =
                View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.clTowCardInfoFill).visibility =
                View.GONE
            requireView().findViewById<Button>(R.id.bTowCardButton).apply {
                visibility = View.VISIBLE
                requireView().findViewById<Button>(R.id.bTowCardCheckButton).visibility =
                    View.GONE
                isEnabled = true
                setOnClickListenerForNavigation { vm.onActionAsistanceButtonClicked() }
            }
        }
    }

    /**
     * Inflated once at setup; the penalties button reads vm only when clicked, so assigning vm
     * before this call is enough.
     */
    private fun inflatePenaltiesCard() {
        penaltiesCard = LayoutInflater.from(context).inflate(
            R.layout.layout_penalties_card_police,
            requireView().findViewById(R.id.flPenaltiesDetailContainer),
            true
        ).also {
            it.findViewById<Button>(R.id.bPenaltiesCardButton).setOnClickListenerForNavigation {
                vm.onActionPenaltiesClicked()
            }

            if (requireContext().isDarkMode()) {
                it.findViewById<TextView>(R.id.tvPenaltiesCardTitle)
                    .setTextColor(requireContext().getColor(R.color.colorAccent))
            }
        }
    }

    /**
     * With forceUpdate set, nothing is rebuilt and the pager keeps its current adapter. Otherwise
     * each sinister becomes one SinisterDetailViewFragment page with a single-space title. Any
     * exception while building asks the view model to refresh the list instead of failing.
     */
    private fun setupAdapter(newState: PoliceDetailState) {
        try {
            if (!newState.forceUpdate) {
                childFragmentManager.let { fm ->
                    val adapter = SinisterDetailAdapter(
                        fragments = newState.sinisterList?.map {
                            SinisterDetailViewFragment.newInstance(it) as Fragment
                        }?.toTypedArray() ?: emptyArray(),
                        fm = fm,
                        titleList = newState.sinisterList?.map { " " }?.toTypedArray(),
                        vm = vm
                    )
                    requireView().findViewById<ViewPager>(R.id.vpPoliceDetailCurrentReport).let {
                        it.adapter = adapter
                    }
                    // The list is non-null here because checkReportVisibility calls this only with
                    // a non-empty list, so the count is its size, for example "3".
                    requireView().findViewById<TextView>(R.id.tvPoliceDetailPendingReports).text =
                        newState.sinisterList?.size.toString()
                    // Tabs appear only when there is more than one page; for example, three
                    // sinisters show three tab dots and one sinister hides the tab bar.
                    if (adapter.count > 1) {
                        requireView().findViewById<TabLayout>(R.id.tbPoliceDetailReportPage).visibility =
                            View.VISIBLE
                        requireView().findViewById<TabLayout>(R.id.tbPoliceDetailReportPage)
                            .setupWithViewPager(
                                requireView().findViewById<ViewPager>(R.id.vpPoliceDetailCurrentReport),
                                true
                            )
                        // The old tab-sync listener is removed before the new one is added, so
                        // swiping keeps exactly one listener moving the tab indicator.
                        requireView().findViewById<ViewPager>(R.id.vpPoliceDetailCurrentReport).let { pager ->
                            reportPageChangeListener?.let { pager.removeOnPageChangeListener(it) }
                            reportPageChangeListener = TabLayout.TabLayoutOnPageChangeListener(
                                requireView().findViewById<TabLayout>(R.id.tbPoliceDetailReportPage)
                            ).also { pager.addOnPageChangeListener(it) }
                        }
                        // Tab taps move the pager to the same position; setting this replaces the
                        // previously set tab listener rather than adding another.
                        requireView().findViewById<TabLayout>(R.id.tbPoliceDetailReportPage)
                            .setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                                override fun onTabSelected(tab: TabLayout.Tab) {
                                    requireView().findViewById<ViewPager>(R.id.vpPoliceDetailCurrentReport)
                                        .setCurrentItem(tab.position)
                                }

                                override fun onTabUnselected(tab: TabLayout.Tab) {}
                                override fun onTabReselected(tab: TabLayout.Tab) {}
                            })
                    } else {
                        requireView().findViewById<TabLayout>(R.id.tbPoliceDetailReportPage).visibility =
                            View.GONE
                    }
                }
            }
        } catch (e: Exception) {
            vm.refreshList()
        }
    }


    /**
     * The error is reported to analytics before the base class handles it.
     */
    override fun onStateError(error: Throwable) {
        vm.onServerErrorAnalyticPoliceDetail(error)
        super.onStateError(error)
    }

    /**
     * Returns true for the three exceptions that get a call-center dialog; false leaves any other
     * error to the default handling.
     */
    override fun onError(error: Throwable) = when (error) {
        is PoliceNotValidException -> {
            showCallCenterDialog(error.description)
            true
        }
        is PoliceNotAssistanceContratedException -> {
            showCallCenterAssistanceDialog()
            true
        }
        is TokenEmptyException -> {
            showCallCenterDialog(error.description)
            true
        }
        else -> false
    }

    /**
     * The description serves as the displayed info and, with spaces removed, as the number to
     * call; for example "91 23 45" is called as "912345".
     */
    private fun showCallCenterDialog(description: String) {
        attentionDialog.setDialogListener(object : AttentionDialogListener {
            override fun onCancelClicked() {
                vm.onActionDialogCallCanceled()
            }

            override fun onInfoClicked() {
                vm.onActionDialogCallInfo(
                    phone = description.replace(" ", "")
                )
            }

            override fun onBackPressed() {
                vm.onActionDialogCallCanceled()
            }

        })

        attentionDialog.show(
            AttentionDialogData(
                title = getString(R.string.tow_generic_error_title),
                message = getString(R.string.tow_generic_error_message),
                image = resources.getDrawable(R.drawable.ic_alert_info, requireActivity().theme),
                info = description,
            )
        )
    }

    /**
     * The assistance phone from PhoneListManager is formatted through tow_generic_error_phone; the
     * same text is shown in the dialog and, with spaces stripped, passed to the call action.
     */
    private fun showCallCenterAssistanceDialog() {
        attentionDialog.setDialogListener(object : AttentionDialogListener {
            override fun onCancelClicked() {
                vm.onActionDialogCallCanceled()
            }

            override fun onInfoClicked() {
                val phoneAssistance = getString(
                    R.string.tow_generic_error_phone, phoneListManager.getPhone(PhoneListEnum.ASISTENCIA)
                )
                vm.onActionDialogCallInfo(
                    phone = phoneAssistance.replace(" ", "")
                )
            }

            override fun onBackPressed() {
                vm.onActionDialogCallCanceled()
            }
        })

        val icon = resources.getDrawable(R.drawable.ic_alert_contract, requireActivity().theme)
        val title = getString(R.string.tow_no_coverage_title)
        val message = getString(R.string.tow_no_coverage_message)
        val descriptionPhoneAssistance = getString(
            R.string.tow_generic_error_phone, phoneListManager.getPhone(PhoneListEnum.ASISTENCIA)
        )
        attentionDialog.show(
            AttentionDialogData(
                title = title,
                message = message,
                image = icon,
                info = descriptionPhoneAssistance,
            )
        )
    }

    /**
     * Clearing the cache lets a recreated view inflate a new assistance card instead of reusing
     * views from the destroyed hierarchy.
     */
    override fun onDestroyView() {
        assistanceLayout = null
        super.onDestroyView()
    }

    /**
     * Layout selector callbacks and coverage clicks below only forward their arguments to the
     * matching view-model actions.
     */
    override fun editPressed(isMotorPolice: Boolean) {
        vm.onActionEditClicked(isMotorPolice)
    }

    override fun supplementClicked() {
        vm.onActionGoToVerification()
    }

    override fun onAdditionalCoverageClicked(
        item: AdditionalCoverageItemModel,
        coveragePosition: Int
    ) {
        vm.onAdditionalCoverageClicked(item, coveragePosition)
    }

    override fun onMoreAdditionalCoverageClicked() {
        vm.onMoreAdditionalCoverageClicked()
    }

    /**
     * Single events are ignored on this screen.
     */
    override fun onSingleEvent(data: EmaExtraData) {
    }
}
