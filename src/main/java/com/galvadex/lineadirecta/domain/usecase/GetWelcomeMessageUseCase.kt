/*
 * Picks a greeting from the current hour on the device clock and returns the matching text from
 * ResourceManager, running on the IO dispatcher.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.manager.ResourceManager
import es.babel.easymvvm.core.concurrency.AsyncManager
import es.babel.easymvvm.core.usecase.EmaUseCase
import java.util.Calendar
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class GetWelcomeMessageUseCase(
    concurrencyManager: AsyncManager,
    private val resourceManager: ResourceManager
) : EmaUseCase<Unit, String>() {
    override suspend fun useCaseFunction(input: Unit): String {
        // HOUR_OF_DAY runs 0..23 in the default time zone, so hours 19 through 5 all reach the
        // last branch: 18 gives afternoon and 5 gives night.
        val hours = Calendar.getInstance()[Calendar.HOUR_OF_DAY]
        return if (hours in 6..11) {
            resourceManager.getGoodMorning()
        } else if (hours in 12..18) {
            resourceManager.getGoodAfternoon()
        } else {
            resourceManager.getGoodNight()
        }
    }

    override val dispatcher: CoroutineDispatcher get() = Dispatchers.IO
}
