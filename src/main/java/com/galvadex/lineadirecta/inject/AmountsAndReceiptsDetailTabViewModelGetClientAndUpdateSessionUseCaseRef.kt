/*
 * Type token for GetClientAndUpdateSessionUseCase; subclassing keeps the generic argument readable
 * at runtime.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetClientAndUpdateSessionUseCase
import org.kodein.di.TypeReference

class AmountsAndReceiptsDetailTabViewModelGetClientAndUpdateSessionUseCaseRef : TypeReference<GetClientAndUpdateSessionUseCase>()
