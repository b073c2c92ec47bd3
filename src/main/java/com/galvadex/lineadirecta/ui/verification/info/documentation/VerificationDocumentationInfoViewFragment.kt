/*
 * Lists the distinct reasons attached to the documentation photos in the distributor state, and
 * gives the user a button to go on and add photos. Setup connects the send button to the view
 * model and installs an adapter with an empty list. Each normal state then rebuilds the reason
 * list from state.distributorState and hands it to that adapter. updateAdapter relies on
 * setAdapter having run first. Without it, the safe cast yields null and the update is silently
 * skipped.
 */
package com.galvadex.lineadirecta.ui.verification.info.documentation

import androidx.recyclerview.widget.LinearLayoutManager
import es.babel.easymvvm.core.state.EmaExtraData
import androidx.recyclerview.widget.RecyclerView

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.navigation.VerificationNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.verification.distributor.VerificationDistributorState
import com.galvadex.lineadirecta.ui.verification.distributor.VerificationDistributorState.VerificationPhotoModel.Documentation.CIRCULATION_PERMIT
import com.galvadex.lineadirecta.ui.verification.distributor.VerificationDistributorState.VerificationPhotoModel.Documentation.DATA_SHEET_FRONT
import com.galvadex.lineadirecta.ui.verification.distributor.VerificationDistributorState.VerificationPhotoModel.Documentation.DRIVING_LICENSE_BACK
import com.galvadex.lineadirecta.ui.verification.distributor.VerificationDistributorState.VerificationPhotoModel.Documentation.DRIVING_LICENSE_FRONT
import com.galvadex.lineadirecta.ui.verification.distributor.VerificationDistributorState.VerificationPhotoModel.Documentation.ITV
import com.galvadex.lineadirecta.ui.verification.info.VerificationInfoAdapter

import kotlinx.android.synthetic.main.fragment_verification_documentation_info.*

import org.kodein.di.generic.instance

class VerificationDocumentationInfoViewFragment :
    BaseToolbarsFragment<VerificationDocumentationInfoViewState, VerificationDocumentationInfoViewModel, VerificationNavigator.Navigation>() {

    // -----------------------------------------------------------------------------------------------------------------
    // region: Variables

    override val navigator: VerificationNavigator by instance()
    override val viewModelSeed: VerificationDocumentationInfoViewModel by instance()

    override val layoutId: Int = R.layout.fragment_verification_documentation_info

    // endregion

    // -----------------------------------------------------------------------------------------------------------------
    // region: Fragment priority methods

    override fun onInitializedWithToolbarsManagement(
        viewModel: VerificationDocumentationInfoViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        setListeners(viewModel)
        // Starts empty, and rows appear only when updateAdapter runs for a normal state.
        setAdapter()
    }

    // endregion

    // -----------------------------------------------------------------------------------------------------------------
    // region: State handlers methods

    override fun onNormal(data: VerificationDocumentationInfoViewState) {
        updateAdapter(data)
    }

    // endregion

    // -----------------------------------------------------------------------------------------------------------------
    // region: Private methods

    private fun setListeners(viewModel: VerificationDocumentationInfoViewModel) {
        // The fragment does not navigate itself; the view model builds the form state from its own
        // current data.
        btVerificationDocumentationInfoSend.setOnClickListener { viewModel.onActionAddPhotosClicked() }
    }

    private fun setAdapter() {
        rvVerificationDocumentationInfoList.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = VerificationInfoAdapter(mutableListOf())
        }
    }

    /**
     * A missing adapter, or one of another type, leaves the list unchanged instead of throwing.
     */
    private fun updateAdapter(state: VerificationDocumentationInfoViewState) {
        val distributorState = state.distributorState
        (rvVerificationDocumentationInfoList.adapter as? VerificationInfoAdapter)
            ?.updateList(generateClaimDocumentationInfoList(distributorState))
    }

    /**
     * Collects reasons only from photos whose name equals one of the five documentation titles.
     * Reasons keep the order in which they are first seen, and repeats are dropped. Example: photo
     * A named ITV with reasons [x, y] and photo B named CIRCULATION_PERMIT with reasons [y, z]
     * give [x, y, z]. A photo with any other name adds nothing, and no matching photos give an
     * empty list.
     */
    private fun generateClaimDocumentationInfoList(distributorState: VerificationDistributorState): MutableList<String> {
        val list = mutableListOf<String>()
        // Matching uses equality against these titles, so a name differing in any character is not
        // treated as documentation.
        val types = listOf(
            DATA_SHEET_FRONT.title,
            ITV.title,
            CIRCULATION_PERMIT.title,
            DRIVING_LICENSE_FRONT.title,
            DRIVING_LICENSE_BACK.title
        )
        distributorState.claimPhotos.forEach { photo ->
            if (photo.name in types) {
                // The contains check keeps each reason once, at the position of its first
                // appearance across all matching photos.
                photo.reasons.forEach { reason ->
                    if (!list.contains(reason)) list.add(reason)
                }
            }
        }
        return list
    }

    // endregion

    override fun onError(error: Throwable): Boolean = false

    /**
     * Alternative states leave this screen unchanged.
     */
    override fun onAlternative(data: EmaExtraData) = Unit
}
