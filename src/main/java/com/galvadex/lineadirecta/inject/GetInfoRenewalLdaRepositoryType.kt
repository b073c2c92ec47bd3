/*
 * Type reference whose generic argument is LdaRepository, used when resolving the renewal use
 * case's dependencies.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository

import org.kodein.di.TypeReference

class GetInfoRenewalLdaRepositoryType : TypeReference<LdaRepository>()
