/*
 * Type reference used to resolve the SessionRepository for the web token URI.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.SessionRepository
import org.kodein.di.TypeReference

class GetUriTokenWebSessionRepositoryRef : TypeReference<SessionRepository>()
