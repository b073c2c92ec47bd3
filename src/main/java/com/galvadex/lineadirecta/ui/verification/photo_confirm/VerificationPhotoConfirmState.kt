/*
 * Holds the data for the photo-confirm screen as a data class implementing EmaBaseState, with
 * defaults so that a no-argument constructor gives a usable state. The derived getters are
 * recomputed from screenType and model.type on every read and store nothing. The is* flags
 * classify the screen, requirements picks the checklist string resources for the photo kind, and
 * analyticScreenName builds the analytics name. Updates go through copy().
 * photoVerificationErrorList is a MutableList, so changing it in place affects every copy that
 * shares the same list.
 */
package com.galvadex.lineadirecta.ui.verification.photo_confirm

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.domain.model.VerificationVehiclePoliceModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.ui.verification.distributor.VerificationDistributorState
import com.galvadex.lineadirecta.ui.verification.form.VerificationFormState
import es.babel.easymvvm.core.state.EmaBaseState

/**
 * currentIntent starts at -1 and maxIntents at 0, so a fresh state has no counted attempt;
 * activeModel and resultBackend start true.
 */
data class VerificationPhotoConfirmState(
    val screenType: VerificationFormState.ScreenType? = null,
    val model: VerificationDistributorState.VerificationPhotoModel? = null,
    val verificationPoliceModel: VerificationVehiclePoliceModel = VerificationVehiclePoliceModel(),
    val photoVerificationInstructionsList: List<Int> = emptyList(),
    val activeModel: Boolean = true,
    val maxIntents: Int = 0,
    val currentIntent: Int = -1,
    val resultBackend: Boolean = true,
    val photoVerificationErrorList: MutableList<Int> = mutableListOf(),
    val pictureIntent: PictureIntentType = PictureIntentType.CAMERA,
) : EmaBaseState {

    /**
     * Both flags are false while screenType is null, which is the default.
     */
    val isInside: Boolean get() = (screenType == VerificationFormState.ScreenType.INSIDE)
    val isOutside: Boolean get() = (screenType == VerificationFormState.ScreenType.OUTSIDE)
    /**
     * Needs both an INSIDE screen and a DASHBOARD model type; a null model gives false.
     */
    val isDashboard: Boolean get() = isInside && (model?.type == VerificationDistributorState.VerificationPhotoModel.Inside.DASHBOARD)

    /**
     * A null model, or a type not matched below such as any documentation photo, yields an empty
     * list.
     */
    val requirements: List<Int>
        get() = when (model?.type) {
            // The four outside corner shots share one four-item checklist.
            VerificationDistributorState.VerificationPhotoModel.Outside.FRONT_RIGHT,
            VerificationDistributorState.VerificationPhotoModel.Outside.FRONT_LEFT,
            VerificationDistributorState.VerificationPhotoModel.Outside.BACK_LEFT,
            VerificationDistributorState.VerificationPhotoModel.Outside.BACK_RIGHT -> {
                listOf(
                    R.string.picture_verification_photo_confirm_all_visible,
                    R.string.picture_verification_photo_confirm_all_closed,
                    R.string.picture_verification_photo_confirm_enough_light,
                    R.string.picture_verification_photo_confirm_horizontal,
                )
            }
            VerificationDistributorState.VerificationPhotoModel.Inside.DASHBOARD -> {
                listOf(
                    R.string.photo_verification_requirement_inside_no_corners,
                    R.string.photo_verification_requirement_inside_complete,
                    R.string.photo_verification_requirement_inside_sharp,
                )
            }
            // ODOMETER gets two items, one of which reuses the attach-dialog string.
            VerificationDistributorState.VerificationPhotoModel.Inside.ODOMETER -> {
                listOf(
                    R.string.photo_verification_requirement_inside_turn_on_motor,
                    R.string.picture_verification_inside_attach_dialog_odometer,
                )
            }
            else -> emptyList()
        }

    /**
     * Always starts with the fixed prefix and appends a suffix chosen by screenType; for example,
     * OUTSIDE yields the prefix followed directly by the exterior suffix.
     */
    val analyticScreenName: AnalyticParameterModel.ScreenName
        get() = AnalyticParameterModel.ScreenName(
            buildString {
                append("_fotoverificacion_ValidarFotos_")
                append(
                    when (screenType) {
                        // A null or unlisted screenType falls to else and gets the same suffix as
                        // OUTSIDE.
                        VerificationFormState.ScreenType.OUTSIDE -> "_fotoverificacion_fotos_VehiculoExterior"
                        // For INSIDE, the prefix is followed directly by VehiculoInterior, without
                        // the leading segment that the other suffixes carry.
                        VerificationFormState.ScreenType.INSIDE -> "VehiculoInterior"
                        VerificationFormState.ScreenType.DOCUMENTATION -> "_fotoverificacion_fotos_Documentacion"
                        else -> "_fotoverificacion_fotos_VehiculoExterior"
                    }
                )
            }
        )

}
