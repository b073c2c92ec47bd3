/*
 * Creates a ReceiptsRefundViewModel by resolving a resource manager and the analytics use case
 * from a Kodein context. The object is itself the creation function for its binding.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.ui.receiptrefund.ReceiptsRefundViewModel
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

internal object ReceiptsRefundViewModelFactory :
        (NoArgSimpleBindingKodein<*>) -> ReceiptsRefundViewModel {

    override fun invoke(kodein: NoArgSimpleBindingKodein<*>): ReceiptsRefundViewModel {
        val manager: ResourceManager = kodein.instance()
        val logAnalyticsEventUseCase: LogAnalyticsEventUseCase = kodein.instance()
        // Order follows the constructor: manager first, then the logger.
        return ReceiptsRefundViewModel(manager, logAnalyticsEventUseCase)
    }
}
