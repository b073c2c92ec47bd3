/*
 * Builds a GetCallCenterUseCase around the CallCenterPhoneRepository resolved from the Kodein
 * container, the only binding this factory depends on.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.CallCenterPhoneRepository
import com.galvadex.lineadirecta.domain.usecase.GetCallCenterUseCase
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal object GetCallCenterUseCaseBinding : (NoArgBindingKodein<*>) -> GetCallCenterUseCase {
  override fun invoke(kodein: NoArgBindingKodein<*>): GetCallCenterUseCase {
    // The explicit type tells the generic instance() which binding to fetch.
    val repository: CallCenterPhoneRepository = kodein.instance()

    return GetCallCenterUseCase(repository)
  }
}
