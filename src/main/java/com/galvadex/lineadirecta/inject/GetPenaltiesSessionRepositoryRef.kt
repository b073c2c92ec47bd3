/*
 * Type reference that lets the penalties use case resolve a SessionRepository.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.SessionRepository
import org.kodein.di.TypeReference

class GetPenaltiesSessionRepositoryRef : TypeReference<SessionRepository>()
