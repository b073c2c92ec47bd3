/*
 * Turns navigation requests in the verification flow into NavController moves. A Navigation value
 * is handed a navigator through navigateWith, casts it to VerificationNavigator and calls the
 * matching private route method. Most routes fire one navigation action id and pass the
 * destination's input state through addInputState. The return-to-root route pops the back stack
 * instead. The route names run from the login screen through intro, distributor, the info screens,
 * form and photo confirm to upload, then to a success or error result, with a poll review after
 * success.
 */
package com.galvadex.lineadirecta.navigation

import android.app.Activity

import androidx.navigation.NavController

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseNavigator
import com.galvadex.lineadirecta.ui.poll.PollValorationState
import com.galvadex.lineadirecta.ui.splash.show.LegalAdviceState
import com.galvadex.lineadirecta.ui.verification.distributor.VerificationDistributorState
import com.galvadex.lineadirecta.ui.verification.form.VerificationFormState
import com.galvadex.lineadirecta.ui.verification.info.documentation.VerificationDocumentationInfoViewState
import com.galvadex.lineadirecta.ui.verification.info.inside.VerificationInsideInfoViewState
import com.galvadex.lineadirecta.ui.verification.info.outside.VerificationOutsideInfoState
import com.galvadex.lineadirecta.ui.verification.intro.VerificationIntroState
import com.galvadex.lineadirecta.ui.verification.photo_confirm.VerificationPhotoConfirmState
import com.galvadex.lineadirecta.ui.verification.result.error.VerificationResultErrorState
import com.galvadex.lineadirecta.ui.verification.result.success.VerificationResultSuccessState
import com.galvadex.lineadirecta.ui.verification.upload.VerificationUploadState

import es.babel.easymvvm.core.navigator.EmaBaseNavigator
import es.babel.easymvvm.core.navigator.EmaNavigationState

/**
 * Every route acts on the NavController supplied here, so it must be the controller of the host
 * that holds the destinations named in the action ids below.
 */
class VerificationNavigator(
    override val navController: NavController,
    val activity: Activity,
) : BaseNavigator<VerificationNavigator.Navigation>() {

    /**
     * Opens the legal conditions screen, carrying the LegalAdviceState as its input state. The
     * action id is named after the picture verification login screen, so this route is meant to be
     * used while that screen is showing.
     */
    private fun toLegalConditions(legalState: LegalAdviceState) {
        navigateWithAction(
            R.id.action_pictureVerificationLoginViewFragment_to_legalViewFragment,
            addInputState(legalState),
        )
    }

    /**
     * The first step after the intro. The form can later send the user back to the distributor
     * through a separate action (fromFormToDistributor).
     */
    private fun fromIntroToDistributor(state: VerificationDistributorState) {
        navigateWithAction(
            R.id.action_verificationIntroViewFragment_to_verificationDistributorViewFragment,
            addInputState(state),
        )
    }

    /**
     * The distributor has four forward routes, each with its own action and state type: three info
     * screens (outside, inside, documentation), plus direct routes to the form and to upload.
     */
    private fun fromDistributorToOutsideInfo(state: VerificationOutsideInfoState) {
        navigateWithAction(
            R.id.action_verificationDistributorViewFragment_to_outsideInfoViewFragment,
            addInputState(state),
        )
    }

    private fun fromDistributorToInsideInfo(state: VerificationInsideInfoViewState) {
        navigateWithAction(
            R.id.action_verificationDistributorViewFragment_to_verificationInsideInfoViewFragment,
            addInputState(state),
        )
    }

    private fun fromDistributorToDocumentationInfo(state: VerificationDocumentationInfoViewState) {
        navigateWithAction(
            R.id.action_verificationDistributorViewFragment_to_verificationDocumentationInfoViewFragment,
            addInputState(state),
        )
    }

    /**
     * Each of the three info screens has its own action to the form, and all three take a
     * VerificationFormState. A change to the form's input state must therefore be made on every
     * path, including fromDistributorToForm.
     */
    private fun fromOutsideInfoToForm(state: VerificationFormState) {
        navigateWithAction(
            R.id.action_outsideInfoViewFragment_to_verificationFormViewFragment,
            addInputState(state),
        )
    }

    private fun fromInsideInfoToForm(state: VerificationFormState) {
        navigateWithAction(
            R.id.action_verificationInsideInfoViewFragment_to_verificationFormViewFragment,
            addInputState(state),
        )
    }

    private fun fromDocumentationInfoToVerificationForm(state: VerificationFormState) {
        navigateWithAction(
            R.id.action_verificationDocumentationInfoViewFragment_to_verificationFormViewFragment,
            addInputState(state),
        )
    }

    /**
     * Photo confirm is the only forward route out of the form. The form's other route goes back to
     * the distributor.
     */
    private fun fromFormToPhotoConfirm(state: VerificationPhotoConfirmState) {
        navigateWithAction(
            R.id.action_verificationFormViewFragment_to_verificationPhotoConfirmViewFragment,
            addInputState(state),
        )
    }

    /**
     * This route moves by action instead of popping the back stack, so the distributor is given
     * the state passed here rather than the state it had before.
     */
    private fun fromFormToDistributor(state: VerificationDistributorState) {
        navigateWithAction(
            R.id.action_verificationFormViewFragment_to_verificationDistributorViewFragment,
            addInputState(state),
        )
    }

    /**
     * Reaches the form straight from the distributor, skipping the info screens.
     */
    private fun fromDistributorToForm(state: VerificationFormState) {
        navigateWithAction(
            R.id.action_verificationDistributorViewFragment_to_verificationFormViewFragment,
            addInputState(state),
        )
    }

    /**
     * Within this navigator, upload is reached only from the distributor. Both result screens are
     * reached only from upload.
     */
    private fun fromDistributorToUpload(state: VerificationUploadState) {
        navigateWithAction(
            R.id.action_verificationDistributorViewFragment_to_pictureVerificationVerificationUploadViewFragment,
            addInputState(state),
        )
    }

    /**
     * One of the two outcomes of upload. The error and success screens take different state types,
     * so the caller must pick the matching Navigation subclass.
     */
    private fun fromUploadToResultError(state: VerificationResultErrorState) {
        navigateWithAction(
            R.id.action_pictureVerificationVerificationUploadViewFragment_to_verificationResultError,
            addInputState(state),
        )
    }

    private fun fromUploadToResultSuccess(state: VerificationResultSuccessState) {
        navigateWithAction(
            R.id.action_pictureVerificationVerificationUploadViewFragment_to_verificationResultSuccessFragment,
            addInputState(state),
        )
    }

    /**
     * Both routes out of the login screen use actions whose ids end in graphVerification and
     * graphVerificationReview. The first delivers VerificationIntroState and the second
     * VerificationDistributorState.
     */
    private fun fromVerificationLoginToVerificationIntro(state: VerificationIntroState) {
        navigateWithAction(
            R.id.action_pictureVerificationLoginViewFragment_to_graphVerification,
            addInputState(state),
        )
    }

    private fun fromVerificationLoginToDistributor(state: VerificationDistributorState) {
        navigateWithAction(
            R.id.action_pictureVerificationLoginViewFragment_to_graphVerificationReview,
            addInputState(state),
        )
    }

    /**
     * No input state is attached, so the message screen gets only what the action itself supplies.
     * The same holds for the route from the message screen to light login.
     */
    private fun fromVerificationLoginToMessage() {
        navigateWithAction(
            R.id.action_pictureVerificationLoginViewFragment_to_pictureVerificationLoginMessageViewFragment,
        )
    }

    private fun fromPictureVerificationMessageToLightLogin() {
        navigateWithAction(
            R.id.action_pictureVerificationLoginMessageViewFragment_to_lightLoginViewFragment,
        )
    }

    // Returns to the dashboard if it is in the back stack, otherwise to the login screen
    private fun fromVerificationResultToRoot() {
        // Passing false as the second argument pops down to the named destination but keeps it on
        // screen. When the destination is not in the back stack, popBackStack returns false and
        // leaves the stack unchanged. For example, with Login, Dashboard, Upload and Success on
        // the stack, the first call stops on the dashboard. With Login, Upload and Error on the
        // stack, the first call returns false and the second stops on login. If neither
        // destination is present, nothing moves.
        if (!navController.popBackStack(R.id.homeDashboardViewFragment, false)) {
            navController.popBackStack(R.id.LoginViewFragment, false)
        }
    }

    /**
     * Unlike the other routes, this action id carries no source-screen prefix. The poll screen
     * receives a PollValorationState.
     */
    private fun fromVerificationSuccessToPollReview(state: PollValorationState) {
        navigateWithAction(
            R.id.action_global_pollValorationFragment,
            addInputState(state),
        )
    }

    /**
     * These classes are nested inside VerificationNavigator, so they can call its private routes.
     * Each navigateWith casts its argument to VerificationNavigator, so a value passed to any
     * other navigator type fails with a ClassCastException.
     */
    sealed class Navigation : EmaNavigationState {
        /**
         * Routes without a payload are singleton objects reused on every request. Routes with a
         * payload are classes built per request around their state.
         */
        object Back : Navigation() {
            /**
             * navigateBack comes from the base navigator. This is the only request here that goes
             * back through it rather than through an action id or an explicit pop.
             */
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as VerificationNavigator).navigateBack()
            }
        }

        /**
         * The state is a public val in this class and in a few others (result success, legal
         * conditions, the login routes and poll review), so callers can read it back. The
         * remaining classes keep it private.
         */
        class FromUploadToResultError(val state: VerificationResultErrorState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as VerificationNavigator).fromUploadToResultError(state)
            }
        }

        class FromUploadToResultSuccess(val state: VerificationResultSuccessState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as VerificationNavigator).fromUploadToResultSuccess(state)
            }
        }

        /**
         * The property is named legalState rather than state, but it is forwarded unchanged to
         * toLegalConditions like the others.
         */
        class LegalConditions(val legalState: LegalAdviceState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as VerificationNavigator).toLegalConditions(legalState)
            }
        }

        /**
         * Each of these wrappers does only the cast and forwards its state. Adding a new route
         * means a private method above plus a subclass here.
         */
        class FromIntroToDistributor(private val state: VerificationDistributorState) :
            Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as VerificationNavigator).fromIntroToDistributor(state)
            }
        }

        class FromDistributorToInsideInfo(private val state: VerificationInsideInfoViewState) :
            Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as VerificationNavigator).fromDistributorToInsideInfo(state)
            }
        }

        class FromDistributorToDocumentationInfo(private val state: VerificationDocumentationInfoViewState) :
            Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as VerificationNavigator).fromDistributorToDocumentationInfo(state)
            }
        }

        class FromDistributorToOutsideInfo(private val state: VerificationOutsideInfoState) :
            Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as VerificationNavigator).fromDistributorToOutsideInfo(state)
            }
        }

        class FromOutsideInfoToVerificationForm(private val state: VerificationFormState) :
            Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as VerificationNavigator).fromOutsideInfoToForm(state)
            }
        }

        class FromInsideInfoToVerificationForm(private val state: VerificationFormState) :
            Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as VerificationNavigator).fromInsideInfoToForm(state)
            }
        }

        class FromDocumentationInfoToVerificationForm(private val state: VerificationFormState) :
            Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as VerificationNavigator).fromDocumentationInfoToVerificationForm(state)
            }
        }

        class FromFormToPhotoConfirm(private val state: VerificationPhotoConfirmState) :
            Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as VerificationNavigator).fromFormToPhotoConfirm(state)
            }
        }

        class FromFormToDistributor(private val state: VerificationDistributorState) :
            Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as VerificationNavigator).fromFormToDistributor(state)
            }
        }

        class FromDistributorToForm(private val state: VerificationFormState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as VerificationNavigator).fromDistributorToForm(state)
            }
        }

        class FromDistributorToUpload(private val state: VerificationUploadState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as VerificationNavigator).fromDistributorToUpload(state)
            }
        }

        class FromVerificationLoginToVerificationIntro(val state: VerificationIntroState) :
            Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as VerificationNavigator).fromVerificationLoginToVerificationIntro(state)
            }
        }

        class FromVerificationLoginToDistributor(val state: VerificationDistributorState) :
            Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as VerificationNavigator).fromVerificationLoginToDistributor(state)
            }
        }

        /**
         * Carries no state because the destination is chosen by back stack contents, as
         * fromVerificationResultToRoot shows.
         */
        object FromVerificationResultToRoot : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as VerificationNavigator).fromVerificationResultToRoot()
            }
        }

        /**
         * Forwards the poll state to the global poll action.
         */
        class FromVerificationSuccessToPollReview(val state: PollValorationState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as VerificationNavigator).fromVerificationSuccessToPollReview(state)
            }
        }

        /**
         * Paired with FromPictureVerificationMessageToLightLogin. Together they lead from the
         * login screen to the message screen and on to light login, with no input state passed on
         * either step.
         */
        object FromVerificationLoginToMessage : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as VerificationNavigator).fromVerificationLoginToMessage()
            }
        }

        /**
         * Leaves the message screen for light login. Like the other payload-free routes, it is a
         * single shared object.
         */
        object FromPictureVerificationMessageToLightLogin : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as VerificationNavigator).fromPictureVerificationMessageToLightLogin()
            }
        }
    }
}
