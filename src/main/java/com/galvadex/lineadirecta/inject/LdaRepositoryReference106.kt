package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository

import org.kodein.di.TypeReference

/** Custom reference used when injecting LdaRepository implementations. */
class LdaRepositoryReference106 : TypeReference<LdaRepository>()
