/*
 * Type reference whose generic argument is LdaRepository, used when building the poll-response
 * saving use case.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository

import org.kodein.di.TypeReference

class SavePollResponseLdaRepositoryType : TypeReference<LdaRepository>()
