/*
 * Holds the report-detail form as one state that the view model replaces through copy on each
 * action. Neither manoeuvre selection has a default, so the view model must supply both. The
 * yes/no answers stay null until chosen and decide whether the continue button is enabled. images
 * starts with both slots present and null.
 */
package com.galvadex.lineadirecta.ui.reports.detail

import com.galvadex.lineadirecta.domain.model.DriverTypeModel
import com.galvadex.lineadirecta.domain.model.FriendlyTypeModel
import com.galvadex.lineadirecta.domain.model.LiableTypeModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.ResponsePoliceAssistanceDataModel
import com.galvadex.lineadirecta.domain.model.SpinnerTypeModel
import es.babel.easymvvm.core.state.EmaBaseState

data class ReportDetailState(
    val policeType: PoliceModel.Type = ResponsePoliceAssistanceDataModel().policeType,
    var spinnerOptions: List<SpinnerTypeModel> = emptyList(),

    val selectedLiable: LiableTypeModel? = null,
    val selectedOptionManoeuvre: SpinnerTypeModel,
    val selectedDriver: DriverTypeModel? = null,
    val selectedOptionManoeuvreOther: SpinnerTypeModel,
    val selectedFriendly: FriendlyTypeModel? = null,

    val images: HashMap<ImageTag, String?> = hashMapOf(Pair(ImageTag.IMAGE_1, null), Pair(ImageTag.IMAGE_2, null))
) : EmaBaseState {

    /**
     * Keys for the two picture slots.
     */
    enum class ImageTag { IMAGE_1, IMAGE_2 }
}
