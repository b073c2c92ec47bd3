/*
 * Drives the verification error result screen: each resume moves the state to normal so the
 * fragment redraws. Toolbar setup sends both the toolbar back button and the system back to
 * onBackClicked. The two exits differ: accepting passes the current state back under the
 * failed-verification code and pops one screen, while back passes an empty string under the home
 * refresh code and jumps to the root.
 */
package com.galvadex.lineadirecta.ui.verification.result.error

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.navigation.VerificationNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.home.HomeViewModel

class VerificationResultErrorViewModel(logAnalyticsEventUseCase: LogAnalyticsEventUseCase):
    BaseToolbarsViewModel<VerificationResultErrorState, VerificationNavigator.Navigation>(logAnalyticsEventUseCase) {

    companion object {
        const val NAVIGATE_BACK_VERIFICATION_FAILED = 20
    }

    override val initialViewState = VerificationResultErrorState()

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        updateToolbars()
    }

    private fun updateToolbars() {
        checkDataState {
            mainToolbarsVm.apply {
                onActionUpdateToolbar {
                    it.copy(
                        onBackClick = ::onBackClicked,
                        backVisibility = true
                    )
                }
                onActionHandleBack {
                    it.copy(false, ::onBackClicked)
                }
            }
        }
    }

    override fun baseScreenName(): String {
        return ""
    }

    override fun onStartAnalytic() {

    }

    override fun onResume(firstTime: Boolean) {
        super.onResume(firstTime)
        updateToNormalState()
    }

    fun onAcceptClicked(){
        checkDataState {
            addResult(it, NAVIGATE_BACK_VERIFICATION_FAILED)
        }
        // navigateBack sits outside the checkDataState block, so it runs whether or not that block
        // adds a result.
        navigateBack()
    }

    private fun onBackClicked(){
        addResult("", HomeViewModel.REFRESH_USER_GENERAL)
        navigate(VerificationNavigator.Navigation.FromVerificationResultToRoot)
    }
}
