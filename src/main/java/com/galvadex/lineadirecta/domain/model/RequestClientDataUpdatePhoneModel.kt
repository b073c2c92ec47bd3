/*
 * Phone-update request carrying a free-form string type alongside a required enum kind of phone.
 */
package com.galvadex.lineadirecta.domain.model

data class RequestClientDataUpdatePhoneModel(val type: String?,
                                             val typePhone: PhoneType,
                                             val prefixCountry: String?,
                                             val typeContact: String?,
                                             val value: String?,
                                             val state: String?,
                                             val numSec: String?) {
    /**
     * Only these two kinds exist, and typePhone is the one non-nullable field, so every caller
     * must pick one explicitly.
     */
    enum class PhoneType{MOBILE_PHONE_TYPE, HOME_PHONE_TYPE
    }
}
