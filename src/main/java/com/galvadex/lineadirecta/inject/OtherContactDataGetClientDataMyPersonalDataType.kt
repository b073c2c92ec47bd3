/*
 * Captures GetClientDataMyPersonalDataUseCase in its supertype so OtherContactDataViewModelBinding
 * can resolve that type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetClientDataMyPersonalDataUseCase
import org.kodein.di.TypeReference

internal class OtherContactDataGetClientDataMyPersonalDataType : TypeReference<GetClientDataMyPersonalDataUseCase>()
