/*
 * Bank account model for a motor policy. Unlike the home variant, the caller supplies the policy
 * type, and the account carries its VehicleModel.
 */
package com.galvadex.lineadirecta.domain.model.bank

import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.VehicleModel

internal class MotorPoliceBankAccountModel(
    type: PoliceModel.Type,
    number: String,
    accountType: PoliceBankAccountModel.AccountType,
    val vehicleModel: VehicleModel
) : PoliceBankAccountModel(
    type = type,
    number = number,
    accountType = accountType
)
