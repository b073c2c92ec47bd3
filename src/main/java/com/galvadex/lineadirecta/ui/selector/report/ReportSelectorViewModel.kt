/*
 * Opens a policy's web report page from a selector screen. When a policy is chosen, the code may
 * first build an encrypted login token, then asks for a web URI built from that token and the
 * policy ref. It opens that URI in the browser with a tracking query picked by policy type and
 * destination. While this runs the state is the alternative state; it returns to normal on success
 * or goes to error when the block throws. Dialog actions only reset to the normal state, and one
 * of them also starts a phone call.
 */
package com.galvadex.lineadirecta.ui.selector.report

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.domain.model.LoginEncryptedTokenModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.UriWebTokenModel
import com.galvadex.lineadirecta.domain.usecase.GetIpUseCase
import com.galvadex.lineadirecta.domain.usecase.GetUriTokenWebUseCase
import com.galvadex.lineadirecta.domain.usecase.GetWebTokenToLoginUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.navigation.HomeNavigator
import com.galvadex.lineadirecta.navigation.handlers.IncidencesReportNavigationHandler
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

class ReportSelectorViewModel(
    private val getUriTokenWebUseCase: GetUriTokenWebUseCase,
    private val navigationHandler: IncidencesReportNavigationHandler,
    private val getIpUseCase: GetIpUseCase,
    private val getWebTokenToLoginUseCase: GetWebTokenToLoginUseCase,
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) : BaseToolbarsViewModel<ReportSelectorState, HomeNavigator.Navigation>(logAnalyticsEventUseCase) {

    /**
     * Starts with an empty list and an empty string.
     */
    override val initialViewState: ReportSelectorState = ReportSelectorState(emptyList(), "")

    /**
     * The setter never stores into this property's field; it passes the value to
     * updateToNormalState, so the screen state receives it.
     */
    var data: ReportSelectorState = ReportSelectorState(emptyList(), "")
        set(value) {
            updateToNormalState { value }
        }

    /**
     * Base hooks stay empty here: no screen name, no start analytic and no toolbar setup.
     */
    override fun baseScreenName(): String = ""
    override fun onStartAnalytic() = Unit
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) = Unit

    fun onActionPolice(data: PoliceModel) {
        useCaseGetEncryptedStringToLoginUseCase(data)
    }

    /**
     * The work runs only inside checkDataState, whose lambda argument supplies the document used
     * for the login token.
     */
    private fun useCaseGetEncryptedStringToLoginUseCase(data: PoliceModel) {
        checkDataState {
            executeSessionUseCaseWithException(
                block = {
                    // Only assigned when running as Penelope
                    lateinit var encryptedStringToken: String
                    updateToAlternativeState()
                    if (isPenelope()) {
                        // The IP is fetched first because the token model needs it.
                        val ip = getIpUseCase.execute(Unit)
                        // The token model combines the fixed "PS" tag, the document from the
                        // current data state and the fetched IP.
                        val tokenModel = LoginEncryptedTokenModel("PS", it.document, ip)
                        encryptedStringToken = getWebTokenToLoginUseCase.execute(tokenModel)
                        // The token is copied into the data state as well as being used below for
                        // the URI.
                        updateDataState { copy(encryptedStringToken = encryptedStringToken) }
                    }
                    val modelWebToken = UriWebTokenModel(encryptedStringToken, data.ref)
                    val uriTokenWeb = getUriTokenWebUseCase.execute(modelWebToken)
                    when (data.type) {
                        // HOME policies go straight to the browser with the home campaign query
                        // and skip the navigation handler.
                        PoliceModel.Type.HOME -> navigate(
                            HomeNavigator.Navigation.GoWebBrowser(
                                uriTokenWeb + "?utm_source=digitalizacion&utm_medium=app&utm_campaign=lda_app_Abrir%20parte%20hogar"
                            )
                        )
                        else -> {
                            // For any other type, the handler picks the destination through this
                            // callback. Only REPORT_TYPE and POLICE_DETAIL open the browser, and
                            // each picks its query by isPenelope. Any other destination does
                            // nothing.
                            navigationHandler.checkPoliceNavigation(data) { navigation ->
                                when (navigation) {
                                    // REPORT_TYPE appends an "Abrir parte motor" campaign query.
                                    IncidencesReportNavigationHandler.Destination.REPORT_TYPE -> navigate(
                                        HomeNavigator.Navigation.GoWebBrowser(
                                            uriTokenWeb + if (isPenelope()) "?utm_source=digitalizacion&utm_medium=app&utm_campaign=pg5_app_Abrir%20parte%20motor"
                                            else "?utm_source=digitalizacion&utm_medium=app&utm_campaign=lda_app_Abrir%20parte%20motor"
                                        )
                                    )
                                    // POLICE_DETAIL appends a "Gestionar parte motor" campaign
                                    // query.
                                    IncidencesReportNavigationHandler.Destination.POLICE_DETAIL -> navigate(
                                        HomeNavigator.Navigation.GoWebBrowser(
                                            uriTokenWeb + if (isPenelope()) "?utm_source=digitalizacion&utm_medium=app&utm_campaign=pg5_app_Gestionar%20parte%20motor"
                                            else "?utm_source=digitalizacion&utm_medium=app&utm_campaign=lda_app_Gestionar%20parte%20motor"
                                        )
                                    )
                                    else -> Unit
                                }
                            }
                        }
                    }
                    updateToNormalState()
                },
                exceptionBlock = { e -> updateToErrorState(e) }
            )
        }
    }

    /**
     * Cancelling the call dialog only returns the screen to the normal state.
     */
    fun onActionDialogCallCanceled() {
        updateToNormalState()
    }

    /**
     * Resets to the normal state before navigating to a call with the given phone number.
     */
    fun onActionDialogCallInfo(phone: String) {
        updateToNormalState()
        navigate(HomeNavigator.Navigation.GoToCall(phone))
    }
}
