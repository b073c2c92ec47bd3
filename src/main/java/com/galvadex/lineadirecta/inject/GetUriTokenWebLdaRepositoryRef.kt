/*
 * Type reference used to resolve the LdaRepository for the web token URI.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import org.kodein.di.TypeReference

class GetUriTokenWebLdaRepositoryRef : TypeReference<LdaRepository>()
