/*
 * Type reference whose generic argument is LdaRepository, used when building the receipts download
 * use case.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository

import org.kodein.di.TypeReference

class PostDownloadReceiptsLdaRepositoryType : TypeReference<LdaRepository>()
