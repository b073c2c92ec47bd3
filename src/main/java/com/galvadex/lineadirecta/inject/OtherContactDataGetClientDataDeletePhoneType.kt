/*
 * Holds GetClientDataDeletePhoneUseCase as its type argument, giving the container a type token
 * for it.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetClientDataDeletePhoneUseCase
import org.kodein.di.TypeReference

internal class OtherContactDataGetClientDataDeletePhoneType : TypeReference<GetClientDataDeletePhoneUseCase>()
