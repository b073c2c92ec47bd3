/*
 * Hosts a five-page dashboard pager that the user cannot swipe, and turns view-model states,
 * alternative events and errors into page switches and dialogs. The init hook stores the view
 * model, disables paging, forwards launch arguments and asks for a deep-link check. After that,
 * each onNormal either builds the adapter from createPages or moves to the selected page, hands it
 * any page data and hides open dialogs. onAlternative and onError open loading, renewal,
 * verification and call-center dialogs, and the buttons of those dialogs report back through vm.
 */
package com.galvadex.lineadirecta.ui.home

import android.view.Gravity
import androidx.core.content.res.ResourcesCompat
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.dialog.accept.AcceptDialogData
import com.galvadex.lineadirecta.dialog.accept.AcceptDialogListener
import com.galvadex.lineadirecta.dialog.attention.AttentionDialogData
import com.galvadex.lineadirecta.dialog.attention.AttentionDialogListener
import com.galvadex.lineadirecta.dialog.info.InfoDialogData
import com.galvadex.lineadirecta.dialog.info.InfoDialogListener
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.dialog.report.ReportDialogData
import com.galvadex.lineadirecta.dialog.report.ReportDialogListener
import com.galvadex.lineadirecta.domain.exception.NotPendingVerificationException
import com.galvadex.lineadirecta.domain.exception.PoliceNotAssistanceContratedException
import com.galvadex.lineadirecta.domain.exception.PoliceNotIncidenceReportException
import com.galvadex.lineadirecta.domain.exception.PoliceNotValidException
import com.galvadex.lineadirecta.domain.exception.TokenEmptyException
import com.galvadex.lineadirecta.domain.exception.verification.MotorbikePendingVerificationException
import com.galvadex.lineadirecta.domain.manager.PhoneListManager
import com.galvadex.lineadirecta.domain.model.PhoneListEnum
import com.galvadex.lineadirecta.navigation.HomeNavigator
import com.galvadex.lineadirecta.state.HomeDashboardState
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.documentreceipt.DocumentsAndReceiptsViewFragment
import com.galvadex.lineadirecta.ui.selector.report.ReportSelectorViewFragment
import com.galvadex.lineadirecta.ui.selector.tow.TowSelectorPoliceVehicleViewFragment
import com.galvadex.lineadirecta.ui.tabbar.hireinsurance.HireInsuranceViewFragment
import com.galvadex.lineadirecta.widget.ScrollableViewPager
import com.galvadex.lineadirecta.widget.ViewPagerAdapter
import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance

class HomeDashboardViewFragment : BaseToolbarsFragment<HomeDashboardState, HomeDashboardViewModel, HomeNavigator.Navigation>() {
    /**
     * Set only in onInitializedWithToolbarsManagement. The public entry points, the permission
     * callback, every dialog listener and onDestroyView read it, so any of them running before
     * init throws UninitializedPropertyAccessException.
     */
    private lateinit var vm: HomeDashboardViewModel

    override val layoutId: Int = R.layout.fragment_home_dashboard

    override val inputStateKey: String = HomeDashboardState::class.java.name

    override val viewModelSeed: HomeDashboardViewModel by instance()

    override val navigator: HomeNavigator by instance()

    private val phoneListManager: PhoneListManager by instance()

    private val loadingDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_LOADING")

    /**
     * Resolved with the same tag as loadingDialog, so whether the two are one instance depends on
     * the binding. This one is shown for SHOW_DIALOG_LOADING and hidden in onResume and onNormal.
     */
    private val loadingDocumentationDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_LOADING")

    private val infoDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_INFO")

    /**
     * Bound to the accept-dialog tag and used only for the verification-in-progress notice.
     */
    private val documentInfoDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_ACCEPT")

    private val attentionDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_ATTENTION")

    private val callDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_SIMPLE")

    private val renewalDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_REPORT")

    /**
     * Built once, on the first onNormal that finds no adapter. It then outlives view recreation,
     * so a rebuilt adapter reuses the same page objects. The list order fixes the indexes that
     * pageSelected.index addresses, from 0 to 4.
     */
    private var listPages: List<HomeDashboardPage> = emptyList()

    /**
     * Public hook that lets the host ask the view model for a tow deep-link check at any time
     * after init.
     */
    fun onActionTowDeeplink() {
        vm.checkForDeepLink()
    }

    /**
     * vm must be assigned first because every later callback reads it. setupViewPager calls
     * requireView, so this hook has to run once the view exists.
     */
    override fun onInitializedWithToolbarsManagement(viewModel: HomeDashboardViewModel, mainToolbarViewModel: MainToolbarsViewModel) {
        vm = viewModel
        setupViewPager()
        setupArguments(viewModel)
        vm.checkCotDeepLink()
    }

    /**
     * Forwards launch extras to the view model. Each key defaults to an empty string and only
     * non-empty values are sent. When there are no arguments, nothing happens.
     */
    private fun setupArguments(viewModel: HomeDashboardViewModel) {
        arguments?.let {
            val widgetIntentKey = it.getString("widget_intent_key", "")
            widgetIntentKey?.let { keyNotNull ->
                if (keyNotNull.isNotEmpty()) {
                    viewModel.onActionKeyFromWidget(keyNotNull)
                }
            }
            val notificationKey = it.getString("notification_intent_key", "")
            notificationKey?.let { keyNotNull ->
                if (keyNotNull.isNotEmpty()) {
                    viewModel.onActionKeyFromNotification(keyNotNull)
                }
            }
            val notificationPoliceKey = it.getString("notification_intent_police_key", "")
            notificationPoliceKey?.let { keyNotNull ->
                if (keyNotNull.isNotEmpty()) {
                    viewModel.onActionKeyFromNotificationPoliceKey(keyNotNull)
                }
            }
            // Tracking needs both ids. For example, a delivery id with no message id reads the
            // message id as "", and the non-empty check then skips the tracking call.
            val deliveryId = it.getString("notification_delivery_id", "")
            deliveryId?.let { deliveryIdNotNull ->
                val messageId = it.getString("notification_message_id", "")
                if (messageId != null) {
                    if (messageId.isNotEmpty() && deliveryIdNotNull.isNotEmpty()) {
                        viewModel.adobeTrackNotification(messageId, deliveryIdNotNull)
                    }
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // The framework's own handling runs first; the raw result arrays then go to the view model
        // unchanged.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        vm.onRequestPermissionResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // Any documentation loading dialog still showing when the fragment returns to the
        // foreground is closed here.
        loadingDocumentationDialog.hide()
    }

    override fun onAlternative(data: EmaExtraData) {
        // Dispatches on the view model's type constants. Any unknown type falls back to the
        // insurance loading dialog, the same one DIALOG_LOADING shows.
        when (data.type) {
            HomeDashboardViewModel.DIALOG_LOADING -> {
                showLoadingDialog()
            }
            HomeDashboardViewModel.DIALOG_VERIFICATION_IN_PROGRESS -> {
                showWorkProgressDialog()
            }
            HomeDashboardViewModel.DIALOG_RENEW_DIALOG -> {
                renewalDialog()
            }
            // Uses the separate provider and the generic loading message instead of the insurance
            // one.
            HomeDashboardViewModel.SHOW_DIALOG_LOADING -> {
                loadingDocumentationDialog.show(
                    LoadingDialogData(
                        getString(R.string.dialog_loading_title),
                        getString(R.string.dialog_loading_message)
                    )
                )
            }
            else -> {
                showLoadingDialog()
            }
        }
    }

    /**
     * The listener is replaced on every call, so only the latest handlers are live. The dialog is
     * not cancelable: the Back key only hides it without telling the view model, while the two
     * buttons report to the view model.
     */
    private fun renewalDialog() {
        renewalDialog.setDialogListener(object : ReportDialogListener {

            override fun onLaterClicked() {
                vm.onActionRenewalDialogLater()
            }

            override fun onBackPressed() {
                renewalDialog.hide()
            }

            override fun onConfirmClicked() {
                vm.onActionRenewalDialogConfirm()
            }
        })
        renewalDialog.show(
            ReportDialogData(
                image = ResourcesCompat.getDrawable(resources, R.drawable.ic_megaphone, context?.theme),
                title = resources.getString(R.string.dialog_renewal_title),
                message = resources.getString(R.string.dialog_renewal_message),
                buttonOk = resources.getString(R.string.dialog_renewal_continue_web),
                buttonLater = resources.getString(R.string.dialog_renewal_continue_app),
                cancelable = false,
                proportionWidth = 0.9f
            )
        )
    }

    private fun showLoadingDialog() {
        loadingDialog.show(
            LoadingDialogData(
                getString(R.string.dialog_loading_title),
                getString(R.string.dialog_loading_message_insurances)
            )
        )
    }

    /**
     * Both the accept button and Back report the notice as read, so dismissing it either way has
     * the same effect.
     */
    private fun showWorkProgressDialog() {
        documentInfoDialog.setDialogListener(object : AcceptDialogListener {

            override fun onConfirmClicked() {
                vm.onActionDialogRead()
            }

            override fun onBackPressed() {
                vm.onActionDialogRead()
            }
        })
        documentInfoDialog.show(
            AcceptDialogData(
                title = resources.getString(R.string.picture_verification_login_user_review_photos_uploaded_title),
                message = resources.getString(R.string.picture_verification_login_user_review_photos_uploaded_description),
                accept = resources.getString(R.string.accept),
                image = ResourcesCompat.getDrawable(resources, R.drawable.ic_refresh, requireActivity().theme),
                proportionWidth = 0.7f
            )
        )
    }

    override fun onNormal(data: HomeDashboardState) {
        // Any state change ends whatever loading dialog an earlier alternative opened.
        loadingDialog.hide()
        loadingDocumentationDialog.hide()
        // When page 1 is selected, the pager's current adapter is assigned back to itself.
        // Whatever the pager's adapter setter does on assignment therefore runs again before the
        // page switch below.
        if (data.pageSelected.index == 1) {
            requireView().findViewById<ScrollableViewPager>(R.id.vpHomeDashboard).adapter = requireView().findViewById<ScrollableViewPager>(R.id.vpHomeDashboard).adapter
        }
        // A null adapter means this is the first state since the view was created. That branch
        // does not call setCurrentItem. Selected-page data is applied only when createPages runs,
        // not when listPages already exists from an earlier view.
        if (requireView().findViewById<ScrollableViewPager>(R.id.vpHomeDashboard).adapter == null) {
            val fragmentManager = childFragmentManager
            if (listPages.isEmpty()) {
                listPages = createPages(data)
            }
            requireView().findViewById<ScrollableViewPager>(R.id.vpHomeDashboard).adapter = ViewPagerAdapter(
                fragmentManager,
                listPages.map { it.getFragment() }.toTypedArray()
            )
        } else {
            // The switch to the selected page is not animated. This is the only way the page
            // changes, because swiping is disabled.
            requireView().findViewById<ScrollableViewPager>(R.id.vpHomeDashboard).setCurrentItem(data.pageSelected.index, false)
            data.pageSelected.data?.let {
                // The index must lie within listPages. For example, index 3 with data calls
                // updateData on DocumentsAndReceiptsViewFragment, and index 5 would throw
                // IndexOutOfBoundsException.
                listPages[data.pageSelected.index].updateData(it)
            }
            // Tells the pager that page content may have changed after updateData.
            requireView().findViewById<ScrollableViewPager>(R.id.vpHomeDashboard).adapter?.notifyDataSetChanged()
            // Every dialog an alternative or error may have opened is closed once a normal state
            // arrives with the adapter already in place.
            loadingDialog.hide()
            infoDialog.hide()
            attentionDialog.hide()
            callDialog.hide()
            renewalDialog.hide()
            documentInfoDialog.hide()
        }
    }

    /**
     * drawable is null when the fragment has no activity, and the dialog then shows without an
     * image. Cancel reports both a cancellation and a read; Back reports only the read.
     */
    private fun showNotPendingVerificationDialog(drawableId: Int, title: String, message: String) {
        val drawable = activity?.let {
            ResourcesCompat.getDrawable(resources, drawableId, it.theme)
        }
        infoDialog.setDialogListener(object : InfoDialogListener {

            override fun onCancelClicked() {
                vm.onActionNoPendingCanceled()
                vm.onActionDialogRead()
            }

            override fun onBackPressed() {
                vm.onActionDialogRead()
            }
        })
        infoDialog.show(
            InfoDialogData(
                title,
                message,
                drawable,
                proportionWidth = 0.9f
            )
        )
    }

    /**
     * Returns true for the six exception types handled here and false otherwise, so the caller can
     * treat anything else. The loading dialog is hidden for every error, handled or not.
     */
    override fun onError(error: Throwable): Boolean {
        loadingDialog.hide()
        when (error) {
            is NotPendingVerificationException -> {
                val title = getString(R.string.dialog_verification_login_error_info_title)
                val message = (getString(R.string.dialog_verification_login_error_no_pending))

                showNotPendingVerificationDialog(
                    drawableId = R.drawable.ic_megaphone,
                    title = title,
                    message = message
                )
            }
            is PoliceNotValidException -> {
                showCallCenterDialog()
            }
            is PoliceNotAssistanceContratedException -> {
                showCallCenterAssistanceDialog()
            }
            is PoliceNotIncidenceReportException -> {
                showCallCenterIncidenceReportDialog()
            }
            is TokenEmptyException -> {
                showCallCenterDialog()
            }
            is MotorbikePendingVerificationException -> {
                showCallCenterMotorbikeDialog()
            }
            else -> return false
        }

        return true
    }

    /**
     * Both the cancel button and Back report a cancelled call. The message embeds the
     * POLIZAS_MOTOR_UPSS phone through the string's format argument.
     */
    private fun showCallCenterMotorbikeDialog() {
        infoDialog.setDialogListener(object : InfoDialogListener {
            override fun onCancelClicked() {
                vm.onActionDialogCallCanceled()
            }

            override fun onBackPressed() {
                vm.onActionDialogCallCanceled()
            }
        })
        infoDialog.show(
            InfoDialogData(
                title = getString(R.string.picture_verification_denied_for_bike_title),
                message = getString(
                    R.string.picture_verification_denied_for_bike_message,
                    phoneListManager.getPhone(PhoneListEnum.POLIZAS_MOTOR_UPSS)
                ),
                image = ResourcesCompat.getDrawable(resources, R.drawable.ic_alert,
                    requireActivity().theme
                ),
                proportionWidth = 0.9f
            )
        )
    }

    /**
     * The info button sends the formatted tow_no_coverage_phone text with every space removed. For
     * example, "91 123 45 67" reaches the view model as "911234567". The same text, with its
     * spaces kept, is what the dialog displays.
     */
    private fun showCallCenterDialog() {
        attentionDialog.setDialogListener(object : AttentionDialogListener {

            override fun onCancelClicked() {
                vm.onActionDialogCallCanceled()
            }

            override fun onInfoClicked() {
                vm.onActionDialogCallInfo(
                    phone = getString(
                        R.string.tow_no_coverage_phone,
                        phoneListManager.getPhone(PhoneListEnum.ASISTENCIA)
                    )
                        .replace(" ", "")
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
                info = getString(
                    R.string.tow_no_coverage_phone,
                    phoneListManager.getPhone(PhoneListEnum.ASISTENCIA)
                ),
                image = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_alert_info,
                    requireActivity().theme
                )
            )
        )
    }

    /**
     * Differs from showCallCenterDialog only in its no-coverage title and message, the contract
     * icon and the tow_generic_error_phone resource, which is used both for display and for the
     * call.
     */
    private fun showCallCenterAssistanceDialog() {
        attentionDialog.setDialogListener(object : AttentionDialogListener {

            override fun onCancelClicked() {
                vm.onActionDialogCallCanceled()
            }

            override fun onInfoClicked() {
                vm.onActionDialogCallInfo(
                    phone = getString(
                        R.string.tow_generic_error_phone,
                        phoneListManager.getPhone(PhoneListEnum.ASISTENCIA)
                    )
                        .replace(" ", "")
                )
            }

            override fun onBackPressed() {
                vm.onActionDialogCallCanceled()
            }

        })
        attentionDialog.show(
            AttentionDialogData(
                title = getString(R.string.tow_no_coverage_title),
                message = getString(R.string.tow_no_coverage_message),
                info = getString(
                    R.string.tow_generic_error_phone,
                    phoneListManager.getPhone(PhoneListEnum.ASISTENCIA)
                ),
                image = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_alert_contract,
                    requireActivity().theme
                )
            )
        )
    }

    /**
     * The message is built once. It is shown unchanged as the dialog's info line and passed with
     * spaces stripped as the phone number, so the two always come from the same text.
     */
    private fun showCallCenterIncidenceReportDialog() {
        val message = getString(
            R.string.tow_generic_error_phone_incidence_reports,
            phoneListManager.getPhone(PhoneListEnum.MOTOR_PANTALLA_VALIDACION_NEGOCIO)
        )
        attentionDialog.setDialogListener(object : AttentionDialogListener {

            override fun onCancelClicked() {
                vm.onActionDialogCallCanceled()
            }

            override fun onInfoClicked() {
                vm.onActionDialogCallInfo(
                    phone = message.replace(" ", "")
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
                info = message,
                image = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_megaphone,
                    requireActivity().theme
                )
            )
        )
    }

    /**
     * Single events are ignored here.
     */
    override fun onSingleEvent(data: EmaExtraData) { }

    private fun setupViewPager() {
        // Swiping is turned off so that page changes come only from setCurrentItem in onNormal.
        requireView().findViewById<ScrollableViewPager>(R.id.vpHomeDashboard).enablePaging = false
    }

    /**
     * The order of this list fixes the pager indexes: 0 home, 1 report selector, 2 tow selector, 3
     * documents and receipts, 4 hire insurance.
     */
    private fun createPages(data: HomeDashboardState): List<HomeDashboardPage> {
        val pages = listOf<HomeDashboardPage>(
            HomeViewFragment(),
            ReportSelectorViewFragment(),
            TowSelectorPoliceVehicleViewFragment(),
            DocumentsAndReceiptsViewFragment(),
            HireInsuranceViewFragment()
        )
        // Any data for the selected page is given to that page before the adapter is created.
        data.pageSelected.data?.let {
            pages[data.pageSelected.index].updateData(it)
        }
        return pages
    }

    /**
     * Public hook for the home card; it always asks the view model to open the hire-insurance tab
     * with true.
     */
    fun onHomeCardHireInsuranceClicked() {
        vm.onActionHireInsuranceTabbar(true)
    }

    override fun onDestroyView() {
        // The view model is told before the superclass tears down the view.
        vm.onActionViewDestroyed()
        super.onDestroyView()
    }
}
