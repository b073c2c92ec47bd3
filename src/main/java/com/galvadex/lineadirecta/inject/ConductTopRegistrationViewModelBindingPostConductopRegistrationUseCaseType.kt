/*
 * A named TypeReference subclass that lets TT key the lookup of PostConductopRegistrationUseCase
 * despite erasure.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.PostConductopRegistrationUseCase

import org.kodein.di.TypeReference

internal class ConductTopRegistrationViewModelBindingPostConductopRegistrationUseCaseType : TypeReference<PostConductopRegistrationUseCase>()
