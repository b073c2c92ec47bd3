/*
 * Creates a BannerCrossSellingCase backed by the LdaRepository bound in the Kodein container.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.usecase.BannerCrossSellingCase
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

/**
 * The repository lookup happens when this binding runs, so LdaRepository must be bound by then.
 */
internal val BannerCrossSellingCaseBinding: NoArgBindingKodein<Any>.() -> BannerCrossSellingCase = {
    BannerCrossSellingCase(instance<LdaRepository>())
}
