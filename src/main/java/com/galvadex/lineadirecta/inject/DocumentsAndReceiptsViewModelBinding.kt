/*
 * Builds a DocumentsAndReceiptsViewModel when the container calls invoke. Invoke runs one private
 * factory, which resolves a LogAnalyticsEventUseCase from the binding context, and passes the
 * result to the constructor.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.ui.documentreceipt.DocumentsAndReceiptsViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object DocumentsAndReceiptsViewModelBinding : (NoArgBindingKodein<*>) ->
        DocumentsAndReceiptsViewModel {
  public override fun invoke(binding: NoArgBindingKodein<*>): DocumentsAndReceiptsViewModel {
    return DocumentsAndReceiptsViewModel(logAnalyticsEventUseCaseFactory.invoke(binding))
  }

  /**
   * The cast throws ClassCastException if the binding context is not DKodeinAware, and the null
   * argument asks for the untagged binding of this type.
   */
  private val logAnalyticsEventUseCaseFactory: (NoArgBindingKodein<*>) -> LogAnalyticsEventUseCase = { binding ->
        val instance = binding as DKodeinAware
          instance.dkodein.Instance(TT(object : TypeReference<LogAnalyticsEventUseCase>() {}), null)
      }
}
