/*
 * Runs the ConducTOP registration screen: it sets up the toolbars, sends analytics and handles the
 * join, store and server-error actions. useCaseRegisterConducTop reads the data state and keeps
 * the user's policies that appear in the ConducTOP status. With exactly one match it posts a
 * registration while a loading state is shown, then opens confirmation on success or shows an
 * error state. With any other number of matches it opens policy selection instead.
 */
package com.galvadex.lineadirecta.ui.conductop.registration

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.RequestConducTopRegistrationDomainModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.PostConductopRegistrationUseCase
import com.galvadex.lineadirecta.navigation.ConductTopNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.conductop.conductoppolicyselection.ConductTopPoliceSelectionState

import es.babel.easymvvm.core.state.EmaExtraData

class ConductTopRegistrationViewModel(
    private val postConductopRegistrationUseCase: PostConductopRegistrationUseCase,
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) : BaseToolbarsViewModel<ConducTopRegistrationState, ConductTopNavigator.Navigation>(logAnalyticsEventUseCase) {

    override val initialViewState: ConducTopRegistrationState = ConducTopRegistrationState()

    /**
     * The same literal is passed to the server-error analytic in
     * onServerErrorAnalyticRegistration, so the two must be changed together.
     */
    override fun baseScreenName() = "_home_conductop_información"

    override fun onStartAnalytic() {
        sendAnalyticEvent(AnalyticFeatureFactory.ConducTopProgram.onConductopRegistrationStoreShowAnalytics())
    }

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        // System back is routed to navigateBack for this screen.
        mainToolbarsVm.onActionHandleBack { it.copy(implementation = { navigateBack() }) }
        mainToolbarsVm.onActionUpdateToolbar {
            it.copy(onBackClick = mainToolbarsVm::onActionBackClicked)
        }
        mainToolbarsVm.onActionShowTabbar(false)
    }

    fun useCaseRegisterConducTop() {
        checkDataState {
            // Keep only the policies referenced in the ConducTOP status
            val matchedList: List<PoliceModel> = it.insuranceHomeModel.filter { model ->
                model.ref in it.conducTopStatusModel.conductopPoliciesRef.orEmpty().map { p -> p.ofertPolref }
            }

            // A single policy is registered directly; otherwise the user picks one
            if (matchedList.size == 1) {
                // The extra data carries DIALOG_LOADING, so the view receives that value with the
                // loading state while the request runs.
                updateToAlternativeState(EmaExtraData(DIALOG_LOADING))
                executeUseCaseWithException(
                    block = {
                        matchedList.first().run {
                            // Inside run, this is the matched policy and it is still the screen's
                            // data state, so the request pairs that policy's ref with the state's
                            // userName.
                            val model = RequestConducTopRegistrationDomainModel(this.ref, it.userName)
                            val result = postConductopRegistrationUseCase.execute(model)
                            if (result) {
                                // The join analytic is sent from here, so on this path it is
                                // logged only after a successful post.
                                navigateToConductTopConfirmation()
                                updateToNormalState()
                            } else {
                                // A false result and a thrown exception both end in the same error
                                // state, built from a bare Throwable with no detail.
                                updateToErrorState(Throwable())
                            }
                        }
                    },
                    exceptionBlock = { updateToErrorState(Throwable()) }
                )
            } else {
                // Zero matches also lands here, so selection can receive an empty list; two
                // matches, for example, always go to selection.
                navigateToConductTopPolicySelection(matchedList)
            }
        }
    }

    private fun navigateToConductTopPolicySelection(policies: List<PoliceModel>) {
        // This is the same join event that the single-policy path sends on success.
        sendAnalyticEvent(AnalyticFeatureFactory.ConducTopProgram.onConductopRegistrationJoinButtonClickAnalytics())
        checkDataState {
            navigate(
                ConductTopNavigator.Navigation.FromRegistrationToPolicySelection(
                    ConductTopPoliceSelectionState(policies, it.userName)
                )
            )
        }
    }

    private fun navigateToConductTopConfirmation() {
        sendAnalyticEvent(AnalyticFeatureFactory.ConducTopProgram.onConductopRegistrationJoinButtonClickAnalytics())
        checkDataState {
            navigate(ConductTopNavigator.Navigation.FromRegistrationToConfirmation)
        }
    }

    fun onClickedDownloadButton() {
        sendAnalyticEvent(AnalyticFeatureFactory.ConducTopProgram.onConductopRegistrationStoreButtonClickAnalytics())
        navigate(
            ConductTopNavigator.Navigation.ToConductTOPStore("&referrer=utm_source%3Ddigitalizacion%26 utm_medium%3Dapp%26utm_campaign%3D lda_home_clientes")
        )
    }

    fun onServerErrorAnalyticRegistration() {
        sendAnalyticEvent(AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic("_home_conductop_información"))
    }

    companion object {
        /**
         * Passed as EmaExtraData when registration starts.
         */
        const val DIALOG_LOADING = 1
    }

}
