/*
 * Assembles a GetPromotionsCampaignUseCase from two container bindings, SessionRepository and
 * LdaRepository, which are fetched one after the other and handed to the constructor in that
 * order.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.repository.SessionRepository
import com.galvadex.lineadirecta.domain.usecase.GetPromotionsCampaignUseCase
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal object GetPromotionsCampaignUseCaseBinding :
    (NoArgBindingKodein<*>) -> GetPromotionsCampaignUseCase {
  override fun invoke(kodein: NoArgBindingKodein<*>): GetPromotionsCampaignUseCase {
    val sessionRepository: SessionRepository = kodein.instance()
    val ldaRepository: LdaRepository = kodein.instance()

    // Both repositories must be bound, because a missing one stops construction before this line
    // is reached.
    return GetPromotionsCampaignUseCase(sessionRepository, ldaRepository)
  }
}
