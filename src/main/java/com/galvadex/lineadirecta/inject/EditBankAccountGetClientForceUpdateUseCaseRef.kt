/*
 * Names GetClientForceUpdateUseCase as a TypeReference, the key that
 * EditBankAccountViewModelFactory turns into a TypeToken.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetClientForceUpdateUseCase
import org.kodein.di.TypeReference

class EditBankAccountGetClientForceUpdateUseCaseRef : TypeReference<GetClientForceUpdateUseCase>() {

}
