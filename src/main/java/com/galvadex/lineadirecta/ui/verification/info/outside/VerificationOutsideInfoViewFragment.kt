/*
 * Drives the outside-photo info screen. Once the view model is bound, it wires the send button and
 * an empty vertical list. Each normal state then redraws the title, description, icons and list
 * for either the verification flow or the claim flow. The loading alternative shows a dialog that
 * the next normal state hides. Errors are reported to the view model for analytics and left
 * unconsumed.
 */
package com.galvadex.lineadirecta.ui.verification.info.outside

import android.text.Html
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.navigation.VerificationNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.verification.distributor.VerificationDistributorState
import com.galvadex.lineadirecta.ui.verification.distributor.VerificationDistributorState.VerificationPhotoModel.Outside
import com.galvadex.lineadirecta.ui.verification.info.VerificationInfoAdapter

import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData

import kotlinx.android.synthetic.main.fragment_verification_outside_info.*

import org.kodein.di.generic.instance

class VerificationOutsideInfoViewFragment : BaseToolbarsFragment<VerificationOutsideInfoState, VerificationOutsideInfoViewModel, VerificationNavigator.Navigation>() {

    override val layoutId: Int = R.layout.fragment_verification_outside_info
    /**
     * Assigned in onInitializedWithToolbarsManagement and read by onError, so it must be set
     * before any error arrives.
     */
    private lateinit var vm: VerificationOutsideInfoViewModel
    override val viewModelSeed: VerificationOutsideInfoViewModel by instance()
    override val navigator: VerificationNavigator by instance()
    private val loadingDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_LOADING")

    override fun onInitializedWithToolbarsManagement(viewModel: VerificationOutsideInfoViewModel, mainToolbarViewModel: MainToolbarsViewModel) {
        vm = viewModel
        setListeners(viewModel)
        setAdapter()
    }

    override fun onAlternative(data: EmaExtraData) {
        when (data.type) {
            // Only the DIALOG_LOADING type is handled; any other alternative type leaves the
            // screen unchanged.
            VerificationOutsideInfoViewModel.DIALOG_LOADING -> loadingDialog.show(LoadingDialogData(getString(R.string.dialog_loading_title)))
        }
    }

    override fun onNormal(data: VerificationOutsideInfoState) {
        // Every normal state closes the loading dialog, so a dialog opened by onAlternative stays
        // up only until the next normal state arrives.
        loadingDialog.hide()
        updateAdapter(data)
        when (data.distributorState.flowType) {
            VerificationDistributorState.FlowType.VERIFICATION -> {
                tvVerificationIntroTitle.text = getString(R.string.picture_verification_outside_info_title)
                @Suppress("DEPRECATION")
                tvVerificationIntroDescription.text = Html.fromHtml(getString(R.string.picture_verification_outside_info_description))
                ivVerificationIntroIcon.visibility = View.VISIBLE
                ivVerificationIntroClaimIcon.visibility = View.GONE
            }
            VerificationDistributorState.FlowType.CLAIM -> {
                tvVerificationIntroTitle.text = getString(R.string.picture_verification_outside_info_claim_title)
                tvVerificationIntroDescription.text = getString(R.string.picture_verification_outside_claim_photos_description)
                ivVerificationIntroIcon.visibility = View.GONE
                ivVerificationIntroClaimIcon.visibility = View.VISIBLE
            }
        }
    }

    override fun onError(error: Throwable): Boolean {
        vm.onServerErrorAnalyticVerificationOutsideInfo()
        // Returning false leaves the error unhandled here after the analytic event is sent.
        return false
    }

    private fun setListeners(viewModel: VerificationOutsideInfoViewModel) {
        btVerificationOutsideInfoSend.setOnClickListener { viewModel.onActionAddPhotosClicked() }
    }

    private fun setAdapter() {
        rvVerificationOutsideInfoList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // The adapter starts empty and is refilled by updateAdapter on each normal state; the safe
        // cast there skips the update if another adapter type is set.
        rvVerificationOutsideInfoList.adapter = VerificationInfoAdapter(mutableListOf())
    }

    private fun updateAdapter(data: VerificationOutsideInfoState) {
        val distributorState = data.distributorState
        (rvVerificationOutsideInfoList.adapter as? VerificationInfoAdapter)?.updateList(
            when (distributorState.flowType) {
                // The verification flow always shows the same three checklist strings, whatever
                // the state holds.
                VerificationDistributorState.FlowType.VERIFICATION -> generateNewVerificationOutsideInfoList()
                VerificationDistributorState.FlowType.CLAIM -> generateClaimOutsideInfoList(distributorState)
            }
        )
    }

    private fun generateNewVerificationOutsideInfoList() = listOf(
        getString(R.string.picture_verification_outside_info_all_visible),
        getString(R.string.picture_verification_outside_info_all_closed),
        getString(R.string.picture_verification_outside_info_enough_light)
    )

    // Collects the distinct reasons of the claim photos taken from the outside positions
    private fun generateClaimOutsideInfoList(distributorState: VerificationDistributorState): MutableList<String> {
        val list = mutableListOf<String>()
        // Claim photos are matched by their name against the titles of these four outside
        // positions; photos with any other name add nothing.
        val claimPhotos = listOf(
            Outside.FRONT_RIGHT.title,
            Outside.FRONT_LEFT.title,
            Outside.BACK_RIGHT.title,
            Outside.BACK_LEFT.title
        )
        distributorState.claimPhotos.forEach { model ->
            if (claimPhotos.contains(model.name)) {
                model.reasons.forEach { reason ->
                    if (!list.contains(reason)) {
                        list.add(reason)
                    }
                }
            }
        }
        return list
    }
}
