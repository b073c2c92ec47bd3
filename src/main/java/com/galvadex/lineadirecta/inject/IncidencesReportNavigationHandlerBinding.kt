/*
 * Builds an IncidencesReportNavigationHandler for Kodein from its single dependency, a
 * GetSinisterListUseCase taken from the container.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetSinisterListUseCase
import com.galvadex.lineadirecta.navigation.handlers.IncidencesReportNavigationHandler

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

/**
 * The declared type of the local val tells instance() what to resolve. Resolution fails here if
 * that use case is unbound.
 */
internal val incidencesReportNavigationHandlerBinding: NoArgSimpleBindingKodein<Any?>.() -> IncidencesReportNavigationHandler = {
    val getSinisterListUseCase: GetSinisterListUseCase = instance()

    IncidencesReportNavigationHandler(getSinisterListUseCase)
}
