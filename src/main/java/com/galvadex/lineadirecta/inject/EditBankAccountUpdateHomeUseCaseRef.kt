/*
 * Names UpdateHomeUseCase as a TypeReference for EditBankAccountViewModelFactory to resolve.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.UpdateHomeUseCase
import org.kodein.di.TypeReference

class EditBankAccountUpdateHomeUseCaseRef : TypeReference<UpdateHomeUseCase>() {

}
