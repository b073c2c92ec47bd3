/*
 * Drives a web-view screen for password recovery, password change and first access. It sets the
 * toolbar title from the view state flags and gives the screen case-insensitive substring tests on
 * visited URLs. It also navigates to login or to the inner apps. logOutBackToLogin logs out before
 * navigating, and moves to the error state if logout fails.
 */
package com.galvadex.lineadirecta.ui.login.access.passwordforgotten

import android.content.Context

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.LogoutUseCase
import com.galvadex.lineadirecta.navigation.LoginNavigator
import com.galvadex.lineadirecta.state.LightLoginAccessState
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

class PasswordForgottenViewModel (
        private val logoutUseCase: LogoutUseCase,
        logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
        val resourceManager: ResourceManager
) : BaseToolbarsViewModel<PasswordForgottenViewState, LoginNavigator.Navigation>(logAnalyticsEventUseCase) {

    override val initialViewState = PasswordForgottenViewState()

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.onActionShowToolbar(true)
        // The when order decides the title. The change-in-app flag wins over first access, so a
        // state with both flags true shows the change-password title. With neither flag set, the
        // credentials title is used.
        checkDataState { state ->

            val toolbarTitle = when {
                state.isChangePasswordInApp -> resourceManager.getChangePasswordToolbarTitle()
                state.isAccessFirstTime -> resourceManager.getAccessFirstTimeToolbarTitle()
                else -> resourceManager.getCredentialsToolbarTitle()
            }

            mainToolbarsVm.onActionUpdateToolbar { it.copy(title = toolbarTitle) }
        }
    }

    override fun onStartAnalytic() {
    }

    override fun baseScreenName(): String {
        return ""
    }


    fun checkRedirectNavigation(url: String): Boolean {
        return url.contains("https://www.brand-a.example/clientes/login/FeedbackLogin.faces",true)
    }

    fun checkRedirectPasswordChangedNavigation(context: Context, url: String): Boolean {
        val appLink = context.getString(R.string.DEEP_LINK_LONG)+"://pass"
        return url.contains("https://www.brand-a.example/clientes/misdatos/ModificarPasswordFeedback.faces", true) || url.contains(appLink,true)
    }

    fun isUrlContainAcceptResources(url: String): Boolean {
        return url.contains("https://www.brand-a.example/RecursosClientes/BrandA/ES/css/login/acceso.css",true)
    }

    fun checkCallContinue(url: String): Boolean {
        return url.contains("https://www.brand-a.example/clientes/login/LlamarContinuar.faces", true)
    }

    fun checkCurrentApp(url: String): Boolean {

        // Login URL of the other brand's site
        val baseUrl = if (isPenelope()) "https://www.brand-a.example" else "https://www.brand-b.example"

        // Only the login.init path under the chosen host counts. When isPenelope() is true, the
        // base is the first host; otherwise it is the second.
        return url.contains(baseUrl+"/clientes/login.init.faces", true)
    }

    fun loadedFirstView() {
        // Nothing here resets the flag to false after a first load.
        updateDataState {it.copy(firstLoaded = true)}
    }

    fun backToLogin() {
        navigate(LoginNavigator.Navigation.GoToLoginOnPasswordChanged(LightLoginAccessState()))
    }

    fun logOutBackToLogin() {
        // backToLogin runs only if logoutUseCase.execute(true) returns without throwing. An
        // exception skips navigation and goes to updateToErrorState.
        executeUseCaseWithException( {
            logoutUseCase.execute(true)
            backToLogin()
        },{
            updateToErrorState(it)
        })
    }

    fun changeApp() {
        navigate(LoginNavigator.Navigation.NavigationToInnerApps)
    }

}
