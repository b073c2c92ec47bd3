/*
 * Shows a store landing screen whose only behaviour is a tap on an image that opens another app's
 * store page with a referrer query. The view model and navigator come from Kodein. The base class
 * calls onInitializedWithToolbarsManagement once both view models exist, and the listener is
 * attached there. The state, single-event, alternative and error callbacks are all no-ops, so
 * nothing on screen reacts to ConductTopState.
 */
package com.galvadex.lineadirecta.ui.conductop.storelandingpage

import android.widget.ImageView
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.data.utils.PackageUtils
import com.galvadex.lineadirecta.data.utils.isGmsAvailable
import com.galvadex.lineadirecta.navigation.ConductTopNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.conductop.ConductTopState
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance

class ConductStoreLandingPageViewFragment : BaseToolbarsFragment<ConductTopState, ConductStoreLandingPageViewModel, ConductTopNavigator.Navigation>() {

    // Getting dependencies
    override val viewModelSeed: ConductStoreLandingPageViewModel by instance()
    override val navigator: ConductTopNavigator by instance()

    override val inputStateKey: String = ConductTopState::class.java.name

    override val layoutId: Int = R.layout.fragment_store_conducttop

    override fun onSingleEvent(data: EmaExtraData) {}

    override fun onError(error: Throwable): Boolean = false

    override fun onAlternative(data: EmaExtraData) {}

    override fun onInitializedWithToolbarsManagement(viewModel: ConductStoreLandingPageViewModel, mainToolbarViewModel: MainToolbarsViewModel) {
        setListeners(viewModel)
    }

    private fun setListeners(viewModel: ConductStoreLandingPageViewModel) {
        // view!! throws if the fragment has no view yet, so this must run after the layout is
        // inflated. Google services are checked on every tap rather than once at setup, and when
        // they are missing the tap does nothing.
        view!!.findViewById<ImageView>(R.id.storeContainerIc).setOnClickListener {
            // Only opens the store page when Google services are present
            if (isGmsAvailable(context)) PackageUtils.goToOtherApp(
                requireContext(),
                "com.lda.conductop",
                "&referrer=utm_source%3Ddigitalizacion%26 utm_medium%3Dapp%26utm_campaign%3D lda_home_clientes"
            )
        }
    }

    /**
     * State updates are ignored because the layout has no state-driven content.
     */
    override fun onNormal(data: ConductTopState) = Unit
}
