/*
 * Drives the finished-tow screen: it sets up the toolbars, calls the tow driver and opens the
 * incidence report in a web browser. A logged-in user's report request goes through
 * useCaseGetEncryptedStringToLoginUseCase, which for isPenelope() builds an encrypted token from
 * the client document and IP and stores it in the data state. navigateWebWithKey then reads that
 * state and navigates to the URL. Any failure along the way moves the screen to the error state.
 */
package com.galvadex.lineadirecta.ui.tow.towState.finished

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.domain.model.LoginEncryptedTokenModel
import com.galvadex.lineadirecta.domain.model.UriWebTokenModel
import com.galvadex.lineadirecta.domain.usecase.GetClientAndUpdateSessionUseCase
import com.galvadex.lineadirecta.domain.usecase.GetIpUseCase
import com.galvadex.lineadirecta.domain.usecase.GetUriTokenWebUseCase
import com.galvadex.lineadirecta.domain.usecase.GetWebTokenToLoginUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.navigation.TowNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

import es.babel.easymvvm.core.state.EmaExtraData

class TowStateFinishedViewModel(
    private val getClientAndUpdateSessionUseCase: GetClientAndUpdateSessionUseCase,
    private val getUriTokenWebUseCase: GetUriTokenWebUseCase,
    private val getIpUseCase: GetIpUseCase,
    private val getWebTokenToLoginUseCase: GetWebTokenToLoginUseCase,
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) : BaseToolbarsViewModel<TowStateFinishedState, TowNavigator.Navigation>(logAnalyticsEventUseCase) {

    override val initialViewState: TowStateFinishedState = TowStateFinishedState()

    /**
     * Starts as true and is replaced by the state's logged flag on first start; it chooses between
     * opening the report and going to login.
     */
    private var logged: Boolean = true

    override fun baseScreenName() = ""

    /**
     * Both the system back handler and the toolbar back click go to onActionBackClicked, so both
     * behave the same.
     */
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.onActionShowToolbar(true)
        mainToolbarsVm.onActionShowTabbar(visible = false)
        mainToolbarsVm.onActionHandleBack { backModel ->
            backModel.copy(implementation = mainToolbarsVm::onActionBackClicked)
        }
        mainToolbarsVm.onActionUpdateToolbar { toolbarModel ->
            toolbarModel.copy(onBackClick = mainToolbarsVm::onActionBackClicked)
        }
    }

    override fun onStartAnalytic() {}

    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)
        checkDataState {
            logged = it.logged
        }
    }

    fun callTowDriver() {
        checkDataState {
            // A blank driver phone such as "  " falls back to the tow's phone; if both are null,
            // the call is made with an empty string.
            val phone =
                if (it.driverData?.towDriverPhone.isNullOrBlank()) it.tow?.phone
                else it.driverData?.towDriverPhone

            updateToNormalState()
            navigate(TowNavigator.Navigation.CallTowDriver(phoneNumber = phone ?: ""))
        }
    }

    fun onActionOpenIncidenceReport() {
        if (logged) {
            // Switches to the alternative state before the async work, which later ends in the
            // normal or the error state.
            updateToAlternativeState(EmaExtraData(2))
            executeUseCaseWithException(
                block = { useCaseGetEncryptedStringToLoginUseCase() },
                exceptionBlock = { updateToErrorState(it) }
            )
        } else navigate(TowNavigator.Navigation.LoginFromRouting)
    }

    /**
     * Must finish updating encryptedStringToken before navigateWebWithKey runs, because that
     * method reads the token from the data state.
     */
    private fun useCaseGetEncryptedStringToLoginUseCase() {
        checkDataState {
            executeSessionUseCaseWithException(
                block = {
                    if (!isPenelope()) {
                        navigateWebWithKey()
                        // Leaves only the block, so the client, IP and token calls are skipped and
                        // any encryptedStringToken already in the state is used.
                        return@executeSessionUseCaseWithException
                    }

                    val client = getClientAndUpdateSessionUseCase.execute(Unit)
                    val ip = getIpUseCase.execute(Unit)

                    val encryptedStringMultipleParameters = getWebTokenToLoginUseCase.execute(
                        LoginEncryptedTokenModel("LDA", client.document, ip)
                    )

                    updateDataState { copy(encryptedStringToken = encryptedStringMultipleParameters) }
                    navigateWebWithKey()
                },
                exceptionBlock = { updateToErrorState(it) })
        }
    }

    /**
     * Combines the encrypted token and polRef into a URI token, then appends one of two fixed
     * campaign query strings picked by isPenelope(). It returns to the normal state only after
     * navigating, and a failure in either step gives the error state.
     */
    private fun navigateWebWithKey() {
        checkDataState {
            executeUseCaseWithException(
                block = {
                    val uriToken =
                        getUriTokenWebUseCase.execute(
                            UriWebTokenModel(
                                it.encryptedStringToken,
                                it.polRef
                            )
                        )

                    navigate(
                        TowNavigator.Navigation.GoWebBrowser(
                            url = uriToken + if (isPenelope()) {
                                "?utm_source=digitalizacion&utm_medium=app&utm_campaign=pg5_app_Abrir%20parte%20motor"
                            } else {
                                "?utm_source=digitalizacion&utm_medium=app&utm_campaign=lda_app_Abrir%20parte%20motor"
                            }
                        )
                    )

                    updateToNormalState()
                },
                exceptionBlock = { updateToErrorState(it) })
        }
    }

}
