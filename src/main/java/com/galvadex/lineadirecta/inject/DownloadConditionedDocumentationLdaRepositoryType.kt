/*
 * Type reference whose generic argument is LdaRepository, so Kodein can read the full type even
 * after erasure.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository

import org.kodein.di.TypeReference

class DownloadConditionedDocumentationLdaRepositoryType : TypeReference<LdaRepository>()
