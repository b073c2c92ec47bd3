/*
 * Groups a Long session value with three strings; as a plain class, instances compare by identity.
 */
package com.galvadex.lineadirecta.domain.model

class RequestManagementHomeModel(
    val sessionDate: Long,
    val numsecRenov: String,
    val numsecVar: String,
    val refInsurance: String

)
