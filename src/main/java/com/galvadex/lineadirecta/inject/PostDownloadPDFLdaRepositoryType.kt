/*
 * Type reference whose generic argument is LdaRepository, used when building the PDF download use
 * case.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository

import org.kodein.di.TypeReference

class PostDownloadPDFLdaRepositoryType : TypeReference<LdaRepository>()
