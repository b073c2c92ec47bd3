/*
 * Renders an error screen whose title, button and subtitle texts come from the string resources in
 * CallUsErrorState. The subtitle is formatted around the phone resource that the view model
 * chooses. Initialization stores the view model and wires the clicks: the accept button is
 * delegated to the view model and the subtitle dials the phone. Each normal state re-renders the
 * texts, while alternative states are ignored.
 */
package com.galvadex.lineadirecta.ui.error

import android.widget.Button
import android.widget.TextView
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.navigation.CallUsErrorNavigator
import com.galvadex.lineadirecta.toDialCall
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.utils.fromHtml
import com.galvadex.lineadirecta.widget.HTMLTextView
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance

class CallUsErrorFragment : BaseToolbarsFragment<CallUsErrorState,
        CallUsErrorViewModel, CallUsErrorNavigator.Navigation>() {

    override val layoutId: Int = R.layout.fragment_call_us_error
    override val navigator: CallUsErrorNavigator by instance()
    override val viewModelSeed: CallUsErrorViewModel by instance()

    /**
     * Set only in onInitializedWithToolbarsManagement; reading it in setupError or a click before
     * then throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: CallUsErrorViewModel

    override fun onInitializedWithToolbarsManagement(viewModel: CallUsErrorViewModel,
                                                     mainToolbarViewModel: MainToolbarsViewModel) {
        this.viewModel = viewModel
        // Uses requireView, so the fragment's view must already exist here.
        setupClickListener()
    }

    override fun onNormal(data: CallUsErrorState) {
        setupError(data)
    }

    override fun onAlternative(data: EmaExtraData) = Unit

    override fun onError(error: Throwable): Boolean = false

    private fun setupError(state: CallUsErrorState) {
        requireView().findViewById<TextView>(R.id.tvCallUsErrorTitle)
                .text = getString(state.titleRes)
        requireView().findViewById<Button>(R.id.btCallUsErrorAccept)
                .text = getString(state.actionRes)
        // The subtitle resource is a format string that receives the resolved phone text as its
        // argument, and the result is passed through fromHtml before display.
        requireView().findViewById<HTMLTextView>(R.id.tvCallUsErrorSubTitle).text =
                getString(state.subtitleRes, getString(viewModel.getPhone())).fromHtml()
    }

    private fun setupClickListener() {
        requireView().findViewById<Button>(R.id.btCallUsErrorAccept)
                .setOnClickListener { viewModel.onAcceptClicked() }
        // Tapping the subtitle dials the support phone shown in it
        requireView().findViewById<HTMLTextView>(R.id.tvCallUsErrorSubTitle)
                .setOnClickListener {
            // When the fragment is detached, activity is null and the tap does nothing.
            activity?.let {
                it.toDialCall(getString(viewModel.getPhone()))
            }
        }
    }
}
