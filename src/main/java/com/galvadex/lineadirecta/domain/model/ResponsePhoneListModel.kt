/*
 * Wraps a list of PhoneModel entries, which callers must always pass because it has no default.
 */
package com.galvadex.lineadirecta.domain.model

data class ResponsePhoneListModel(val listPhones: List<PhoneModel>)
