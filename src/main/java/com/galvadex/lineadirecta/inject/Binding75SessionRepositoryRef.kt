/*
 * Names the SessionRepository type as a Kodein type reference for container lookups.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.SessionRepository
import org.kodein.di.TypeReference

class Binding75SessionRepositoryRef : TypeReference<SessionRepository>()
