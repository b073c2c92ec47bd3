/*
 * Runs a login screen that checks the typed document and password, calls the login use case, then
 * loads the client's policies to decide whether to finish the login, show a dialog or show an
 * error. Subclasses supply password-field handling, the legal screens and the success step through
 * abstract hooks. State moves between normal, error and alternative states; alternative states
 * carry one of the companion's dialog codes in EmaExtraData. The flow is onActionAccess, then
 * useCaseLogin, then one of the two policy checks chosen by isPenelope(). Most other actions send
 * an analytics event and may reset the state or navigate.
 */
package com.galvadex.lineadirecta.ui.login.access

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.domain.exception.CredentialsEmptyException
import com.galvadex.lineadirecta.domain.exception.ErrorHandler
import com.galvadex.lineadirecta.domain.exception.ForgetPasswordException
import com.galvadex.lineadirecta.domain.exception.InvalidCredentialsException
import com.galvadex.lineadirecta.domain.exception.MaxLoginTriesException
import com.galvadex.lineadirecta.domain.exception.NotPolicesException
import com.galvadex.lineadirecta.domain.exception.PasswordEmptyException
import com.galvadex.lineadirecta.domain.exception.UserEmptyException
import com.galvadex.lineadirecta.domain.manager.AnalyticErrorManager
import com.galvadex.lineadirecta.domain.manager.PhoneListManager
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.ClientModel
import com.galvadex.lineadirecta.domain.model.PhoneListEnum
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.RequestLoginModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.GetClientAndUpdateSessionUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.LoginUseCase
import com.galvadex.lineadirecta.domain.utils.RegexUtils
import com.galvadex.lineadirecta.model.WebModel
import com.galvadex.lineadirecta.navigation.LoginNavigator
import com.galvadex.lineadirecta.state.LoginAccessState
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.login.access.passwordforgotten.PasswordForgottenViewState
import com.galvadex.lineadirecta.ui.splash.show.LegalAdviceState

import es.babel.easymvvm.core.state.EmaExtraData

/**
 * View model for the login access screen
 */

abstract class LoginAccessViewModel<S : LoginAccessState>(
   private val loginUseCase: LoginUseCase,
   private val resourceManager: ResourceManager,
   private val getClientAndUpdateSessionUseCase: GetClientAndUpdateSessionUseCase,
   protected val errorHandler: ErrorHandler,
   private val phoneListManager: PhoneListManager,
   logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
   private val urlBase: String,
   private val analyticErrorManager: AnalyticErrorManager
) : BaseToolbarsViewModel<S, LoginNavigator.Navigation>(logAnalyticsEventUseCase) {

   abstract fun onActionDeletePassword()

   abstract fun onActionSeePassword()

   abstract fun onPasswordChanged(password: String)

   abstract fun onActionConditionsClicked(legalState: LegalAdviceState)

   abstract fun onActionPrivacyClicked(legalState: LegalAdviceState)

   /**
    * Called only by the two policy checks, and only when the client has a policy of the company
    * that the current variant checks for; success is passed through unchanged, and useCaseLogin
    * always passes true.
    */
   abstract fun onLoginSuccess(success: Boolean, user: ClientModel)

   /**
    * Called by useCaseLogin only when the server reports invalid credentials and the attempt
    * counter is still below its limit.
    */
   abstract fun deletePassword()

   /**
    * The four public dialog codes are passed to updateToAlternativeState inside EmaExtraData, so
    * the view can tell which dialog or loader to show.
    */
   companion object {
      const val DIALOG_LOADING_SEARCH_POLICES = 0
      const val DIALOG_LOADING_VALIDATE_CREDENTIALS = 1
      const val DIALOG_SEDA_USER = 2
      const val DIALOG_CHANGE_APP = 3
      // Once invalidCredentialsCounter reaches this value, every later failure except
      // MaxLoginTriesException is replaced by ForgetPasswordException. For example, the first
      // invalid attempt sets the counter to 1, the second to 2, and the third failure becomes
      // ForgetPasswordException.
      private const val MAX_INVALID_CREDENTIALS = 2
      private const val ANALYTIC_SCREEN_NAME = "_login_usuarioYContraseña"
      // Compared with the login response code only when the response token is empty.
      private const val CODE_SEDA_USER = "10"
      private const val URL_FORGET_PASSWORD_PENELOPE =
         "https://www.brand-two.example/clientes/login.init.faces?idTransicion=lIrPrimeraVez&app_client=APP"
      private const val URL_FORGET_PASSWORD_LDA =
         "https://www.brand-one.example/clientes/login.init.faces?idTransicion=lIrPrimeraVez&app_client=APP"
      // Unlike the other URLs this is a relative path, and onActionFirstTime prefixes it with
      // urlBase.
      private const val URL_FIRST_TIME_PENELOPE =
         "/clientes/login.init.faces?idTransicion=lIrPrimeraVez&app_client=APP"
      private const val URL_FIRST_TIME_LDA =
         "https://www.brand-one.example/clientes/login.init.faces?idTransicion=lIrPrimeraVez"
   }

   /**
    * Counts invalid-credential failures from the server for as long as the view model exists;
    * nothing in this class resets it.
    */
   private var invalidCredentialsCounter = 0

   /**
    * Sends a page-view event for the login access screen.
    */
   override fun onStartAnalytic() {
      sendAnalyticEvent(
         AnalyticFeatureFactory.Login.accessAnalytic(
            AnalyticEventModel("Pageview"),
            AnalyticParameterModel.EventLabel("Pageview")
         )
      )
   }

   override fun baseScreenName(): String = ANALYTIC_SCREEN_NAME

   /**
    * The order of the checks sets which error is shown: with both fields empty the user gets
    * CredentialsEmptyException, not UserEmptyException. A password that fails
    * RegexUtils.isPswRangeOk is rejected here without a network call, and this local
    * InvalidCredentialsException does not increase invalidCredentialsCounter.
    */
   fun onActionAccess() {
      checkDataState { state ->
         when {
            (state.document.isEmpty() && state.pass.isEmpty()) -> updateToErrorState(CredentialsEmptyException())
            state.document.isEmpty() -> updateToErrorState(UserEmptyException())
            state.pass.isEmpty() -> updateToErrorState(PasswordEmptyException())
            !(RegexUtils.isPswRangeOk(state.pass)) -> updateToErrorState(InvalidCredentialsException())
            else -> useCaseLogin()
         }
      }
   }

   /**
    * Hides both the toolbar and the tab bar while this screen is shown.
    */
   override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
      mainToolbarsVm.onActionShowToolbar(visible = false, hasBackHeader = true)
      mainToolbarsVm.onActionShowTabbar(visible = false)
   }

   /**
    * Reads the current state, shows the validating-credentials loader and logs in. Spaces and
    * hyphens are removed from the document, so "12 345-678" is sent as "12345678". The password is
    * sent exactly as typed.
    */
   protected fun useCaseLogin() {
      checkDataState { loginState ->
         executeUseCaseWithException(
            {
               updateToAlternativeState(EmaExtraData(DIALOG_LOADING_VALIDATE_CREDENTIALS))
               val response = loginUseCase.execute(
                  RequestLoginModel(
                     loginState.document.replace(" ", "").replace("-", ""),
                     loginState.pass
                  )
               )
               // The success event is sent before the response is examined, so users who get the
               // SEDA dialog are counted too.
               sendAnalyticEvent(
                  AnalyticFeatureFactory.Login.accessAnalytic(
                     AnalyticEventModel("Login_Operativa_OK"),
                     AnalyticParameterModel.EventLabel("AccesoLogin_Acceder")
                  )
               )
               // An empty token with the SEDA code shows that dialog and skips the policy lookup.
               // Otherwise the variant decides which company's policies must exist.
               if (response.token.isEmpty() && response.code == CODE_SEDA_USER) {
                  updateToAlternativeState(EmaExtraData(DIALOG_SEDA_USER))
               } else if (!isPenelope()) {
                  checkIfExistsLdaPolice(true)
               } else {
                  checkIfExistsPenelopePolice(true)
               }
            },
            { throwable ->
               var e = throwable
               // The failure event is sent for every error, including the max-tries case.
               sendAnalyticEvent(
                  AnalyticFeatureFactory.Login.accessAnalytic(
                     AnalyticEventModel("Login_Operativa_KO"),
                     AnalyticParameterModel.EventLabel("AccesoLogin_Acceder")
                  )
               )
               // Precedence: MaxLoginTriesException wins even at the limit. The limit check comes
               // before the invalid-credentials branch, so once the limit is reached the password
               // is no longer cleared and the counter stops growing.
               if (e is MaxLoginTriesException) {
                  // Shown as received, without counting the attempt
               } else if (invalidCredentialsCounter >= MAX_INVALID_CREDENTIALS) {
                  e = ForgetPasswordException()
               } else if (e is InvalidCredentialsException) {
                  deletePassword()
                  invalidCredentialsCounter++
               }
               // Whichever exception remains is mapped through the error handler into the error
               // state.
               updateToErrorState(handleExceptionInfo(errorHandler, e))
            }
         )
      }
   }

   /**
    * Records the forgotten-password tap and opens the recovery page in the in-app web view.
    */
   fun onActionForgetPassword() {
      sendAnalyticEvent(
         AnalyticFeatureFactory.Login.accessAnalytic(
            AnalyticEventModel("Login_Operativa_KO"),
            AnalyticParameterModel.EventLabel("AccesoLogin_OlvidasteContraseña")
         )
      )
      // The same URL choice by variant is repeated in both forgotten-password dialog actions
      // below.
      val forgetPasswordUrl = if (isPenelope())
         URL_FORGET_PASSWORD_PENELOPE
      else
         URL_FORGET_PASSWORD_LDA

      navigate(
         LoginNavigator.Navigation.GoWebForgottenPassword(
            PasswordForgottenViewState(
               WebModel(forgetPasswordUrl),
            )
         )
      )
   }

   /**
    * The first-time page opens in the external browser, not in the in-app web view used for
    * password recovery.
    */
   fun onActionFirstTime() {
      val firstTimeUrl = if (isPenelope())
         "${urlBase}${URL_FIRST_TIME_PENELOPE}"
      else
         URL_FIRST_TIME_LDA

      navigate(LoginNavigator.Navigation.GoWebBrowser(firstTimeUrl))
   }

   /**
    * Shows the policy-search loader, fetches the client (which also updates the session) and
    * clears the loader before branching. If any policy belongs to LDA, login completes. If every
    * policy belongs to PENELOPE, the change-app dialog is shown. Otherwise a no-policies error is
    * shown. An empty policy list makes all return true, so it leads to the change-app dialog, not
    * to NotPolicesException. A list with no LDA policy but some other company's policy gives
    * NotPolicesException.
    */
   internal fun checkIfExistsLdaPolice(success: Boolean) {
      updateToAlternativeState(EmaExtraData(DIALOG_LOADING_SEARCH_POLICES))
      executeSessionUseCaseWithException(
         {
            val result = getClientAndUpdateSessionUseCase.execute(Unit)
            val existLdaPolice = result.polices.find { police -> police.company == PoliceModel.Company.LDA } != null
            val allOwnPolice = result.polices.all { police -> police.company == PoliceModel.Company.PENELOPE }
            updateToNormalState()
            if (existLdaPolice) {
               onLoginSuccess(success, result)
            } else if (allOwnPolice) {
               updateToAlternativeState(EmaExtraData(DIALOG_CHANGE_APP))
            } else {
               sendAnalyticLoginSuccessNotPolices()
               updateToErrorState(handleExceptionInfo(errorHandler, NotPolicesException()))
            }
         },
         { e ->
            updateToErrorState(handleExceptionInfo(errorHandler, e))
         }
      )
   }

   /**
    * Mirrors checkIfExistsLdaPolice with the two companies swapped: a PENELOPE policy completes
    * login, and a list made only of LDA policies, or an empty list, shows the change-app dialog.
    */
   internal fun checkIfExistsPenelopePolice(success: Boolean) {
      updateToAlternativeState(EmaExtraData(DIALOG_LOADING_SEARCH_POLICES))
      executeSessionUseCaseWithException(
         {
            val result = getClientAndUpdateSessionUseCase.execute(Unit)
            val existPenelopePolice =
               result.polices.find { police -> police.company == PoliceModel.Company.PENELOPE } != null
            val allOwnPolice = result.polices.all { police -> police.company == PoliceModel.Company.LDA }
            updateToNormalState()
            if (existPenelopePolice) {
               onLoginSuccess(success, result)
            } else if (allOwnPolice) {
               updateToAlternativeState(EmaExtraData(DIALOG_CHANGE_APP))
            } else {
               sendAnalyticLoginSuccessNotPolices()
               updateToErrorState(handleExceptionInfo(errorHandler, NotPolicesException()))
            }
         },
         { e ->
            updateToErrorState(handleExceptionInfo(errorHandler, e))
         }
      )
   }

   /**
    * Dismisses the login error by returning to the normal state.
    */
   fun onActionLoginFailAccepted() {
      updateToNormalState()
   }

   /**
    * The conditions message is built with the phone number that phoneListManager returns for
    * CONDICIONES_LEGALES.
    */
   fun onActionConditions() {
      onActionConditionsClicked(
         LegalAdviceState(
            legalTitle = resourceManager.getConditionsTitle(),
            legalMessage = resourceManager.getConditionsMessage(phoneListManager.getPhone(PhoneListEnum.CONDICIONES_LEGALES))
         )
      )
   }

   fun onActionPrivacy() {
      onActionPrivacyClicked(
         LegalAdviceState(
            legalTitle = resourceManager.getPrivacyTitle(),
            legalMessage = resourceManager.getPrivacyMessage()
         )
      )
   }

   /**
    * Closes the no-policies error by returning to the normal state.
    */
   fun onActionCloseNotPoliceClick() {
      updateToNormalState()
   }

   /**
    * Clears the no-policies error before leaving to the dialer with the given number.
    */
   fun onActionCallNotPoliceClick(phone: String) {
      updateToNormalState()
      navigate(LoginNavigator.Navigation.GoToCall(phone))
   }

   /**
    * Sent just before NotPolicesException is shown by either policy check.
    */
   private fun sendAnalyticLoginSuccessNotPolices() {
      sendAnalyticEvent(
         AnalyticFeatureFactory.Login.accessAnalytic(
            AnalyticEventModel("Login_Operativa_KO"),
            AnalyticParameterModel.EventLabel("AccesoLogin_Acceder_SinPolizas")
         )
      )
   }

   /**
    * Besides logging, this clears the SEDA dialog by returning to the normal state.
    */
   fun sendAnalyticUserSeda() {
      updateToNormalState()
      sendAnalyticEvent(
         AnalyticFeatureFactory.Login.accessAnalytic(
            AnalyticEventModel("Login_Operativa_OK"),
            AnalyticParameterModel.EventLabel("AccesoLogin_ClienteSEDA")
         )
      )
   }

   /**
    * Only logs that the help dialog was shown; the state is left unchanged.
    */
   fun onDialogActionShowNeedHelp() {
      sendAnalyticEvent(
         AnalyticFeatureFactory.Login.accessAnalytic(
            AnalyticEventModel("Login_Operativa_KO"),
            AnalyticParameterModel.EventLabel("AccesoLogin_NecesitasAyuda")
         )
      )
   }

   /**
    * Logs the recovery choice from the help dialog, clears the dialog and opens the same recovery
    * page as onActionForgetPassword.
    */
   fun onDialogActionRecoverShowNeedHelp() {
      sendAnalyticEvent(
         AnalyticFeatureFactory.Login.accessAnalytic(
            AnalyticEventModel("Login_Operativa_KO"),
            AnalyticParameterModel.EventLabel("AccesoLogin_NecesitasAyuda_RecuperarContrasena")
         )
      )
      updateToNormalState()
      val forgetPasswordUrl = if (isPenelope())
         URL_FORGET_PASSWORD_PENELOPE
      else
         URL_FORGET_PASSWORD_LDA

      navigate(
         LoginNavigator.Navigation.GoWebForgottenPassword(
            PasswordForgottenViewState(
               WebModel(forgetPasswordUrl),
            )
         )
      )
   }

   /**
    * Logs the report-problem choice and closes the help dialog; no navigation follows.
    */
   fun onDialogActionTechSupportShowNeedHelp() {
      sendAnalyticEvent(
         AnalyticFeatureFactory.Login.accessAnalytic(
            AnalyticEventModel("Login_Operativa_KO"),
            AnalyticParameterModel.EventLabel("AccesoLogin_NecesitasAyuda_ReportarProblema")
         )
      )
      updateToNormalState()
   }

   /**
    * Only logs; the error state stays as it is.
    */
   fun onDialogActionShowErrorLoading() {
      sendAnalyticEvent(
         AnalyticFeatureFactory.Login.accessAnalytic(
            AnalyticEventModel("Login_Operativa_KO"),
            AnalyticParameterModel.EventLabel("AccesoLogin_IdentificacionIncorrecta")
         )
      )
   }

   /**
    * Logs that the locked-account dialog was shown, without changing state.
    */
   fun onDialogActionShowForgetPassword() {
      sendAnalyticEvent(
         AnalyticFeatureFactory.Login.accessAnalytic(
            AnalyticEventModel("Login_Operativa_KO"),
            AnalyticParameterModel.EventLabel("AccesoLogin_CuentaBloqueada")
         )
      )
   }
   /**
    * Logs the recovery choice from the locked-account dialog, clears it and opens the recovery
    * page chosen by variant.
    */
   fun onDialogActionForgetPassword() {
      sendAnalyticEvent(
         AnalyticFeatureFactory.Login.accessAnalytic(
            AnalyticEventModel("Login_Operativa_KO"),
            AnalyticParameterModel.EventLabel("AccesoLogin_CuentaBloqueada_RecuperarContrasena")
         )
      )
      updateToNormalState()
      val forgetPasswordUrl = if (isPenelope())
         URL_FORGET_PASSWORD_PENELOPE
      else
         URL_FORGET_PASSWORD_LDA

      navigate(
         LoginNavigator.Navigation.GoWebForgottenPassword(
            PasswordForgottenViewState(
               WebModel(forgetPasswordUrl),
            )
         )
      )
   }

   /**
    * Logs the cancellation and closes the locked-account dialog.
    */
   fun onDialogActionCancelForgetPassword() {
      sendAnalyticEvent(
         AnalyticFeatureFactory.Login.accessAnalytic(
            AnalyticEventModel("Login_Operativa_KO"),
            AnalyticParameterModel.EventLabel("AccesoLogin_CuentaBloqueada_Cancelar")
         )
      )
      updateToNormalState()
   }

   /**
    * The analytics event for a server error is built by analyticErrorManager from this screen's
    * name and the error.
    */
   fun onServerErrorAnalyticLoginAccess(error: Throwable) {
      sendAnalyticEvent(analyticErrorManager.getErrorAnalytic(ANALYTIC_SCREEN_NAME, error))
   }

   /**
    * Sends a page-view event for the change-app dialog.
    */
   fun sendAnalyticsOnDialogOpen()  {
      sendAnalyticEvent(
         AnalyticFeatureFactory.Login.dialogChangeAppAnalytic(
            AnalyticEventModel("Pageview"),
            AnalyticParameterModel.EventLabel("Pageview")
         )
      )
   }

   /**
    * The event label depends on the variant. After logging, the user is sent to the inner-apps
    * destination.
    */
   fun changeApp() {
      sendAnalyticEvent(
         AnalyticFeatureFactory.Login.dialogChangeAppAnalytic(
            AnalyticEventModel("Navegacion"),
            if (isPenelope()) {
               AnalyticParameterModel.EventLabel("AccesoLogin_PolizaDePG5_Ir")
            } else {
               AnalyticParameterModel.EventLabel("AccesoLogin_PolizaDeLDA_ir")
            }
         )
      )
      navigate(LoginNavigator.Navigation.NavigationToInnerApps)
   }
}
