/*
 * Shows a renewal's payment method as a two-page pager with tabs for details and receipts, and
 * passes taps from those pages on to the view model. On initialization the pager gets an adapter
 * built from a default state, tab titles are attached through TabLayoutMediator, and each page
 * change is reported back to the view model. After that the view model drives the screen through
 * three channels. A normal state restores the selected page, an alternative state shows the
 * loading dialog, and a single event replaces the adapter with one built from the delivered state.
 */
package com.galvadex.lineadirecta.ui.renewal.paymentMethod

import androidx.viewpager2.widget.ViewPager2
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.domain.model.ResponseListReceiptsModel
import com.galvadex.lineadirecta.navigation.RenewalNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.renewal.paymentMethod.adapter.RenewalPaymentAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance

class RenewalPaymentMethodViewFragment : BaseToolbarsFragment<RenewalPaymentMethodState, RenewalPaymentMethodViewModel, RenewalNavigator.Navigation>(), RenewalPaymentMethodDetailListener {

    /**
     * Copied from each normal state and read in onSingleEvent, so an event that arrives before any
     * normal state sees false.
     */
    private var isFromRefund = false
    /**
     * Filled in setupViewPager before the mediator and page callback index into it by position;
     * position 0 is details and position 1 is receipts.
     */
    private lateinit var tabTitle: List<String>
    lateinit var viewModel: RenewalPaymentMethodViewModel

    override val layoutId: Int
        get() = R.layout.fragment_renewal_payment_method
    override val viewModelSeed: RenewalPaymentMethodViewModel by instance()
    override val navigator: RenewalNavigator by instance()
    private val loadingDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_LOADING")

    override fun onInitializedWithToolbarsManagement(
        viewModel: RenewalPaymentMethodViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        this.viewModel = viewModel
        setupViewPager()
    }

    override fun onNormal(data: RenewalPaymentMethodState) {
        isFromRefund = data.isFromRefund
        loadingDialog.hide()
        requireView().findViewById<ViewPager2>(R.id.vpMyRenewalPaymentMethod).setCurrentItem(data.pagerCurrentPosition)
    }

    private fun setupViewPager() {
        // The pager starts from a default state until RENEWAL_PAGER_SINGLE_EVENT delivers a state
        // for a new adapter.
        requireView().findViewById<ViewPager2>(R.id.vpMyRenewalPaymentMethod).adapter = RenewalPaymentAdapter(this, RenewalPaymentMethodState())
        tabTitle = listOf(
            getString(R.string.my_renewal_payment_method_details),
            getString(R.string.my_renewal_payment_method_receipts)
        )
        TabLayoutMediator(requireView().findViewById(R.id.tlMyRenewalPaymentMethod), requireView().findViewById(R.id.vpMyRenewalPaymentMethod)) { tab: TabLayout.Tab?, position: Int ->
            tab?.text = tabTitle[position]
        }.attach()
        requireView().findViewById<ViewPager2>(R.id.vpMyRenewalPaymentMethod).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Every page selection, including a programmatic setCurrentItem, sends the title
                // and index and also calls onReceiptPaidShowed, whichever page is selected.
                viewModel.onTabChanged(tabTitle[position])
                viewModel.updateSelectedTab(position)
                viewModel.onReceiptPaidShowed()
            }
        })
    }

    override fun onAlternative(data: EmaExtraData) {
        // Only SHOW_DIALOG_LOADING is handled; any other type is ignored and the dialog stays as
        // it is.
        when(data.type) {
            RenewalPaymentMethodViewModel.SHOW_DIALOG_LOADING -> {
                loadingDialog.show(LoadingDialogData(
                    getString(R.string.dialog_loading_title),
                    getString(R.string.dialog_loading_message))
                )
            }
        }
    }

    override fun onSingleEvent(data: EmaExtraData) {
        when(data.type){
            RenewalPaymentMethodViewModel.RENEWAL_PAGER_SINGLE_EVENT -> {
                (data.extraData as? RenewalPaymentMethodState)?.let {
                    // Both pages are rebuilt from the delivered state. If extraData is not a
                    // RenewalPaymentMethodState, the old adapter stays, but the refund check and
                    // dialog hide still run.
                    requireView().findViewById<ViewPager2>(R.id.vpMyRenewalPaymentMethod).adapter = RenewalPaymentAdapter(this, it)
                    requireView().findViewById<ViewPager2>(R.id.vpMyRenewalPaymentMethod).setCurrentItem(it.pagerCurrentPosition)
                }
                // In the refund flow this overrides the restored position and moves to page 1, the
                // receipts tab.
                if (isFromRefund) {
                    requireView().findViewById<ViewPager2>(R.id.vpMyRenewalPaymentMethod).setCurrentItem(1)
                }
                loadingDialog.hide()
            }
            else -> {}
        }
    }

    override fun onEditPaymentMethodClicked() {
        viewModel.navigateToEditPaymentMethod()
    }

    override fun onChangePaymentMethodClicked() {
        viewModel.navigateToChangePaymentMethod()
    }

    override fun onEditPeriodicityMethodClicked() {
        viewModel.getRenovationPeriodicityList()
    }

    override fun onDownloadReceiptsClicked(responseListReceiptsModel: ResponseListReceiptsModel) {
        viewModel.downloadReceiptsFile(responseListReceiptsModel)
    }

    override fun onInfoClicked() {
        viewModel.navigateToRefundAmount()
    }

    override fun onReceiptPaidShowed() {
        viewModel.onReceiptPaidShowed()
    }

    override fun onPeriodicitySaveShowed() {
        viewModel.onPeriodicitySaveShowed()
    }

    /**
     * Returns false for every error.
     */
    override fun onError(error: Throwable): Boolean = false
}
