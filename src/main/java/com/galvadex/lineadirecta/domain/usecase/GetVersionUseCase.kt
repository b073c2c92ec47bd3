/*
 * Returns the version model from the version manager. It takes Unit because it needs no input.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.manager.VersionManager
import com.galvadex.lineadirecta.domain.model.VersionModel
import es.babel.easymvvm.core.usecase.EmaUseCase

class GetVersionUseCase(private val versionManager: VersionManager): EmaUseCase<Unit, VersionModel>() {
    override suspend fun useCaseFunction(input: Unit): VersionModel = versionManager.getVersion()
}
