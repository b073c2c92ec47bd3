/*
 * Subclassing TypeReference keeps LdaRepository as a runtime type for GetEmailHashUseCaseBinding's
 * Kodein lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository

import org.kodein.di.TypeReference

class GetEmailHashLdaRepositoryType : TypeReference<LdaRepository>()
