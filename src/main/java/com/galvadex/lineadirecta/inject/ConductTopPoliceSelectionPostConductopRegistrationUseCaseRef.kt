/*
 * Type token for PostConductopRegistrationUseCase, the registration use case handed to the police
 * selection view model.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.PostConductopRegistrationUseCase

import org.kodein.di.TypeReference

class ConductTopPoliceSelectionPostConductopRegistrationUseCaseRef :
    TypeReference<PostConductopRegistrationUseCase>()
