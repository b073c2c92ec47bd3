/*
 * Hosts the amounts-and-receipts screen: tabs bound to a view pager whose pages come from the view
 * state. Each normal state re-binds a page-change listener, sets the title, and then either
 * installs the adapter once or pushes the selected page's data into the existing page. Page
 * selections go back to the view model for analytics.
 */
package com.galvadex.lineadirecta.ui.renewal.amountsandreceipts

import androidx.viewpager.widget.ViewPager
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.navigation.RenewalNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.renewal.amountsandreceipts.detailtab.AmountsAndReceiptsDetailTabViewFragment
import es.babel.easymvvm.core.state.EmaExtraData
import kotlinx.android.synthetic.main.fragment_my_renewal_amounts_and_receipts.*
import org.kodein.di.generic.instance

class AmountsAndReceiptsViewFragment : BaseToolbarsFragment<AmountsAndReceiptsViewState, AmountsAndReceiptsViewModel, RenewalNavigator.Navigation>() {

    private lateinit var vm: AmountsAndReceiptsViewModel

    override val inputStateKey: String = AmountsAndReceiptsViewState::class.java.name
    override val layoutId: Int = R.layout.fragment_my_renewal_amounts_and_receipts


    override val navigator: RenewalNavigator by instance()
    override val viewModelSeed: AmountsAndReceiptsViewModel by instance()

    private var listFragments = listOf<AmountsAndReceiptsInterface>()

    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    override fun onInitializedWithToolbarsManagement(viewModel: AmountsAndReceiptsViewModel, mainToolbarViewModel: MainToolbarsViewModel) {
        vm = viewModel
        // With true, the tabs rebuild whenever the pager's adapter changes, so they appear once
        // onNormal sets it.
        tlMyRenewalAmountsAndReceipts.setupWithViewPager(requireView().findViewById(R.id.vpMyRenewalAmountsAndReceipts), true)
    }

    override fun onNormal(data: AmountsAndReceiptsViewState) {
        // Without this removal, each state would stack another listener that fires with its own
        // stale captured data.
        pageChangeListener?.let { vpMyRenewalAmountsAndReceipts.removeOnPageChangeListener(it) }
        pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                updatePageSelected(data, position)
            }
        }.also { vpMyRenewalAmountsAndReceipts.addOnPageChangeListener(it) }
        // A missing police shows the error state; otherwise the title is the product description
        // lower-cased and capitalized, e.g. "SEGURO HOGAR" becomes "Seguro hogar".
        data.police?.run {
            tvMyRenewalAmountsAndReceiptsTitle.text = data.responseRenewalModel?.descProductoContratado?.toLowerCase()?.capitalize()
        } ?: kotlin.run {
            onStateError(Throwable())
        }

        // The first state with a renewal model installs the adapter; later states discard the
        // newly built list and only refresh the selected page.
        createFragmentList(data)?.let { newFragmentList ->
            vpMyRenewalAmountsAndReceipts.apply {
                if (adapter != null) {
                    updatePageSelected(data, data.pageSelected.index)
                } else {
                    listFragments = newFragmentList

                    // Without a context no adapter is set, so the next state tries again.
                    adapter =
                        this@AmountsAndReceiptsViewFragment.context?.let { AmountsAndReceiptsViewPagerAdapter(childFragmentManager, listFragments.map { it.getFragment() }.toTypedArray(), it) }
                }
            }
        }
    }

    /**
     * Hands the state's page data to the page at position only when both an adapter and data
     * exist, then refreshes the pager and reports the position for analytics.
     */
    private fun updatePageSelected(data: AmountsAndReceiptsViewState, position: Int) {
        vpMyRenewalAmountsAndReceipts.apply {
            if (adapter != null && data.pageSelected.data != null) {
                listFragments[position].updateData(data.pageSelected.data)
            }
        }
        vpMyRenewalAmountsAndReceipts.adapter?.notifyDataSetChanged()
        viewModelSeed.updatePageSelected(position)
    }

    /**
     * Null without a renewal model; otherwise the pageSelected data goes to the page at
     * pageSelected.index.
     */
    private fun createFragmentList(data: AmountsAndReceiptsViewState): List<AmountsAndReceiptsInterface>? =
        data.responseRenewalModel?.run {
            obtainNormalPages().apply {
                data.pageSelected.data?.let {
                    get(data.pageSelected.index).updateData(data.pageSelected.data)
                }
            }
        }

    private fun obtainNormalPages(): List<AmountsAndReceiptsInterface> =
        listOf(AmountsAndReceiptsDetailTabViewFragment())

    /**
     * Relies on vm having been set in onInitializedWithToolbarsManagement.
     */
    override fun onError(error: Throwable): Boolean {
        vm.onServerErrorAnalyticAmountsAndReceipts()
        return false
    }

    override fun onSingleEvent(data: EmaExtraData) {
    }

    override fun onAlternative(data: EmaExtraData) {
    }
}
