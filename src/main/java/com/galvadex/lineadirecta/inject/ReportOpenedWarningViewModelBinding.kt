/*
 * Builds a ReportOpenedWarningViewModel from seven untagged bindings fetched through the direct
 * Kodein, naming each type with an anonymous TypeReference subclass in place of a named class.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.handlers.HandlerReportObject
import com.galvadex.lineadirecta.domain.handlers.HandlerStates
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.usecase.GetListReceiptsUseCase
import com.galvadex.lineadirecta.domain.usecase.GetUriTokenWebUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.OpenReportUseCase
import com.galvadex.lineadirecta.ui.reports.opened.ReportOpenedWarningViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * Serves as the factory function handed to a Kodein binding; each call runs the constructor and so
 * builds a new view model.
 */
internal object ReportOpenedWarningViewModelBinding : (NoArgSimpleBindingKodein<*>) -> ReportOpenedWarningViewModel {
	override fun invoke(kodein: NoArgSimpleBindingKodein<*>): ReportOpenedWarningViewModel {
		// Throws ClassCastException when the context is not DKodeinAware, before any dependency is
		// fetched.
		val aware = kodein as DKodeinAware

		// Each empty object body makes a fresh anonymous subclass so the generic argument survives
		// erasure; lookups run in argument order, so the first missing binding stops construction
		// before later ones are fetched.
		return ReportOpenedWarningViewModel(aware.dkodein.Instance(TT(object : TypeReference<LogAnalyticsEventUseCase>() {}), null), aware.dkodein.Instance(TT(object : TypeReference<ResourceManager>() {}), null), aware.dkodein.Instance(TT(object : TypeReference<HandlerReportObject>() {}), null), aware.dkodein.Instance(TT(object : TypeReference<OpenReportUseCase>() {}), null),
		                                    aware.dkodein.Instance(TT(object : TypeReference<GetUriTokenWebUseCase>() {}), null), aware.dkodein.Instance(TT(object : TypeReference<GetListReceiptsUseCase>() {}), null), aware.dkodein.Instance(TT(object : TypeReference<HandlerStates>() {}), null))
	}
}
