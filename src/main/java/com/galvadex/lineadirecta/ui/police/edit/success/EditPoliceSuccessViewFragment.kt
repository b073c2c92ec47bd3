/*
 * Shows the confirmation after a policy edit. On initialization the view model is stored and the
 * accept button is wired. Each normal state renders the email or address message with the changed
 * value inserted as HTML. Pressing accept requests navigation first and then logs an analytics
 * event.
 */
package com.galvadex.lineadirecta.ui.police.edit.success

import android.widget.Button
import android.widget.TextView

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.navigation.ConfirmChangesNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.htmlText

import org.kodein.di.generic.instance

class EditPoliceSuccessViewFragment : BaseToolbarsFragment<EditPoliceSuccessState, EditPoliceSuccessViewModel, ConfirmChangesNavigator.Navigation>() {

    lateinit var viewModel: EditPoliceSuccessViewModel

    override val navigator: ConfirmChangesNavigator by instance()

    override val layoutId: Int = R.layout.fragment_edit_police_success

    override val viewModelSeed: EditPoliceSuccessViewModel by instance()

    override fun onInitializedWithToolbarsManagement(viewModel: EditPoliceSuccessViewModel, mainToolbarViewModel: MainToolbarsViewModel) {
        // Must be assigned before setupListener runs, because the click handler reads this field.
        this.viewModel = viewModel
        setupListener()
    }

    override fun onNormal(data: EditPoliceSuccessState) {
        super.onNormal(data)
        // A null type, as in the initial state, yields null, so the let block is skipped and the
        // description is left unchanged.
        when(data.type) {
            EditPoliceSuccessType.EMAIL -> R.string.edit_police_success_description_mail
            EditPoliceSuccessType.ADDRESS -> R.string.edit_police_success_description_address
            else -> null
        }?.let { stringRes ->
            view!!.findViewById<TextView>(R.id.tvEditPoliceSuccessDescription).apply {
                htmlText(getString(stringRes, data.valueToShow))
            }
        }
    }

    private fun setupListener() {
        // view!! throws if the fragment's view does not exist yet when initialization runs.
        view!!.findViewById<Button>(R.id.btnEditPoliceSuccessAccept).setOnClickListener {
            viewModel.goToHome()
            viewModel.sendAnalytics()
        }
    }
}
