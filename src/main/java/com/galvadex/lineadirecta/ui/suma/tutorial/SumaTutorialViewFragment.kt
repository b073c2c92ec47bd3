/*
 * Shows a two-page tutorial in a ViewPager2 tied to a tab strip, and reacts to view-model states.
 * An alternative state shows a loading dialog. A normal state swaps in an adapter filled with the
 * state's policies and collaborators, then hides the dialog. An error hides the dialog and reports
 * an analytics event. The vm field is set only in onInitializedWithToolbarsManagement, and the
 * error and page-change handlers read it, so they must not run before that.
 */
package com.galvadex.lineadirecta.ui.suma.tutorial

import android.widget.Button
import androidx.viewpager2.widget.ViewPager2
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.navigation.SumaNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.google.android.material.tabs.TabLayoutMediator
import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance

class SumaTutorialViewFragment: BaseToolbarsFragment<SumaTutorialState, SumaTutorialViewModel, SumaNavigator.Navigation>() {
    override val layoutId  = R.layout.fragment_suma_tutorial

    override val navigator: SumaNavigator by instance()
    override val viewModelSeed: SumaTutorialViewModel by instance()

    private lateinit var vm: SumaTutorialViewModel

    private val loadingDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_LOADING")

    /**
     * Hides the dialog opened by onAlternative before reporting the failure.
     */
    override fun onError(error: Throwable): Boolean {
        loadingDialog.hide()
        vm.onServerErrorAnalyticSumaTutorial()
        return true
    }

    override fun onAlternative(data: EmaExtraData) {
        // This loading dialog stays up until onNormal or onError hides it.
        loadingDialog.show(LoadingDialogData(getString(R.string.dialog_loading_title)))
    }

    override fun onInitializedWithToolbarsManagement(viewModel: SumaTutorialViewModel, mainToolbarViewModel: MainToolbarsViewModel) {
        vm = viewModel
        requireView().findViewById<Button>(R.id.btnSumaTutorial).setOnClickListener {viewModel.onSumaTutorialButtonClicked()}
        setupViewPager()
    }

    private fun setupViewPager() {
        val vpTutorial = requireView().findViewById<ViewPager2>(R.id.vpSumaTutorial)
        // This first adapter has empty policy and collaborator lists; onNormal replaces it once
        // state data arrives.
        vpTutorial.adapter = SumaTutorialAdapter(this, listOf(SumaTutorialAdapter.SumaTutorialPage.FIRST_PAGE, SumaTutorialAdapter.SumaTutorialPage.SECOND_PAGE), listOf(), listOf())
        vpTutorial.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Position 0 is the first page, so only moves onto later pages, such as position
                // 1, are reported.
                if (position != 0) {
                    vm.onSumaTutorialScreenSwiped(position)
                }
            }
        })
        // The empty tab callback leaves tab labels unset; the mediator only keeps the tab count
        // and selection in step with the pager.
        TabLayoutMediator(requireView().findViewById(R.id.tbHomeInsurance), requireView().findViewById<ViewPager2>(R.id.vpSumaTutorial)) { _, _ -> }.attach()
    }

    override fun onNormal(data: SumaTutorialState) {
        val vpTutorial = requireView().findViewById<ViewPager2>(R.id.vpSumaTutorial)
        // A new adapter is built on each normal state because the page contents come from that
        // state; assigning it to the pager is what redraws the pages.
        val adapter = SumaTutorialAdapter(this, listOf(SumaTutorialAdapter.SumaTutorialPage.FIRST_PAGE, SumaTutorialAdapter.SumaTutorialPage.SECOND_PAGE), data.polices, data.collaboratorsList)
        adapter.notifyDataSetChanged()
        vpTutorial.adapter = adapter
        loadingDialog.hide()
    }

    override fun onSingleEvent(data: EmaExtraData) {

    }
}
