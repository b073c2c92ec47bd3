/*
 * Type reference whose generic argument is SessionRepository, used when building the poll-response
 * saving use case.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.SessionRepository

import org.kodein.di.TypeReference

class SavePollResponseSessionRepositoryType : TypeReference<SessionRepository>()
