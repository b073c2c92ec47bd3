/*
 * Type token that lets Kodein bind and resolve PostClientDataEditCloseBonusUseCase by its exact
 * type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.PostClientDataEditCloseBonusUseCase

import org.kodein.di.TypeReference

class PostClientDataEditCloseBonusUseCaseReference : TypeReference<PostClientDataEditCloseBonusUseCase>()
