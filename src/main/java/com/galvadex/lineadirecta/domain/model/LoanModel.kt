/*
 * Models a loan as one of three Serializable states: a lessor with only a name, an active loan
 * with a number and a Long expiration date, or a single inactive object.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

sealed class LoanModel : Serializable{

    class LoanLessorModel(
        val name : String
    ): LoanModel()

    class LoanActiveModel(
        val name: String,
        val number: String,
        val expirationDate: Long
    ): LoanModel()

    object LoanInactiveModel : LoanModel()

}
