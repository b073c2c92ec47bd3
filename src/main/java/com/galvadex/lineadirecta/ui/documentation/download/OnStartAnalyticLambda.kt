/*
 * Fills the documentation analytics policy builder with the state's policy state code, id and
 * type, then returns that same policy. When the state has no policy, the builder is left untouched
 * and null is returned.
 */
package com.galvadex.lineadirecta.ui.documentation.download

import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel

object OnStartAnalyticLambda : (DocumentationDownloadState) -> PoliceModel? {

    override fun invoke(dataState: DocumentationDownloadState): PoliceModel? {
        return dataState.police?.also {
            // The builder is shared through AnalyticFeatureFactory, so these values stay set for
            // later analytics calls that read it.
            AnalyticFeatureFactory.Documentation.policeBuilder.apply {
                setPoliceActiveParam(AnalyticParameterModel.PoliceActive(it.stateCode))
                setPoliceIdParam(AnalyticParameterModel.PoliceID(it.id))
                setProductParam(AnalyticParameterModel.Product(it.type))
            }
        }
    }
}
