/*
 * Type token for LdaRepository, the repository the documentation download use case needs.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository

import org.kodein.di.TypeReference

class DocumentationDownloadLdaRepositoryRef : TypeReference<LdaRepository>()
