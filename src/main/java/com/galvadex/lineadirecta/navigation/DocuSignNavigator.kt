/*
 * Handles leaving the DocuSign screen: one step back, forward to the Suma card flow with its
 * state, or to the home dashboard. Each Navigation subtype casts the navigator to
 * DocuSignNavigator in navigateWith, so it must be handed to this navigator.
 */
package com.galvadex.lineadirecta.navigation

import androidx.navigation.NavController

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseNavigator
import com.galvadex.lineadirecta.ui.suma.card.SumaCardState

import es.babel.easymvvm.core.navigator.EmaBaseNavigator
import es.babel.easymvvm.core.navigator.EmaNavigationState

class DocuSignNavigator(
  override val navController: NavController
) : BaseNavigator<DocuSignNavigator.Navigation>() {

  /**
   * Pops only the top entry of the back stack.
   */
  private fun popBackStack() {
    navController.popBackStack()
  }

  /**
   * Passes the Suma card state as the input of navigation_suma.
   */
  private fun fromDocuSignToSumaCard(state: SumaCardState) {
    navigateWithAction(
      R.id.action_docusignViewFragment_to_navigation_suma,
      addInputState(state)
    )
  }

  /**
   * Uses a global action and no input state, so it can be taken from any destination of the graph
   * that declares it.
   */
  private fun fromDocuSignToHome() {
    navigateWithAction(
      R.id.action_global_homeDashboardViewFragment
    )
  }

  sealed class Navigation : EmaNavigationState {

    object GoBack : Navigation() {
      override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
        (navigator as DocuSignNavigator).popBackStack()
      }
    }

    class FromDocuSignToSumaCard(private val state: SumaCardState) : Navigation() {
      override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
        (navigator as DocuSignNavigator).fromDocuSignToSumaCard(state)
      }
    }

    object DocusignToHome : Navigation() {
      override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
        (navigator as DocuSignNavigator).fromDocuSignToHome()
      }
    }
  }
}
