package com.galvadex.lineadirecta.ui.error

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.navigation.CallUsErrorNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

class CallUsErrorViewModel(logAnalyticsEventUseCase: LogAnalyticsEventUseCase) :
    BaseToolbarsViewModel<CallUsErrorState, CallUsErrorNavigator.Navigation>(logAnalyticsEventUseCase) {

    override val initialViewState: CallUsErrorState = CallUsErrorState()

    /**
     * Points the toolbar's back button and the system back action at onAcceptClicked, so every
     * exit returns the result code.
     */
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        checkDataState { state ->
            mainToolbarsVm.apply {
                onActionUpdateToolbar {
                    it.copy(onBackClick = ::onAcceptClicked,
                        visible = true,
                        title = state.toolbarTitle)
                }
                onActionHandleBack { it.copy(false, ::onAcceptClicked) }
            }
        }
    }

    // Phone string resource depending on the insurance line (motor or home)
    fun getPhone(): Int = checkDataState {
        // With the default isMotor = true, the motor phone resource is returned.
        if (it.isMotor) R.string.call_us_motor_phone else R.string.call_us_home_phone
    }

    fun onAcceptClicked() {
        // The result is stored before navigating back, so it is recorded while the screen is still
        // active.
        checkDataState { addResult(it, it.resultCode) }
        navigate(CallUsErrorNavigator.Navigation.Back)
    }

    override fun baseScreenName(): String = ""

    override fun onStartAnalytic() {}
}
