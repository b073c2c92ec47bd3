/*
 * Holds one client's personal, address, contact and policy data as an immutable serializable
 * record whose defaults allow an empty instance to be built. Its methods answer questions over the
 * policy list: whether there are any, whether all belong to a company owner, and which is the
 * latest revision for a reference. Nested enums fix the allowed values for personal fields.
 * Occupation ties each occupation to the jobs it admits.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class ClientModel(
    val role: Role = Role.OTHER,
    val document: String = "",
    val documentInd: String = "",
    val name: String = "",
    val surname: String = "",
    val surname2: String = "",
    val refPerson: String = "",
    val birthDate: Long = 0,
    val address: AddressModel = AddressModel(),
    val contact: ContactModel = ContactModel(),
    val budget: Float = 0f,
    val polices: List<PoliceModel> = emptyList(),
    val isEditable: Boolean = false,
    val gender: Gender = Gender.MALE,
    val occupationType: Occupation = Occupation.OTHERS_JOB,
    val job: Job = Job.ADMINISTRATIVE_ADMINISTRATION,
    val civilStatus: CivilStatus = CivilStatus.SINGLE,
    val licenseList: List<LicenseModel> = emptyList()
) : Serializable {
    /**
     * The any-check is needed because all() returns true on an empty list, so a client with no
     * policies gets false here rather than true.
     */
    fun onlyHasCompanyPolices(): Boolean =
        hasCompanyPolices() && polices.all { it.typeOwner == PoliceModel.TypeOwner.COMPANY }

    fun isTaker(): Boolean {
        return role == Role.TAKER
    }

    fun hasPolices(): Boolean =
        polices.isNotEmpty()

    private fun hasCompanyPolices() =
        polices.any { it.typeOwner == PoliceModel.TypeOwner.COMPANY }

    /**
     * Joins the three parts with single spaces even when some are empty, so a client with only
     * name "N" yields "N" followed by two trailing spaces.
     */
    fun getClientFullName(): String {
        return "$name $surname $surname2"
    }

    enum class CivilStatus{
        MARRIED,
        DIVORCED,
        SEPARATED,
        SINGLE,
        WIDOWER,
        COMMON_LAW
    }

    enum class Gender{
        FEMALE,
        MALE
    }

    /**
     * Each occupation lists the Job values valid for it; NOT_INFORMED_JOB appears in every list,
     * so it is a valid pick whatever the occupation.
     */
    enum class Occupation(val jobList: List<Job>) {
        OTHERS_JOB(
            listOf(
                Job.NOT_INFORMED_JOB,
                Job.ADMINISTRATIVE_OTHERS_JOB,
                Job.DIRECTIVE_OTHERS_JOB,
                Job.HOSTELRY_OTHERS_JOB,
                Job.COMMERCIAL_OTHERS_JOB,
                Job.NOT_ADMINISTRATIVE_OTHERS_JOB,
                Job.OPERATOR_OTHERS_JOB,
                Job.HIGHER_EDUCATION_OTHERS_JOB
            )
        ),
        ADMINISTRATION_JOB(
            listOf(
                Job.NOT_INFORMED_JOB,
                Job.ADMINISTRATIVE_ADMINISTRATION,
                Job.DIRECTIVE_ADMINISTRATION,
                Job.NOT_ADMINISTRATIVE_ADMINISTRATION
            )
        ),
        OWN_JOB(
            listOf(
                Job.NOT_INFORMED_JOB,
                Job.BUSINESSMAN_OWN_JOB,
                Job.DIRECTIVE_OWN_JOB,
                Job.HOSTELRY_OWN_JOB,
                Job.COMMERCIAL_OWN_JOB,
                Job.NOT_ADMINISTRATIVE_OWN_JOB,
                Job.HIGHER_EDUCATION_OWN_JOB,
                Job.PEDDLING_OWN_JOB
            )
        ),
        OTHER_SITUATION(
            listOf(
                Job.NOT_INFORMED_JOB,
                Job.ART_CULTURE_SPORTS,
                Job.UNEMPLOYED,
                Job.HOUSE_JOB,
                Job.RETIRED,
                Job.STUDENT,
                Job.UNIVERSITY_STUDENT,
                Job.PASTORAL_ACTIVITIES,
            )
        ),
        NOT_INFORMED(
            listOf(
                Job.NOT_INFORMED_JOB
            )
        )
    }

    enum class Job {
        // ADMINISTRATION_JOB
        ADMINISTRATIVE_ADMINISTRATION,
        DIRECTIVE_ADMINISTRATION,
        NOT_ADMINISTRATIVE_ADMINISTRATION,

        // OTHERS_JOB
        ADMINISTRATIVE_OTHERS_JOB,
        DIRECTIVE_OTHERS_JOB,
        HOSTELRY_OTHERS_JOB,
        COMMERCIAL_OTHERS_JOB,
        NOT_ADMINISTRATIVE_OTHERS_JOB,
        OPERATOR_OTHERS_JOB,
        HIGHER_EDUCATION_OTHERS_JOB,

        // OWN_JOB
        BUSINESSMAN_OWN_JOB,
        DIRECTIVE_OWN_JOB,
        HOSTELRY_OWN_JOB,
        COMMERCIAL_OWN_JOB,
        NOT_ADMINISTRATIVE_OWN_JOB,
        HIGHER_EDUCATION_OWN_JOB,
        PEDDLING_OWN_JOB,

        // OTHER_SITUATION
        ART_CULTURE_SPORTS,
        UNEMPLOYED,
        HOUSE_JOB,
        RETIRED,
        STUDENT,
        UNIVERSITY_STUDENT,
        PASTORAL_ACTIVITIES,

        NOT_INFORMED_JOB
    }

    /**
     * The value holds the count as text; the last entry covers ten or more with "10".
     */
    enum class Year(val value: String) {
        YEAR_ZERO("0"),
        YEAR_ONE("1"),
        YEAR_TWO("2"),
        YEAR_THREE("3"),
        YEAR_FOUR("4"),
        YEAR_FIVE("5"),
        YEAR_SIX("6"),
        YEAR_SEVEN("7"),
        YEAR_EIGHT("8"),
        YEAR_NINE("9"),
        YEAR_TEN_OR_MORE("10")
    }

    enum class License {
        LICENSE_A,
        LICENSE_A1,
        LICENSE_A2,
        LICENSE_B,
        LICENSE_L
    }

    /**
     * Among policies whose ref equals polRef, returns the one with the highest numSecVar read as
     * an integer, so "10" beats "2" where a string comparison would not. A non-numeric numSecVar
     * counts as 0, ties keep the first in list order, and no match returns null.
     */
    fun getLastPolice(polRef: String): PoliceModel? {
        return polices.filter { it.ref == polRef }.maxByOrNull { it.numSecVar.toIntOrNull() ?: 0 }
    }
}
