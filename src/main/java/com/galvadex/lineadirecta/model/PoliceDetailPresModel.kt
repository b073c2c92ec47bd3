/*
 * Holds the read-only fields shared by policy detail presentation models; being abstract, it is
 * created only through subclasses such as PoliceDetailMotorPresModel, which supply every value.
 */
package com.galvadex.lineadirecta.model

import com.galvadex.lineadirecta.domain.model.PoliceModel.StateCode
import com.galvadex.lineadirecta.domain.model.PoliceModel.SupplementVerification
import com.galvadex.lineadirecta.domain.model.PoliceModel.Type
import com.galvadex.lineadirecta.domain.model.PoliceModel.TypePolice
import java.io.Serializable

/**
 * Writing an instance with Java serialization succeeds only when each non-null property's type is
 * serializable too. As a plain class rather than a data class, equality is by reference.
 */
abstract class PoliceDetailPresModel(val title: String?,
                                     val model: String?,
                                     val subtitle: String,
                                     val product: TypePolice? = null,
                                     val descProduct: String,
                                     val date: String,
                                     val showPaymentEffectiveDate: Boolean,
                                     val ref: String,
                                     val payment: String,
                                     val stateCode: StateCode,
                                     val state: String,
                                     val type: Type,
                                     val urlImage: String,
                                     val supplementVerification: SupplementVerification?) : Serializable
