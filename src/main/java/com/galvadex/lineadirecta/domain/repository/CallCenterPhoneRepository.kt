/*
 * Resolves the call centre phone number to show for a given policy company.
 */
package com.galvadex.lineadirecta.domain.repository

import com.galvadex.lineadirecta.domain.model.PoliceModel

interface CallCenterPhoneRepository {
    fun getNumber(company: PoliceModel.Company): String
}
