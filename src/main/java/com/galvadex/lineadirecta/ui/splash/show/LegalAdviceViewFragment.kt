/*
 * Shows a legal title and message taken from LegalAdviceState in two text views. Kodein's
 * instance() supplies the view model seed and the splash navigator. Only the normal state renders
 * anything; alternative, single-event and initialization callbacks do nothing, and errors are
 * returned as unhandled.
 */
package com.galvadex.lineadirecta.ui.splash.show

import android.widget.TextView
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.navigation.SplashNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance

class LegalAdviceViewFragment :
    BaseToolbarsFragment<LegalAdviceState, LegalAdviceViewModel, SplashNavigator.Navigation>() {

    /**
     * The key is the state class's fully qualified name.
     */
    override val inputStateKey: String
        get() = LegalAdviceState::class.java.name

    override val viewModelSeed: LegalAdviceViewModel by instance()
    override val navigator: SplashNavigator by instance()

    lateinit var vm: LegalAdviceViewModel

    override val layoutId: Int
        get() = R.layout.fragment_legal_advice

    override fun onNormal(data: LegalAdviceState) {
        showContent(data)
    }

    private fun showContent(data: LegalAdviceState) {
        // view!! throws if onNormal arrives before the view is created or after it is destroyed.
        view!!.findViewById<TextView>(R.id.tvSplashLegalTitle).text = data.legalTitle
        view!!.findViewById<TextView>(R.id.tvSplashLegalMessage).text = data.legalMessage
    }

    override fun onAlternative(data: EmaExtraData) {
    }

    /**
     * Returning false leaves the error unhandled by this fragment.
     */
    override fun onError(error: Throwable): Boolean {
        return false
    }

    override fun onSingleEvent(data: EmaExtraData) {
    }

    // region lifecycle

    override fun onInitializedWithToolbarsManagement(
        viewModel: LegalAdviceViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
    }
    // endregion
}
