/*
 * Acts as a function of HomeState that fills the fragment's photo-verification warning card. It
 * asks the view model for the warning model for that state, then overrides the subtitle, action
 * text, card state and action with the values given at construction.
 */
package com.galvadex.lineadirecta.ui.home

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.widget.photo_verification_warning.WarningMessageModel

internal class HomeViewFragmentSetCardDataLambda(
    private val fragment: HomeViewFragment,
    private val button: Int?,
    private val descriptionFromServer: CharSequence,
    private val buttonListener: (() -> Unit)?
) : (HomeState) -> Unit {
    override fun invoke(state: HomeState) {
        // The policy's own verification type wins; only NO_VERIFICATION falls back to the
        // supplement's verification type.
        val verificationType =
            if (state.verificationType != PoliceModel.VerificationType.NO_VERIFICATION) {
                state.verificationType
            } else {
                state.supplementVerification.verificationType
            }

        // If vm is null or yields no model, setupWarningMessage receives null. A null button falls
        // back to R.string.understood, only SUCCESS maps to OK while every other type maps to
        // DEFAULT, and the action does nothing when buttonListener is null.
        fragment.setupWarningMessage(
            fragment.vm?.getPhotoVerificationWarningModel(fragment.requireContext(), state)?.copy(
                subtitle = descriptionFromServer.toString(),
                actionRes = button ?: R.string.understood,
                state = if (verificationType == PoliceModel.VerificationType.SUCCESS) {
                    WarningMessageModel.WarningState.OK
                } else {
                    WarningMessageModel.WarningState.DEFAULT
                },
                action = { buttonListener?.invoke() })
        )
    }
}
