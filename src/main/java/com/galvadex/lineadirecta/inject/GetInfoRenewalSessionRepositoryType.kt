/*
 * Type reference whose generic argument is SessionRepository, used when resolving the renewal use
 * case's dependencies.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.SessionRepository

import org.kodein.di.TypeReference

class GetInfoRenewalSessionRepositoryType : TypeReference<SessionRepository>()
