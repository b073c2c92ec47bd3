/*
 * Shows the confirmation screen and wires its store icon to the view model. Once the base class
 * hands over the view model, it is kept in vm, and a click on the icon forwards to
 * onClickedDownloadButton, which logs an event and navigates. That click is bound only when
 * isGmsAvailable reports true for the current context. Errors are passed to the view model so they
 * are logged as analytics.
 */
package com.galvadex.lineadirecta.ui.conductop.conductopconfirmation

import android.widget.ImageView
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.data.utils.isGmsAvailable
import com.galvadex.lineadirecta.navigation.ConductTopNavigator
import com.galvadex.lineadirecta.state.HomeToolbarsState
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance

class ConductTopConfirmationViewFragment : BaseToolbarsFragment<HomeToolbarsState, ConductTopConfirmationViewModel,
        ConductTopNavigator.Navigation>() {

    override val layoutId: Int = R.layout.fragment_conductop_confirmation
    override val navigator: ConductTopNavigator by instance()

    override val viewModelSeed: ConductTopConfirmationViewModel by instance()
    /**
     * Assigned in onInitializedWithToolbarsManagement. onError reads it, so an error delivered
     * before that call would throw on this uninitialized property.
     */
    private lateinit var vm: ConductTopConfirmationViewModel

    override fun onInitializedWithToolbarsManagement(viewModel: ConductTopConfirmationViewModel,
                                                     mainToolbarViewModel: MainToolbarsViewModel) {
        vm = viewModel

        setListener(viewModel)
    }

    override fun onAlternative(data: EmaExtraData) {}

    override fun onSingleEvent(data: EmaExtraData) {}

    override fun onError(error: Throwable): Boolean {
        vm.onServerErrorAnalyticConducTopConfirmation()
        return false
    }

    private fun setListener(viewModel: ConductTopConfirmationViewModel) {
        if(isGmsAvailable(context))
            view!!.findViewById<ImageView>(R.id.storeConductTopConfirmationContainerIc).setOnClickListener {
                viewModel.onClickedDownloadButton()
            }
    }

    override fun onNormal(data: HomeToolbarsState) = Unit
}
