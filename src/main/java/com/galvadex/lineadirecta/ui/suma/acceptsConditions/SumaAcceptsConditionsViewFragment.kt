/*
 * Renders the accept-conditions screen from its view model's state and forwards the continue
 * button to the view model. Normal state hides the loading dialog and, when the URL is non-empty,
 * asks the view model to navigate to DocuSign. Alternative state shows the loading dialog, and an
 * error hides it and reports to analytics.
 */
package com.galvadex.lineadirecta.ui.suma.acceptsConditions

import android.widget.Button

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.navigation.SumaNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData

import org.kodein.di.generic.instance

class SumaAcceptsConditionsViewFragment: BaseToolbarsFragment<SumaAcceptsConditionsState, SumaAcceptsConditionsViewModel, SumaNavigator.Navigation>() {

    override val navigator: SumaNavigator by instance()
    override val viewModelSeed: SumaAcceptsConditionsViewModel by instance()
    override val layoutId: Int = R.layout.fragment_suma_accepts_conditions

	private val loadingDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_LOADING")

    /**
     * Assigned in the initialization callback; onNormal and onError read it, so they fail if they
     * run first.
     */
    private lateinit var viewModel: SumaAcceptsConditionsViewModel

    override fun onInitializedWithToolbarsManagement(viewModel: SumaAcceptsConditionsViewModel, mainToolbarViewModel: MainToolbarsViewModel) {
        this.viewModel = viewModel
        setListeners(viewModel)
    }

    override fun onNormal(data: SumaAcceptsConditionsState) {
		loadingDialog.hide()

	    // A null or empty URL, as in the default state, only hides the dialog and does not
	    // navigate.
	    data.url?.let { url ->
		    if (url.isNotEmpty()) {
			    viewModel.navigateToDocuSign(url)
		    }
	    }
    }

	override fun onAlternative(data: EmaExtraData) {
        loadingDialog.show(LoadingDialogData(
				title = getString(R.string.dialog_loading_title))
        )
    }

    /**
     * The loading dialog is closed and the error reported to analytics; no message is shown here.
     */
    override fun onError(error: Throwable): Boolean {
        loadingDialog.hide()
        viewModel.onServerErrorAnalyticSumaAcceptsConditions()
        return true
    }

    override fun onSingleEvent(data: EmaExtraData) {
    }

    private fun setListeners(viewModel: SumaAcceptsConditionsViewModel) {
        // view!! throws if the fragment's view does not exist yet.
        view!!.findViewById<Button>(R.id.btnSumaAcceptsConditionsContinue).setOnClickListener {
            viewModel.onActionContinue()
        }
    }
}
