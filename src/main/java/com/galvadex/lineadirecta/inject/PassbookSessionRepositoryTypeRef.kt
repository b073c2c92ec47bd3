/*
 * Captures SessionRepository as a runtime type for GetSumaPassbookCodeUseCaseBinding's Kodein
 * lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.SessionRepository
import org.kodein.di.TypeReference

@Suppress("ClassName")
class PassbookSessionRepositoryTypeRef : TypeReference<SessionRepository>()
