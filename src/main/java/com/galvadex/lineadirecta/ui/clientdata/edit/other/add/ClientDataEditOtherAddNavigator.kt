/*
 * Maps the two navigation states of the add-other-data screen onto navigation actions. A view
 * model emits Back or GotoSendGiftECI, and each state calls back into this navigator through
 * navigateWith. GotoSendGiftECI returns to the gift card screen on the back stack. Back closes the
 * activity when there is nothing to go back to.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.other.add

import android.app.Activity

import androidx.navigation.NavController

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseNavigator

import es.babel.easymvvm.core.navigator.EmaBaseNavigator
import es.babel.easymvvm.core.navigator.EmaNavigationState

class ClientDataEditOtherAddNavigator(
    override val navController: NavController,
    private val activity: Activity
) : BaseNavigator<ClientDataEditOtherAddNavigator.Navigation>() {

    /**
     * Each state casts the navigator it receives to ClientDataEditOtherAddNavigator, so these
     * states must only be dispatched through an instance of this class.
     */
    sealed class Navigation : EmaNavigationState {
        object Back : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ClientDataEditOtherAddNavigator).toBack()
            }
        }

        object GotoSendGiftECI : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ClientDataEditOtherAddNavigator).toSendGiftECI()
            }
        }
    }

    private fun toSendGiftECI() {
        // With inclusive set to false, this pops everything above sendGiftCardViewFragment and
        // leaves that destination on top.
        navController.popBackStack(R.id.sendGiftCardViewFragment, false)
    }

    private fun toBack() {
        // If navigateBack returns false, the screen cannot step back, so the whole activity is
        // finished.
        if (!navigateBack()) {
            activity.finish()
        }
    }
}
