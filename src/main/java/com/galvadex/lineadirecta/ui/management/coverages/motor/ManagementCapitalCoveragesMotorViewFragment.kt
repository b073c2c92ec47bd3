/*
 * Fragment that shows a list of motor coverages and an optional additional-coverage card, driven
 * by its view model's state. onInitialized runs first: it stores the view model and gives the
 * recycler a linear layout manager. Each normal state builds a new adapter from coverageList, sets
 * up the card from the first entry of coverages and hides the loading dialog that a LOADING
 * alternative state shows. Errors also hide the dialog and are reported to the view model, and
 * card clicks are passed on to it.
 */
package com.galvadex.lineadirecta.ui.management.coverages.motor

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseFragment
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.domain.model.AdditionalCoverageItemModel
import com.galvadex.lineadirecta.domain.model.AdditionalCoverageModel
import com.galvadex.lineadirecta.model.toPresentationMotorModel
import com.galvadex.lineadirecta.navigation.ManagementNavigator
import com.galvadex.lineadirecta.state.ManagementCapitalCoveragesMotorState
import com.galvadex.lineadirecta.ui.additional_coverage.custom_view.AdditionalCoverageItemClickListener
import com.galvadex.lineadirecta.ui.additional_coverage.custom_view.AdditionalCoveragesView

import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData

import org.kodein.di.generic.instance

class ManagementCapitalCoveragesMotorViewFragment :
    BaseFragment<
            ManagementCapitalCoveragesMotorState,
            ManagementCapitalCoveragesMotorViewModel,
            ManagementNavigator.Navigation>(),
    AdditionalCoverageItemClickListener {

    /**
     * Set in onInitialized from viewModelSeed. The click and error handlers read it, so they throw
     * UninitializedPropertyAccessException if they run before onInitialized.
     */
    lateinit var vm: ManagementCapitalCoveragesMotorViewModel

    override val viewModelSeed: ManagementCapitalCoveragesMotorViewModel by instance()

    override val inputStateKey = ManagementCapitalCoveragesMotorState::class.java.name

    override val navigator: ManagementNavigator by instance()

    override val layoutId: Int = R.layout.fragment_management_capital_coverages_motor

    /**
     * Dialog provider looked up in Kodein by its tag. It is shown on LOADING and hidden on every
     * normal state and every error.
     */
    private val loadingDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_LOADING")

    override fun onInitialized(viewModel: ManagementCapitalCoveragesMotorViewModel) {
        vm = viewModelSeed
        setupRecycler()
        setUpButtons()
        setupDialogListeners()
    }

    private fun setupRecycler(){

        requireView().findViewById<RecyclerView>(R.id.rvManagementCapitalCoverageMotor).run {
            // Only the layout manager is set here; onNormal attaches the adapter later.
            layoutManager = LinearLayoutManager(requireContext())
        }

    }

    override fun onAlternative(data: EmaExtraData) {
        when (data.type) {
            // Only LOADING is handled; any other alternative type is ignored.
            ManagementCapitalCoveragesMotorViewModel.LOADING -> {
                loadingDialog.show(
                    LoadingDialogData(
                        title = getString(
                            R.string.dialog_loading_title
                        )
                    )
                )
            }

        }
    }

    override fun onNormal(data: ManagementCapitalCoveragesMotorState) {
        requireView().findViewById<RecyclerView>(R.id.rvManagementCapitalCoverageMotor).run {
            // A new adapter replaces the old one on each state, so the rows always match the
            // latest coverageList.
            adapter = ManagementCapitalCoveragesMotorAdapter(data.coverageList.map {
                it.toPresentationMotorModel()
            }.toMutableList())
        }

        // A null coverages value and an empty list both give null here, and that null hides the
        // card.
        setupAdditionalCoverageViewPager(data.coverages?.firstOrNull(), data.showMoreCoverageCard())

        loadingDialog.hide()
    }

    private fun setupAdditionalCoverageViewPager(additionalCoverage: AdditionalCoverageModel?, showMoreCard: Boolean){
        // True when the coverage is null, its items are null or items is empty. For example,
        // coverages = null gives additionalCoverage = null, and the card is set to GONE.
        if(additionalCoverage?.items.isNullOrEmpty()) {
            requireView().findViewById<AdditionalCoveragesView>(R.id.lyManagementCapitalCoveragesAdditionalCoverage).visibility = View.GONE
        } else {
            // This branch means items is not empty, which implies additionalCoverage is not null,
            // so the !! cannot throw. The card is set up before it is made visible.
            requireView().findViewById<AdditionalCoveragesView>(R.id.lyManagementCapitalCoveragesAdditionalCoverage)
                .setup(
                    this,
                    additionalCoverage!!,
                    showMoreCard
                )

            requireView().findViewById<AdditionalCoveragesView>(R.id.lyManagementCapitalCoveragesAdditionalCoverage).visibility = View.VISIBLE
        }
    }

    override fun onError(error: Throwable): Boolean {
        // Hide the dialog so it does not stay on screen after a failed load, then let the view
        // model log the server error.
        loadingDialog.hide()
        vm.onServerErrorAnalyticManagementCapitalCoveragesMotor()
        return false
    }

    override fun onAdditionalCoverageClicked(item: AdditionalCoverageItemModel, coveragePosition: Int) {
        vm.onAdditionalCoverageClicked(item, coveragePosition)
    }

    override fun onMoreAdditionalCoverageClicked() {
        vm.onMoreAdditionalCoverageClicked()
    }

    private fun setUpButtons() {

    }

    private fun setupDialogListeners() {

    }

    override fun onSingleEvent(data: EmaExtraData) {

    }
}
