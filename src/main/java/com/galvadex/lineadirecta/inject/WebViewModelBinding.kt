/*
 * Creates a WebViewModel with the analytics use case from Kodein. Unlike the other binding
 * objects, its receiver is NoArgBindingKodein rather than NoArgSimpleBindingKodein, but it is cast
 * to DKodeinAware the same way.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.ui.home.web.WebViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

object WebViewModelBinding : Function1<NoArgBindingKodein<*>, WebViewModel> {

    override fun invoke(bindingKodein: NoArgBindingKodein<*>): WebViewModel {

        val logAnalyticsEventUseCase = (bindingKodein as DKodeinAware).dkodein.Instance(
            TT(WebViewLogAnalyticsEventUseCaseType()), null
        )

        return WebViewModel(logAnalyticsEventUseCase)
    }
}
