/*
 * Binds the splash screen to SplashViewModel: on initialization it passes the "deep_link" argument
 * to the view model and starts phone preparation, and each normal state writes the version into
 * the splash text view. Alternative states and single events are ignored, and onError returns
 * false.
 */
package com.galvadex.lineadirecta.ui.splash

import android.widget.TextView
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseFragment
import com.galvadex.lineadirecta.domain.manager.PhoneListManager
import com.galvadex.lineadirecta.getStringArg
import com.galvadex.lineadirecta.navigation.SplashNavigator
import com.galvadex.lineadirecta.state.SplashState
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance

class SplashViewFragment : BaseFragment<SplashState, SplashViewModel, SplashNavigator.Navigation>() {

    override val viewModelSeed: SplashViewModel by instance()
    override val navigator: SplashNavigator by instance()
    override val layoutId: Int = R.layout.fragment_splash
    private val phoneManager: PhoneListManager by instance()

    override fun onInitialized(viewModel: SplashViewModel) {
        viewModel.setDeepLink(getDeepLink())
        phoneManager.preparePhones()
    }

    override fun onNormal(data: SplashState) {
        // requireView throws if the fragment has no view when a state arrives.
        val view = requireView().findViewById<TextView>(R.id.tvSplashVersion)
        view.text = data.version
    }

    override fun onAlternative(data: EmaExtraData) {}
    override fun onSingleEvent(data: EmaExtraData) {}
    override fun onError(error: Throwable): Boolean = false
    /**
     * Reads the same "deep_link" key that the activity fills in.
     */
    private fun getDeepLink() = getStringArg("deep_link")
}
