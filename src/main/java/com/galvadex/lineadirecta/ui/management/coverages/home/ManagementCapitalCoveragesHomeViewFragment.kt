/*
 * Renders the capital coverages state of a home policy into this screen: capital amounts,
 * jewellery and valuable-object sections, a coverage list and a block of additional coverages. The
 * base class calls onInitializedWithToolbarsManagement first, which keeps the view model and sets
 * up the list and the edit button. After that, each state arrives through onNormal, a loading
 * signal through onAlternative and failures through onError. The loading dialog is shown only by
 * onAlternative and hidden by onNormal and onError, so each loading phase ends on either path.
 */
package com.galvadex.lineadirecta.ui.management.coverages.home

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.domain.model.AdditionalCoverageItemModel
import com.galvadex.lineadirecta.domain.model.AdditionalCoverageModel
import com.galvadex.lineadirecta.model.toPresentationModel
import com.galvadex.lineadirecta.navigation.ManagementNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.additional_coverage.custom_view.AdditionalCoverageItemClickListener
import com.galvadex.lineadirecta.ui.additional_coverage.custom_view.AdditionalCoveragesView
import es.babel.easymvvm.core.concurrency.ConcurrencyManager
import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData
import kotlinx.android.synthetic.main.fragment_management_capital_coverages_home.*
import kotlinx.coroutines.delay
import org.kodein.di.generic.instance

class ManagementCapitalCoveragesHomeViewFragment :
    BaseToolbarsFragment<ManagementCapitalCoverageHomeState, ManagementCapitalCoveragesHomeViewModel, ManagementNavigator.Navigation>(),
    AdditionalCoverageItemClickListener {

    override val viewModelSeed: ManagementCapitalCoveragesHomeViewModel by instance()
    /**
     * Assigned only in onInitializedWithToolbarsManagement, so the click and error callbacks that
     * use it throw if they run before that call.
     */
    lateinit var vm: ManagementCapitalCoveragesHomeViewModel
    override val inputStateKey: String = ManagementCapitalCoverageHomeState::class.java.name
    override val navigator: ManagementNavigator by instance()
    private val concurrencyManager: ConcurrencyManager by instance()
    private val loadingDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_LOADING")
    override val layoutId: Int = R.layout.fragment_management_capital_coverages_home
    override fun onInitializedWithToolbarsManagement(
        viewModel: ManagementCapitalCoveragesHomeViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        this.vm = viewModel

        setupRecycler()

        tvEdit.setOnClickListener {
            vm.onEditCapitalClicked()
        }
    }

    private fun setupRecycler() {
        rvManagementCapitalCoverageHome.isNestedScrollingEnabled = false
        rvManagementCapitalCoverageHome.layoutManager =
            LinearLayoutManager(
                requireContext(),
                RecyclerView.VERTICAL,
                false
            )

        // The adapter starts with an empty list, and onNormal fills it later through updateList.
        rvManagementCapitalCoverageHome.adapter = ManagementCapitalCoveragesHomeAdapter(mutableListOf())
    }

    override fun onAlternative(data: EmaExtraData) {
        // Only type 0 opens the loading dialog, and any other type is ignored here.
        if (data.type == 0) {
            loadingDialog.show(
                LoadingDialogData(
                    title = getString(R.string.dialog_loading_title)
                )
            )
        }
    }

    override fun onSingleEvent(data: EmaExtraData) {}


    internal fun animateCoverageList() {
        // Fades the list to full opacity over 100 ms. The safe calls matter because this runs from
        // a coroutine 250 ms after a state arrives, when the view may already be gone.
        rvManagementCapitalCoverageHome?.animate()?.alpha(1f)?.setDuration(100L)?.setListener(null)
    }

    override fun onNormal(data: ManagementCapitalCoverageHomeState) {

        (rvManagementCapitalCoverageHome.adapter as? ManagementCapitalCoveragesHomeAdapter)?.let { adapter ->
            concurrencyManager.launch {
                // The list update and fade-in wait 250 ms. A null coverageList keeps the previous
                // items but still fades the list in.
                delay(250L)
                data.coverageList?.let { list -> adapter.updateList(list) }
                animateCoverageList()
            }
        }

        // Texts and section visibility come from the presentation model and change only when the
        // state carries a capital model, so a null model leaves the last rendered values in place.
        data.capitalModel?.toPresentationModel()?.let { capitalModel ->
            tvManagementCapitalCoverageHomeContinent.text = capitalModel.home
            tvManagementCapitalCoverageHomeContent.text = capitalModel.furniture
            // These sections are shown with their description, and hidden when it is empty.
            if (capitalModel.jewelleryDescription.isNotEmpty()) {
                clManagementCapitalCoverageHomeCoverageJeweleryDesc.visibility = View.VISIBLE
                tvManagementCapitalCoverageHomeJewelryDesc.text = capitalModel.jewelleryDescription
            } else {
                clManagementCapitalCoverageHomeCoverageJeweleryDesc.visibility = View.GONE
            }
            if (capitalModel.valuableObjectsDescription.isNotEmpty()) {
                clManagementCapitalCoverageHomeCoverageValuableObjectsDesc.visibility = View.VISIBLE
                tvManagementCapitalCoverageHomeValuableObjectsDesc.text = capitalModel.valuableObjectsDescription
            } else {
                clManagementCapitalCoverageHomeCoverageValuableObjectsDesc.visibility = View.GONE
            }
            // With isNGP, jewellery is split into inside and outside amounts. Otherwise a single
            // jewellery capital is shown together with the warning block.
            if (capitalModel.isNGP) {
                clManagementCapitalCoverageHomeCoverageJewelery.visibility = View.VISIBLE
                tvManagementCapitalCoverageHomeJewelryInside.text = capitalModel.jewellerySafeDeposit
                tvManagementCapitalCoverageHomeJewelryOutside.text = capitalModel.jewelleryUnsafeDeposit
            } else {
                clManagementCapitalCoverageHomeCoverageJeweleryCapital.visibility = View.VISIBLE
                clManagementCapitalCoverageHomeCoverageWarning.visibility = View.VISIBLE
                tvManagementCapitalCoverageHomeJewelryCapital.text = capitalModel.jewelleryCapital
            }
            tvManagementCapitalCoverageHomeValueObjects.text = capitalModel.valuableObjects
        }

        // Uses the domain model, where absent home or furniture values count as 0. For example,
        // with isNGP true, indValidations true, home null and furniture 1200f, the edit button
        // becomes visible. This block only ever sets it to visible.
        data.capitalModel?.let { capitalModel ->
            if (capitalModel.isNGP == true && data.indValidations == true &&
                ((capitalModel.home.value ?: 0f) > 0f || (capitalModel.furniture.value ?: 0f) > 0f)
            ) {
                tvEdit.visibility = View.VISIBLE

            }
        }

        // Closes the dialog that onAlternative opened, now that a state has arrived.
        loadingDialog.hide()

        // Only the first additional coverage group is rendered, and a null or empty list hides the
        // block.
        setupAdditionalCoverageViewPager(data.coverages?.firstOrNull(), data.showMoreCoverageCard())
    }

    private fun setupAdditionalCoverageViewPager(
        coverage: AdditionalCoverageModel?,
        showMoreCoverageCard: Boolean
    ) {
        // The block is hidden when there is no coverage or when its items are null or empty.
        // Otherwise it is set up with this fragment as its click listener.
        coverage?.let {
            if (!coverage.items.isNullOrEmpty()) {
                lyManagementCapitalCoveragesAdditionalCoverageHome.setup(this, coverage, showMoreCoverageCard)
                lyManagementCapitalCoveragesAdditionalCoverageHome.visibility = View.VISIBLE
            } else {
                lyManagementCapitalCoveragesAdditionalCoverageHome.visibility = View.GONE
            }
        } ?: run {
            lyManagementCapitalCoveragesAdditionalCoverageHome.visibility = View.GONE
        }
    }

    override fun onError(error: Throwable): Boolean {
        // Hides the loading dialog on failure as well, then reports the server error to analytics.
        loadingDialog.hide()
        vm.onServerErrorAnalyticManagementCapitalCoverages()
        return false
    }

    override fun onAdditionalCoverageClicked(
        item: AdditionalCoverageItemModel,
        coveragePosition: Int
    ) {
        // Forwards the clicked item and its position to the view model unchanged.
        vm.onAdditionalCoverageClicked(item, coveragePosition)
    }

    override fun onMoreAdditionalCoverageClicked() {
        vm.onMoreAdditionalCoverageClicked()
    }

}
