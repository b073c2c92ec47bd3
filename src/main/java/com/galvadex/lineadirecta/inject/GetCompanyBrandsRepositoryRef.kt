/*
 * Runtime type token for the LdaRepository that GetCompanyBrandsUseCase receives.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository

import org.kodein.di.TypeReference

internal class GetCompanyBrandsRepositoryRef : TypeReference<LdaRepository>()
