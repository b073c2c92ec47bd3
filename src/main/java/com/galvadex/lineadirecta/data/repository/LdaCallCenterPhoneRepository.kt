/*
 * Picks the phone number shown on error screens for each policy company. Only the LDA case reads
 * the assistance phone from PhoneListManager and hands it to ResourceManager. The other companies
 * get their number straight from ResourceManager.
 */
package com.galvadex.lineadirecta.data.repository

import com.galvadex.lineadirecta.domain.manager.PhoneListManager
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.PhoneListEnum
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.repository.CallCenterPhoneRepository

class LdaCallCenterPhoneRepository(
    private val resourceManager: ResourceManager,
    private val phoneListManager: PhoneListManager
) : CallCenterPhoneRepository {

    /**
     * This `when` is an expression over the enum with no `else`, so adding a company to
     * PoliceModel.Company will not compile until it gets a branch here.
     */
    override fun getNumber(company: PoliceModel.Company) = when (company) {
        PoliceModel.Company.LDA -> {
            val ldaPhone = phoneListManager.getPhone(PhoneListEnum.ASISTENCIA)
            resourceManager.getLDAErrorPhone(ldaPhone)
        }
        PoliceModel.Company.PENELOPE -> resourceManager.getPenelopeErrorPhone()
        PoliceModel.Company.APRECIO -> resourceManager.getAprecioErrorPhone()
    }
}
