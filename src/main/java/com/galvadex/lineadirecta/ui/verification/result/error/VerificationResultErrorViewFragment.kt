/*
 * Shows a fixed connection-lost error result screen and passes its single button to the view
 * model. The base fragment gets the view model and navigator through Kodein, then calls
 * onInitializedWithToolbarsManagement, which stores the view model and sets the button listener.
 * Whenever the state becomes normal, onNormal fills the title, message, button label and image
 * from resources only.
 */
package com.galvadex.lineadirecta.ui.verification.result.error

import android.widget.Button
import es.babel.easymvvm.core.state.EmaExtraData
import android.widget.ImageView
import android.widget.TextView

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.data.utils.RegexUtils
import com.galvadex.lineadirecta.navigation.VerificationNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

import org.kodein.di.generic.instance

class VerificationResultErrorViewFragment:
    BaseToolbarsFragment<VerificationResultErrorState, VerificationResultErrorViewModel, VerificationNavigator.Navigation>()
{

    override val viewModelSeed: VerificationResultErrorViewModel by instance()
    override val navigator: VerificationNavigator by instance()

    /**
     * Assigned in onInitializedWithToolbarsManagement; the click listener reads it when the button
     * is tapped, so it must be set before the button can fire.
     */
    private lateinit var viewModel: VerificationResultErrorViewModel

    override val layoutId: Int
        get() = R.layout.fragment_verification_result

    override fun onInitializedWithToolbarsManagement(
        viewModel: VerificationResultErrorViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        this.viewModel = viewModel
        setListeners()
    }

    private fun setListeners(){
        requireView().findViewById<Button>(R.id.bVerificationResult).setOnClickListener { viewModel.onAcceptClicked() }
    }

    /**
     * The state's vehicle model is not read here, so every normal state draws the same content.
     */
    override fun onNormal(data: VerificationResultErrorState) {
        requireView().findViewById<TextView>(R.id.tvVerificationResultTitle).text = getString(R.string.picture_verification_upload_error_title)
        requireView().findViewById<TextView>(R.id.tvVerificationResultMessage).text = RegexUtils.fromHtml(getString(R.string.picture_verification_home_dashboard_conection_lost_screen))
        requireView().findViewById<Button>(R.id.bVerificationResult).text = getString(R.string.picture_verification_success_button_retry)
        requireView().findViewById<ImageView>(R.id.ivVerificationResult).setImageResource(R.drawable.ic_connection_lost)
    }

    override fun onError(error: Throwable): Boolean = false

    override fun onAlternative(data: EmaExtraData) = Unit
}
