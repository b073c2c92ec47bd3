/*
 * Turns navigation events from the update-documentation screens into concrete moves: graph actions
 * between fragments, an external browser or the phone dialer. A view model emits a Navigation
 * subclass, and the framework passes this navigator to its navigateWith. Each subclass then casts
 * the navigator back to this type and calls the matching private method. Fragment moves pair an
 * action id with the state wrapped by addInputState. Browser and dialer moves go through the held
 * activity instead of the NavController.
 */
package com.galvadex.lineadirecta.navigation

import android.app.Activity
import android.content.Intent
import android.net.Uri

import androidx.navigation.NavController

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseNavigator
import com.galvadex.lineadirecta.toWebBrowser
import com.galvadex.lineadirecta.ui.documentation.attach.IncludeDocumentationToSendState
import com.galvadex.lineadirecta.ui.documentation.digital_sign.form.DigitalSignFormState
import com.galvadex.lineadirecta.ui.management.confirmModifications.confirmData.ConfirmChangesRequestState

import es.babel.easymvvm.core.navigator.EmaBaseNavigator
import es.babel.easymvvm.core.navigator.EmaNavigationState

class UpdateDocumentationNavigator(
    override val navController: NavController,
    val activity: Activity
) :
    BaseNavigator<UpdateDocumentationNavigator.Navigation>() {


    /**
     * Nested subclasses may call this navigator's private methods. The cast in each navigateWith
     * throws ClassCastException if the event reaches any other navigator type.
     */
    sealed class Navigation : EmaNavigationState {
        class GoToAttachDocument(val state: IncludeDocumentationToSendState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as UpdateDocumentationNavigator).toAttachDocument(state)
        }

        class GoToConfirmDirection(val state: ConfirmChangesRequestState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as UpdateDocumentationNavigator).toConfirmDirection(state)
        }

        class GoWebBrowser(val url: String) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as UpdateDocumentationNavigator).toWebBrowser(url)
        }

        class FromDocumentationDownloadToDigitalSignForm(private val state: DigitalSignFormState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as UpdateDocumentationNavigator).fromDocumentationDownloadToDigitalSignForm(state)
        }
        class FromDocumentationDownloadToToCall(val phone: String) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as UpdateDocumentationNavigator).toIntentCall(phone)
        }
    }

    private fun toAttachDocument(state: IncludeDocumentationToSendState) {
        navigateWithAction(
            R.id.fromDocumentSendDocumentation_to_IncludeDocumentationToSendViewFragment,
            addInputState(state)
        )
    }

    private fun toConfirmDirection(state: ConfirmChangesRequestState) {
        navigateWithAction(
            R.id.action_documentationDetailViewFragment_to_navigation_confirm_changes,
            addInputState(state)
        )
    }

    /**
     * This resolves to the imported Activity extension, not to this method, because activity is
     * the receiver of the call.
     */
    private fun toWebBrowser(url: String) {
        activity.toWebBrowser(url)
    }

    private fun fromDocumentationDownloadToDigitalSignForm(state: DigitalSignFormState) {
        navigateWithAction(
            R.id.action_documentationDetailDownloadViewFragment_to_digitalSignFormViewFragment2,
            addInputState(state)
        )
    }

    private fun toIntentCall(phone: String) {
        // The DIAL action opens the dialer with the number filled in but does not place the call,
        // so no call permission is needed; "600111222" becomes tel:600111222.
        val intent = Intent("android.intent.action.DIAL", Uri.parse("tel:$phone"))
        this.activity.startActivity(intent)
    }
}
