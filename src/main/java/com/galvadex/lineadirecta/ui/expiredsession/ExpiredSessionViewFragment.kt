/*
 * Fragment for the expired-session screen, bound through the dependency container to its view
 * model and navigator. Once the base class reports that the view model and toolbar view model are
 * ready, it wires the reconnect button and keeps the view model for later error handling. The
 * normal, single-event and alternative callbacks do nothing here, so the only behaviour is the
 * reconnect click and error analytics.
 */
package com.galvadex.lineadirecta.ui.expiredsession

import android.widget.Button
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.navigation.ExpiredSessionNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance

class ExpiredSessionViewFragment: BaseToolbarsFragment<ExpiredSessionState, ExpiredSessionViewModel, ExpiredSessionNavigator.Navigation>() {

    override val inputStateKey: String = ExpiredSessionState::class.java.name

    override val layoutId: Int = R.layout.fragment_expired_session
    override val viewModelSeed: ExpiredSessionViewModel by instance()
    override val navigator: ExpiredSessionNavigator by instance()

    /**
     * Assigned only in onInitializedWithToolbarsManagement; if onError ran before that, reading it
     * would throw UninitializedPropertyAccessException.
     */
    private lateinit var vm: ExpiredSessionViewModel

    override fun onInitializedWithToolbarsManagement(
        viewModel: ExpiredSessionViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        setupButtons(viewModel)
        vm = viewModel
    }

    /**
     * Must run after the view exists, because view!! throws a NullPointerException when it is
     * null.
     */
    private fun setupButtons(viewModel: ExpiredSessionViewModel) {
        view!!.findViewById<Button>(R.id.bExpiredSessionReconnect).setOnClickListener {
            viewModel.onActionReconnectSession()
        }
    }


    override fun onSingleEvent(data: EmaExtraData) {
        // Nothing
    }

    override fun onNormal(data: ExpiredSessionState) {
        // Nothing
    }

    /**
     * Errors are only reported to analytics under this screen's server-error event; the method
     * then returns false.
     */
    override fun onError(error: Throwable): Boolean {
        vm.onServerErrorAnalyticExpiredSession()
        return false
    }


    override fun onAlternative(data: EmaExtraData) {
        // Nothing
    }
}
