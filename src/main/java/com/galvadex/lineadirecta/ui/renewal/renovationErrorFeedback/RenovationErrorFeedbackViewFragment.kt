/*
 * Renders the renewal error screen from its state. On initialization the fragment stores the view
 * model and attaches the click listeners. Each normal state then fills in the title, icon, texts
 * and button. Tapping the description asks the view model to dial the state's phone, and the
 * button navigates back. onError returns false and alternative states are ignored.
 */
package com.galvadex.lineadirecta.ui.renewal.renovationErrorFeedback

import android.widget.Button
import es.babel.easymvvm.core.state.EmaExtraData
import android.widget.ImageView
import android.widget.TextView

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.domain.addCharactersDivideWithSpaces
import com.galvadex.lineadirecta.navigation.RenewalNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.utils.fromHtml
import com.galvadex.lineadirecta.widget.HTMLTextView

import org.kodein.di.generic.instance

class RenovationErrorFeedbackViewFragment : BaseToolbarsFragment<RenovationErrorFeedbackState, RenovationErrorFeedbackViewModel, RenewalNavigator.Navigation>() {

    override val layoutId: Int = R.layout.fragment_renovation_error

    override val navigator: RenewalNavigator by instance()

    override val viewModelSeed: RenovationErrorFeedbackViewModel by instance()

    /**
     * Set in onInitializedWithToolbarsManagement; setupView and the listeners read it, so they
     * must not run before that.
     */
    lateinit var vm: RenovationErrorFeedbackViewModel

    override fun onInitializedWithToolbarsManagement(viewModel: RenovationErrorFeedbackViewModel, mainToolbarViewModel: MainToolbarsViewModel) {
        vm = viewModel
        setupClickListeners()
    }

    override fun onNormal(data: RenovationErrorFeedbackState) {
        setupView(data)
    }

    private fun setupView(data: RenovationErrorFeedbackState) = with(data) {
        renovationErrorFeedbackType?.header?.let { vm.configureTitle(getString(it)) }
        renovationErrorFeedbackType?.icon?.let { requireView().findViewById<ImageView>(R.id.ivRenovationError).setImageResource(it) }
        renovationErrorFeedbackType?.title?.let { requireView().findViewById<TextView>(R.id.tvRenovationErrorTitle).text = getString(it) }
        // The formatted phone() is passed as the format argument of the description string, and
        // the result is rendered as HTML.
        renovationErrorFeedbackType?.description?.let { requireView().findViewById<HTMLTextView>(R.id.tvRenovationErrorDescription).text = getString(it, phone().addCharactersDivideWithSpaces(3)).fromHtml() }
        // Unlike the other fields, this always sets the button text, so a null type or action
        // leaves the button text null.
        requireView().findViewById<Button>(R.id.btRenovationErrorBack).text = renovationErrorFeedbackType?.action?.let { getString(it) }
    }

    private fun setupClickListeners() = with(requireView()) {
        findViewById<HTMLTextView>(R.id.tvRenovationErrorDescription).setOnClickListener { vm.navigateToDialCall() }
        findViewById<Button>(R.id.btRenovationErrorBack).setOnClickListener { navigateBack() }
    }

    override fun onError(error: Throwable): Boolean = false

    override fun onAlternative(data: EmaExtraData) {}
}
