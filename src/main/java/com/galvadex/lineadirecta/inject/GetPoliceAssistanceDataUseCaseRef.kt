/*
 * Named type reference for GetPoliceAssistanceDataUseCase, used by the tow selector police-vehicle
 * binding.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetPoliceAssistanceDataUseCase

import org.kodein.di.TypeReference

class GetPoliceAssistanceDataUseCaseRef : TypeReference<GetPoliceAssistanceDataUseCase>()
