/*
 * Holds the policy reference, renewal and variation sequence numbers, total amount, app, customer
 * identity and treatment code for a coupon request, all nullable strings defaulting to null.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class BeanSendCouponEciFromAppModel(
    var polRef: String? = null,
    var numsecRenov: String? = null,
    var numsecVar: String? = null,
    var totalAmount: String? = null,
    var currentApp: String? = null,
    var name: String? = null,
    var surname: String? = null,
    var email: String? = null,
    var treatmentCode: String? = null,
) : Serializable
