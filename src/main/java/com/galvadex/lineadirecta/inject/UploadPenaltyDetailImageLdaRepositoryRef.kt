/*
 * Type reference that lets the penalty detail image upload resolve an LdaRepository.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import org.kodein.di.TypeReference

class UploadPenaltyDetailImageLdaRepositoryRef : TypeReference<LdaRepository>()
