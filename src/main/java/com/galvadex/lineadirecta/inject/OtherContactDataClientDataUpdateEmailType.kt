/*
 * Holds ClientDataUpdateEmailUseCase as its type argument so the container can look that type up.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.ClientDataUpdateEmailUseCase
import org.kodein.di.TypeReference

internal class OtherContactDataClientDataUpdateEmailType : TypeReference<ClientDataUpdateEmailUseCase>()
