/*
 * Reducer that copies the cross-selling banner's url and type from the captured response into a
 * copy of the incoming HomeState. All other fields stay as they were.
 */
package com.galvadex.lineadirecta.ui.home

import com.galvadex.lineadirecta.domain.model.ResponseBannerCrossSellingModel

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

private class HomeViewModelGetDataBannerCrossSelling11(
    private val response: ResponseBannerCrossSellingModel
) : Lambda<HomeState>(1), Function1<HomeState, HomeState> {
    override fun invoke(receiver: HomeState): HomeState {
        return receiver.copy(
            urlBannerCrossSelling = response.url,
            typeBannerCrossSelling = response.type
        )
    }
}
