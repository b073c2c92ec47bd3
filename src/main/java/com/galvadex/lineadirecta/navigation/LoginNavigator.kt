/*
 * Turns login-flow navigation states into moves: graph actions on the NavController that can carry
 * an input state, a phone dialer intent, external browser openings and a hand-off to another app.
 * The framework calls navigateWith on a Navigation subtype, which casts the navigator to
 * LoginNavigator and calls one private method here. A state dispatched through any other navigator
 * fails that cast with ClassCastException. Graph moves go through navigateWithAction, with
 * payloads wrapped by addInputState. The Activity is used for the intent, browser and app moves,
 * and several targets pick one of two hosts by isPenelope().
 */
package com.galvadex.lineadirecta.navigation

import android.app.Activity
import android.content.Intent
import android.net.Uri

import androidx.navigation.NavController

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseNavigator
import com.galvadex.lineadirecta.data.utils.PackageUtils
import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.model.WebModel
import com.galvadex.lineadirecta.state.HomeDashboardState
import com.galvadex.lineadirecta.state.LightLoginAccessState
import com.galvadex.lineadirecta.state.RememberedLoginAccessState
import com.galvadex.lineadirecta.toWebBrowser
import com.galvadex.lineadirecta.ui.login.access.passwordforgotten.PasswordForgottenViewState
import com.galvadex.lineadirecta.ui.splash.show.LegalAdviceState

import es.babel.easymvvm.core.navigator.EmaBaseNavigator
import es.babel.easymvvm.core.navigator.EmaNavigationState

/**
 * The navController drives every graph action. The activity is read only by the dialer, browser
 * and other-app methods, and never by navigateWithAction.
 */
class LoginNavigator(
    override val navController: NavController,
    private val activity: Activity
) : BaseNavigator<LoginNavigator.Navigation>() {

    /**
     * Passes no input state, so the verification screen gets nothing from this call.
     */
    private fun toVerificationLogin() {
        navigateWithAction(R.id.action_LoginViewFragment_to_pictureVerificationLoginViewFragment)
    }

    /**
     * Hands the dashboard state to the home destination through addInputState, so home starts from
     * data the remembered-login screen has already loaded.
     */
    private fun toHomeFromRememberedLogin(homeDashboardState: HomeDashboardState) {
        navigateWithAction(
            R.id.action_rememberedLoginViewFragment_to_homeViewFragment,
            addInputState(homeDashboardState)
        )
    }

    private fun toLegalFromRememberedLogin(legalState: LegalAdviceState) {
        navigateWithAction(
            R.id.action_rememberedLoginViewFragment_to_legalViewFragment,
            addInputState(legalState)
        )
    }

    private fun toLegalFromLightLogin(legalState: LegalAdviceState) {
        navigateWithAction(
            R.id.action_lightLoginViewFragment_to_legalViewFragment,
            addInputState(legalState)
        )
    }

    /**
     * Carries the LightLoginAccessState that the light-login screen needs as its input.
     */
    private fun toLightLoginFromLogin(state: LightLoginAccessState) {
        navigateWithAction(
            R.id.action_LoginViewFragment_to_lightLoginViewFragment,
            addInputState(state)
        )
    }

    /**
     * Called only from RememberedLoginFromLogin. Despite the method name, the action it fires
     * starts from the login view fragment.
     */
    private fun toRememberedSessionFromHome(state: RememberedLoginAccessState) {
        navigateWithAction(
            R.id.action_LoginViewFragment_to_rememberedLoginViewFragment,
            addInputState(state)
        )
    }

    private fun toHomeFromLightLogin(homeDashboardState: HomeDashboardState) {
        navigateWithAction(
            R.id.action_lightLoginViewFragment_to_homeViewFragment,
            addInputState(homeDashboardState)
        )
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and leaves the call to the user. The
     * phone string is placed after "tel:" as given. startActivity throws ActivityNotFoundException
     * when no installed app handles ACTION_DIAL.
     */
    private fun toIntentCall(phone: String) {
        val intent = Intent(
            Intent.ACTION_DIAL,
            Uri.parse("tel:$phone")
        )
        activity.startActivity(intent)
    }
    /**
     * Shared by GoWebBrowser and ToSUMA, and hands the URL to the Activity extension toWebBrowser.
     */
    private fun toWebBrowser(url: String) {
        activity.toWebBrowser(url)
    }

    private fun toForgottenPassword(passwordForgottenState: PasswordForgottenViewState) {
        navigateWithAction(
            R.id.action_lightLoginViewFragment_to_forgottenpassword,
            addInputState(passwordForgottenState)
        )
    }

    /**
     * Reached through GoToLoginOnPasswordChanged. It sends the light-login state back along the
     * action leading from the forgotten-password screen to login.
     */
    private fun goBackToLogin(lightLoginAccessState: LightLoginAccessState) {
        navigateWithAction(
            R.id.action_forgottenpassword_tologin,
            addInputState(lightLoginAccessState)
        )
    }

    /**
     * Picks the first-time page host with isPenelope(), then opens that URL in an in-app
     * destination, not in an external browser. It wraps the URL in WebModel inside a
     * PasswordForgottenViewState together with three fixed flags.
     */
    private fun toFirstTimeLogin() {
        val url = if (isPenelope()) "https://www.insurer-two.example/clientes/login.init.faces?idTransicion=lIrPrimeraVez&app_client=APP"
        else "https://www.insurer-one.example/clientes/login.init.faces?idTransicion=lIrPrimeraVez&app_client=APP"
        navigateWithAction(
            R.id.action_loginviewfragment_to_first_login,
            addInputState(
                PasswordForgottenViewState(
                    WebModel(url),
                    false,
                    false,
                    true
                )
            )
        )
    }

    /**
     * Uses the same two hosts as toFirstTimeLogin but without the query string, and opens the page
     * outside the app through the Activity.
     */
    private fun toWebBrowserDefaultUrl() {
        val url = if (isPenelope()) "https://www.insurer-two.example/clientes/login.init.faces"
        else "https://www.insurer-one.example/clientes/login.init.faces"
        activity.toWebBrowser(url)
    }
    /**
     * No input state is passed for this move, nor for toHome and toFirstLogin below.
     */
    private fun toTowLogin(){
        navigateWithAction(R.id.action_LoginViewFragment_to_towLoginFragment)
    }
    private fun toHome(){
        navigateWithAction(R.id.action_loginViewFragment_to_homeViewFragment)
    }
    /**
     * Called from the ToLogin state, and uses the action_to_loginViewFragment action.
     */
    private fun toFirstLogin(){
        navigateWithAction(R.id.action_to_loginViewFragment)
    }

    /**
     * Passes the Activity and a fixed string to PackageUtils. What happens next is up to that
     * helper.
     */
    private fun navigationToInnerApps() {
        PackageUtils.goToOtherAppWithUrl(activity, "linea.directa")
    }

    /**
     * Objects stand for moves that need no data, and classes carry the payload that their target
     * method takes. Each navigateWith performs exactly one move.
     */
    sealed class Navigation : EmaNavigationState {
		object ToVerificationLogin : Navigation() {
			override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
				((navigator as LoginNavigator).toVerificationLogin())
			}
		}

		class HomeFromRememberedLogin(val homeDashboardState: HomeDashboardState) : Navigation() {
			override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
				((navigator as LoginNavigator).toHomeFromRememberedLogin(homeDashboardState))
			}
		}

		class LegalFromLightLogin(val legalState: LegalAdviceState) : Navigation() {
			override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
				((navigator as LoginNavigator).toLegalFromLightLogin(legalState))
			}
		}

        class LegalFromRememberedLogin(val legalState: LegalAdviceState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                ((navigator as LoginNavigator).toLegalFromRememberedLogin(legalState))
            }
        }

        class LightLoginFromLogin(val state: LightLoginAccessState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                ((navigator as LoginNavigator).toLightLoginFromLogin(state))
            }
        }

        class RememberedLoginFromLogin(val state: RememberedLoginAccessState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                ((navigator as LoginNavigator).toRememberedSessionFromHome(state))
            }
        }

        class HomeFromLightLogin(val homeDashboardState: HomeDashboardState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                ((navigator as LoginNavigator).toHomeFromLightLogin(homeDashboardState))
            }
        }

        class GoToCall(val phone: String) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                ((navigator as LoginNavigator).toIntentCall(phone))
            }
        }

        /**
         * isPenelope() is checked inside navigateWith, so the host is chosen when the state is
         * dispatched, not when it is created.
         */
        object ToSUMA : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as LoginNavigator).toWebBrowser(
                    if (isPenelope()) "https://www.insurer-two.example/suma/" else "https://www.insurer-one.example/suma/"
                )
            }
        }

        /**
         * The URL goes to the browser unchanged. No check is made here on its form.
         */
        class GoWebBrowser(val url: String) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as LoginNavigator).toWebBrowser(url)
            }
        }

        class GoWebForgottenPassword(val passwordForgottenViewState: PasswordForgottenViewState) :
            Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                ((navigator as LoginNavigator).toForgottenPassword(passwordForgottenViewState))
            }
        }

        class GoToLoginOnPasswordChanged(val lightLoginAccessState: LightLoginAccessState) :
            Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as LoginNavigator).goBackToLogin(lightLoginAccessState)
            }
        }

        /**
         * Takes no data, because toFirstTimeLogin builds its own URL and view state.
         */
        object ToFirstTimeLogin : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                ((navigator as LoginNavigator).toFirstTimeLogin())
            }
        }

        object ToWebPage : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as LoginNavigator).toWebBrowserDefaultUrl()
            }
        }
        object ToTowLogin : Navigation(){
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                ((navigator as LoginNavigator).toTowLogin())
            }
        }
        object ToHome: Navigation(){
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                ((navigator as LoginNavigator).toHome())
            }

        }
        object ToLogin : Navigation(){
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                ((navigator as LoginNavigator).toFirstLogin())
            }

        }
        /**
         * Takes no data. The target string is fixed inside navigationToInnerApps.
         */
        object  NavigationToInnerApps : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                ((navigator as LoginNavigator).navigationToInnerApps())
            }
        }
    }
}
