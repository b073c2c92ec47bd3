/*
 * Abstract serializable model of a policy record whose subclasses supply the constructor values;
 * its nested enums classify vehicle or home type, owner, state, company, product and verification
 * progress. Derived getters compare these enums, and verificationTypeOrSupplement merges the
 * policy's own verification state with that of a nested SupplementVerification. Instances can be
 * copied with clone, which makes a shallow copy.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

/**
 * Most fields are read-only, but numSecVar and numsecRenov are var, so they can be reassigned
 * after construction.
 */
abstract class PoliceModel(
    val isHiredCard: Boolean = false,
    val type: Type,
    val id: String,
    val date: Long,
    val dateVigor: String,
    val hourPol: String,
    val dateVencimiento: String,
    val showPaymentEffectiveDate: Boolean,
    val indRenew: Boolean,
    val product: TypePolice? = null,
    val descProduct: String,
    val numAccount: BankAccountModel,
    val indAvisonRenovacion: String,
    val ref: String,
    val state: String,
    val stateCode: StateCode,
    val stateCodeClean: String,
    val recibosRechazados: String,
    val urlImage: String,
    val company: Company = Company.LDA,
    val typeOwner: TypeOwner = TypeOwner.SELF,
    val payment: String,
    var numSecVar: String,
    var numsecRenov: String,
    val contract: String,
    val typePay: String,
    val claimPhotos: List<ClaimPhotos>,
    val pendingPhotos: List<String>,
    val supplementVerification: SupplementVerification = SupplementVerification(),
    val verificationType: VerificationType = VerificationType.NO_VERIFICATION,
    val supplementType: SupplementType? = SupplementType.CAR_CHANGE,
    val verificationStartDate: String = "",
    val userAcceptance: String? = "",
    val country: Country = Country.UNKNOWN,
    val verificationCode: String = "",
    val isAppointment: Boolean? = false,
    val maxPendingVerificationPhotoCount: Int = 0,
    val noRenewalMark: Boolean,
    val c3n3: C3N3Model = C3N3Model(),
    val hasPendingReceipts: Boolean = false
) : Serializable, Cloneable {
    enum class Type : Serializable {
        CAR,
        MOTORBIKE,
        HOME,
    }

    enum class TypeOwner : Serializable {
        SELF,
        COMPANY
    }

    enum class StateCode : Serializable {
        ACTIVE,
        CONTRACTED,
        PENDING_EVALUATION,
        PENDING_CANCELLATION,
        PENDING_DOCUMENTATION,
        INACTIVE,
    }

    enum class Company : Serializable {
        LDA,
        PENELOPE,
        APRECIO
    }

    enum class TypePolice : Serializable {
        CarThirdBasic,
        CarThirdPlus,
        CarAllRisk,
        CarAllRiskFranchise,
        CarThirdWindShield,
        BikeThirdPlus,
        BikeAllRickFranchise,
        BikeThirdBasicPlus
    }

    // This enum is not marked Serializable, but every Kotlin enum extends java.lang.Enum, which
    // already implements it.
    enum class SupplementType {
        COVERAGE_CHANGE,
        CAR_CHANGE
    }

    enum class VerificationType {
        NO_VERIFICATION,
        ENABLE_SOON,
        PENDING,
        RETRY,
        CLAIM,
        SUCCESS,
        FINISHED
    }

    enum class Country {
        SPAIN,
        UNKNOWN
    }

    enum class CarColor {
        WHITE, YELLOW, GOLD, RED, GREEN, BLUE, GRAY, SILVER, BLACK, OTHER
    }

    // The supplement's verification state takes precedence when one is active
    val verificationTypeOrSupplement: VerificationType
        get() = if (supplementVerification.verificationType != VerificationType.NO_VERIFICATION) {
            supplementVerification.verificationType
        } else {
            // Example: if the supplement reports RETRY and the policy reports SUCCESS, the result
            // is RETRY. If the supplement reports NO_VERIFICATION, the result is SUCCESS.
            verificationType
        }

    fun isMotorbike() = type == Type.MOTORBIKE
    fun isHome() = type == Type.HOME

    fun isLDA() = company == Company.LDA
    fun isPenelope() = company == Company.PENELOPE
    fun isAprecio() = company == Company.APRECIO

    fun isPendingEvaluation() = stateCode == StateCode.PENDING_EVALUATION
    fun isCompany() = typeOwner == TypeOwner.COMPANY

    // Each branch checks the company again. PENELOPE and LDA return indRenew, while APRECIO fails
    // the isPenelope test and so always returns false.
    fun isInRenewalPeriod(): Boolean = when (company) {
        Company.PENELOPE, Company.APRECIO -> if (isPenelope() && indRenew) true else false
        Company.LDA -> if (!isPenelope() && indRenew) true else false
    }

    // The visibility is widened to public. Object.clone copies fields shallowly, so the lists,
    // numAccount, supplementVerification and c3n3 stay shared with the original. Reassigning
    // numSecVar or numsecRenov on the copy leaves the original untouched.
    public override fun clone(): Any {
        return super.clone()
    }

    data class ClaimPhotos(
        val name: String = "",
        val reasons: List<String> = emptyList()
    ) : Serializable

    // With every default in place, this is an empty supplement whose NO_VERIFICATION state makes
    // verificationTypeOrSupplement fall back to the policy's own verificationType.
    data class SupplementVerification(
        val datePol: String = "",
        val hourPol: String = "",
        val brand: String = "",
        val model: String = "",
        val plate: String = "",
        val version: String = "",
        val carColor: CarColor = CarColor.WHITE,
        val productDescription: String = "",
        val coverages: List<String>? = emptyList(),
        val supplementType: SupplementType = SupplementType.CAR_CHANGE,
        val pendingPhotos: List<String> = emptyList(),
        val claimPhotos: List<ClaimPhotos> = emptyList(),
        val verificationType: VerificationType = VerificationType.NO_VERIFICATION,
        val image: String = "",
        val verificationCode: String = ""
    ) : Serializable

    // SUCCESS_CODE is not among the codes in SUPPLEMENT_VERIFICATION_ENABLED.
    companion object {
        const val SUCCESS_CODE = "03"
        val SUPPLEMENT_VERIFICATION_ENABLED = listOf("01", "02", "04")
    }
}
