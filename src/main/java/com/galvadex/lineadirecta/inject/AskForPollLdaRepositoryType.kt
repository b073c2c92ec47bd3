/*
 * Type reference that carries LdaRepository as its generic argument, for Kodein lookups made for
 * the poll use case.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository

import org.kodein.di.TypeReference

class AskForPollLdaRepositoryType : TypeReference<LdaRepository>()
