/*
 * Type token that lets Kodein resolve SessionRepository by its full type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.SessionRepository
import org.kodein.di.TypeReference

class SessionRepositoryTypeReference : TypeReference<SessionRepository>()
