/*
 * Caches phone numbers keyed by PhoneListEnum, loaded in a coroutine from the use case for the
 * brand chosen by isPenelope. preparePhones starts a load only while the cache is empty. getPhone
 * reads the cache, starts a load when it is empty, and returns "" whenever the requested number is
 * not cached yet.
 */
package com.galvadex.lineadirecta.manager

import android.util.Log

import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.domain.manager.PhoneListManager
import com.galvadex.lineadirecta.domain.model.PhoneListEnum
import com.galvadex.lineadirecta.domain.usecase.GetListPhonesUseCase

import es.babel.easymvvm.core.concurrency.ConcurrencyManager

class PhonesServiceManager(
        private val concurrencyManager: ConcurrencyManager,
        private val getListPhonesUseCase: GetListPhonesUseCase
) : PhoneListManager {

    /**
     * Written from the loading coroutine and read by getPhone; it only grows, so once any entry is
     * present no new load starts.
     */
    private var phoneHash = hashMapOf<PhoneListEnum, String>()

    override fun getPhone(input: PhoneListEnum): String {
        var result = ""
        try {
            // The lookup follows preparePhones straight away, so on a first call the number is
            // usually not there yet. checkNotNull then throws, and the empty catch leaves result
            // as "".
            if (phoneHash.isEmpty()) {
                preparePhones()
                result = checkNotNull(phoneHash[input])
            } else {
                result = checkNotNull(phoneHash[input])
            }
        } catch (exception: Exception) { }
        return result
    }

    override fun preparePhones() {
        // Two calls made before the first load adds an entry each launch their own load.
        if (phoneHash.isNullOrEmpty()) {
            concurrencyManager.launch {
                try {
                    val brand = if (isPenelope()) "PenelopeSeguros" else "LineaDirecta"
                    val phones = getListPhonesUseCase.execute(brand)

                    phones.listPhones.forEach {
                        try {
                            // A title must equal an enum constant's name exactly. Any other title
                            // throws, is logged, and is skipped, while the remaining entries are
                            // still added.
                            phoneHash[PhoneListEnum.valueOf(it.title)] = it.phone
                        } catch (e: IllegalArgumentException) {
                            Log.e(PhonesServiceManager::class.java.toString(), "INVALID enum value: $e")
                        }
                    }
                } catch (e: Exception) {
                    // Any other failure cancels every pending task on this concurrency manager and
                    // keeps whatever entries were already added.
                    concurrencyManager.cancelPendingTasks()
                }
            }
        }
    }
}
