/*
 * Captures the generic type LdaRepository so that PostSumaDocuSignUseCaseProvider can build a type
 * token for it.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository

import org.kodein.di.TypeReference

internal class PostSumaDocuSignLdaRepositoryType : TypeReference<LdaRepository>()
