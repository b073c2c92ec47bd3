/*
 * Shows the instructions screen that comes before the inside-of-car photos, in either the
 * verification or the claim flow. Once initialized, the send button is wired to the view model and
 * an empty list adapter is installed. Each normal state then refills the checklist and sets the
 * title, description and icon according to distributorState.flowType. The claim checklist is built
 * from the reasons attached to the dashboard and odometer claim photos. Errors are reported to
 * analytics through the saved view model.
 */
package com.galvadex.lineadirecta.ui.verification.info.inside

import android.text.Html
import es.babel.easymvvm.core.state.EmaExtraData
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.navigation.VerificationNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.verification.distributor.VerificationDistributorState
import com.galvadex.lineadirecta.ui.verification.info.VerificationInfoAdapter

import kotlinx.android.synthetic.main.fragment_verification_inside_info.*

import org.kodein.di.generic.instance

class VerificationInsideInfoViewFragment :
    BaseToolbarsFragment<VerificationInsideInfoViewState, VerificationInsideInfoViewModel, VerificationNavigator.Navigation>() {

    override val viewModelSeed: VerificationInsideInfoViewModel by instance()
    override val navigator: VerificationNavigator by instance()
    override val layoutId: Int = R.layout.fragment_verification_inside_info

    /**
     * Assigned in onInitializedWithToolbarsManagement, so that setup must run before onError,
     * which is not handed a view model.
     */
    private lateinit var vm: VerificationInsideInfoViewModel

    override fun onInitializedWithToolbarsManagement(
        viewModel: VerificationInsideInfoViewModel, mainToolbarViewModel: MainToolbarsViewModel
    ) {
        vm = viewModel
        setListeners(viewModel)
        // The adapter must be installed here, before any onNormal, because updateAdapter casts
        // with as? and silently skips the refresh if no VerificationInfoAdapter is set.
        setAdapter()
    }

    override fun onNormal(data: VerificationInsideInfoViewState) {

        // The list is replaced on every normal state, so items from an earlier flow type never
        // linger.
        updateAdapter(data)

        when (data.distributorState.flowType) {
            VerificationDistributorState.FlowType.VERIFICATION -> {
                tvVerificationInsideInfoTitle.text =
                    getString(R.string.picture_verification_inside_info_title)
                // Only the verification description is parsed as HTML. The claim description below
                // is set as a plain string.
                tvVerificationInsideInfoDescription.text =
                    Html.fromHtml(getString(R.string.picture_verification_inside_info_description))
                // The two icons are mutually exclusive: each branch shows one and hides the other.
                ivVerificationInsideInfoIcon.visibility = View.VISIBLE
                ivVerificationInsideInfoClaimIcon.visibility = View.GONE
            }
            VerificationDistributorState.FlowType.CLAIM -> {
                tvVerificationInsideInfoTitle.text =
                    getString(R.string.picture_verification_inside_info_claim_title)
                tvVerificationInsideInfoDescription.text =
                    getString(R.string.picture_verification_inside_claim_photos_description)
                ivVerificationInsideInfoIcon.visibility = View.GONE
                ivVerificationInsideInfoClaimIcon.visibility = View.VISIBLE
            }
            else -> {
            }
        }
    }

    /**
     * Each error sends a server-error analytic event, then returns false to the base class.
     */
    override fun onError(error: Throwable): Boolean {
        vm.onServerErrorAnalyticVerificationInsideInfo()
        return false
    }

    private fun setListeners(viewModel: VerificationInsideInfoViewModel) {
        btVerificationInsideInfoSend.setOnClickListener { viewModel.onActionAddPhotosClicked() }
    }

    private fun setAdapter() {
        rvVerificationInsideInfoList.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // Starts empty; its content arrives only through updateList in onNormal.
        rvVerificationInsideInfoList.adapter = VerificationInfoAdapter(mutableListOf())
    }

    private fun updateAdapter(state: VerificationInsideInfoViewState) {
        val distributorState = state.distributorState
        (rvVerificationInsideInfoList.adapter as? VerificationInfoAdapter)?.updateList(
            when (distributorState.flowType) {
                VerificationDistributorState.FlowType.VERIFICATION -> generateNewVerificationInsideInfoList()
                // Unlike the fixed verification checklist, the claim items come from the state's
                // claim photos.
                VerificationDistributorState.FlowType.CLAIM -> generateClaimInsideInfoList(
                    distributorState
                )
            }
        )
    }

    private fun generateNewVerificationInsideInfoList(): List<String> = listOf(
        getString(R.string.picture_verification_inside_info_back_seat),
        getString(R.string.picture_verification_inside_info_all_visible),
        getString(R.string.picture_verification_inside_info_car_started),
        getString(R.string.picture_verification_inside_info_enough_light)
    )

    // Distinct reasons of the dashboard and odometer claim photos
    private fun generateClaimInsideInfoList(distributorState: VerificationDistributorState): MutableList<String> {
        // Keeps first-appearance order with no duplicates. For example, dashboard reasons [A, B],
        // odometer reasons [B, C] and another photo with [D] give [A, B, C].
        val reasons: MutableList<String> = mutableListOf()
        // Photos are matched by comparing photoModel.name against these titles, so a photo whose
        // name differs from both titles contributes nothing.
        val selectorTitles = listOf(
            VerificationDistributorState.VerificationPhotoModel.Inside.DASHBOARD.title,
            VerificationDistributorState.VerificationPhotoModel.Inside.ODOMETER.title,
        )

        distributorState.claimPhotos.forEach { photoModel ->
            if (selectorTitles.contains(photoModel.name)) {
                photoModel.reasons.forEach { reason ->
                    if (!reasons.contains(reason)) {
                        reasons.add(reason)
                    }
                }
            }
        }

        return reasons
    }

    /**
     * Alternative states need no handling on this screen.
     */
    override fun onAlternative(data: EmaExtraData) = Unit
}
