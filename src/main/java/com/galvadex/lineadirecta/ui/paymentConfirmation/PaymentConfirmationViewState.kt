/*
 * Holds the data the payment confirmation screen shows: the confirmation type, policy, receipt,
 * renewal, bank and cross-selling banner data. The two functions derive display decisions from the
 * confirmation type alone, plus the banner URL for the banner check.
 */
package com.galvadex.lineadirecta.ui.paymentConfirmation

import com.galvadex.lineadirecta.domain.model.ManagementBankModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.ResponseListReceiptsModel
import com.galvadex.lineadirecta.domain.model.ResponseRenewalModel

import es.babel.easymvvm.core.state.EmaBaseState

/**
 * Every field has a default (null, an empty string or a new ManagementBankModel), so an empty
 * state can be built first and filled in later through copy.
 */
data class PaymentConfirmationViewState constructor(
   val paymentConfirmationType: PaymentConfirmationType? = null,
   val police: PoliceModel? = null,
   val receipt: ResponseListReceiptsModel? = null,
   val renewalDate: String = "",
   val address:String = "",
   val email:String = "",
   val coverageName:String = "",
   val responseRenewalModel: ResponseRenewalModel? = null,
   val bankData: ManagementBankModel = ManagementBankModel(),
   val urlBannerCrossSelling: String = "",
   val typeBannerCrossSelling: String = ""
   ): EmaBaseState {

   /**
    * A null type falls into the else branch and yields false.
    */
   fun showCrossSelling(): Boolean {
      return when(paymentConfirmationType) {
         PaymentConfirmationType.EDIT_BANK_ACCOUNT,
         PaymentConfirmationType.EDIT_PAYMENT_METHOD_ACCOUNT -> {
            // For these two edit types, an empty banner URL still hides the banner.
            urlBannerCrossSelling.isNotEmpty()
         }
         else -> false
      }
   }

   /**
    * True for the five listed inclusion types; any other type, or null, gives false.
    */
   fun isFromCoverage(): Boolean {
      return when(paymentConfirmationType) {
         PaymentConfirmationType.INCLUDE_ASSISTENCE_WARRANTY_ADDRESS_WITH_DESCRIPTION,
         PaymentConfirmationType.INCLUDE_ASSISTENCE_WARRANTY_EMAIL_WITH_DESCRIPTION,
         PaymentConfirmationType.INCLUDE_ASSISTENCE_WARRANTY_ADDRESS,
         PaymentConfirmationType.INCLUDE_ASSISTENCE_WARRANTY_EMAIL,
         PaymentConfirmationType.INCLUDE_MOBILE_PHONE_PROTECTION_COVERAGE -> true
         else -> false
      }
   }
}
