/*
 * Prepares the phone list and maps a PhoneListEnum key to a non-null string.
 */
package com.galvadex.lineadirecta.domain.manager

import com.galvadex.lineadirecta.domain.model.PhoneListEnum

interface PhoneListManager {
    fun preparePhones()
    fun getPhone(input: PhoneListEnum): String
}
