/*
 * Holds the immutable UI state for editing a client's personal data: error flags for each field,
 * option lists for the pickers, and the values being edited in a nested model. The option lists
 * default to fixed sequences, except jobTypeOptions, which starts null. The nested model can
 * compare itself with a starting snapshot to tell whether the only change is a second surname
 * filled in where there was none.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.form

import com.galvadex.lineadirecta.domain.model.ClientModel
import com.galvadex.lineadirecta.domain.model.LicenseModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

/**
 * Every error flag defaults to false. licenseOptions is the only non-nullable option list; the
 * other lists are nullable so they can be replaced or cleared through copy.
 */
data class ClientDataEditPersonalState(
    val nameError: Boolean = false,
    val firstSurnameError: Boolean = false,
    val secondSurnameError: Boolean = false,
    val licenseTypeBError: Boolean = false,
    val licenseTypeAError: Boolean = false,
    val licenseTypeA1Error: Boolean = false,
    val licenseTypeA2Error: Boolean = false,
    val licenseTypeLError: Boolean = false,
    val employmentStatusOptions: List<ClientModel.Occupation>? = listOf(
        ClientModel.Occupation.NOT_INFORMED,
        ClientModel.Occupation.OTHERS_JOB,
        ClientModel.Occupation.ADMINISTRATION_JOB,
        ClientModel.Occupation.OWN_JOB,
        ClientModel.Occupation.OTHER_SITUATION,
    ),
    val jobTypeOptions: List<ClientModel.Job>? = null,
    val civilStatusOptions: List<ClientModel.CivilStatus>? = listOf(
        ClientModel.CivilStatus.MARRIED,
        ClientModel.CivilStatus.DIVORCED,
        ClientModel.CivilStatus.SEPARATED,
        ClientModel.CivilStatus.SINGLE,
        ClientModel.CivilStatus.WIDOWER,
        ClientModel.CivilStatus.COMMON_LAW
    ),
    val licenseOptions: List<ClientModel.Year> = listOf(
        ClientModel.Year.YEAR_ZERO,
        ClientModel.Year.YEAR_ONE,
        ClientModel.Year.YEAR_TWO,
        ClientModel.Year.YEAR_THREE,
        ClientModel.Year.YEAR_FOUR,
        ClientModel.Year.YEAR_FIVE,
        ClientModel.Year.YEAR_SIX,
        ClientModel.Year.YEAR_SEVEN,
        ClientModel.Year.YEAR_EIGHT,
        ClientModel.Year.YEAR_NINE,
        ClientModel.Year.YEAR_TEN_OR_MORE
    ),
    val editPersonalModel: EditPersonalModel = EditPersonalModel()
) : EmaBaseState {

    // Serializable, so Java serialization of an instance succeeds only if each non-transient field
    // value is serializable at runtime, including the ClientModel, PoliceModel and LicenseModel
    // values.
    data class EditPersonalModel(
        val clientModel: ClientModel = ClientModel(),
        val name: String = "",
        val firstSurname: String = "",
        val secondSurname: String = "",
        val birthDate: String = "",
        val occupationType: ClientModel.Occupation? = null,
        val jobType: ClientModel.Job? = null,
        val civilStatus: ClientModel.CivilStatus? = null,
        val gender: ClientModel.Gender = ClientModel.Gender.MALE,
        val policyList: List<PoliceModel> = listOf(),
        val idCardNumber: String = "",
        val licenseTypeB: ClientModel.Year? = null,
        val licenseTypeA: ClientModel.Year? = null,
        val licenseTypeA1: ClientModel.Year? = null,
        val licenseTypeA2: ClientModel.Year? = null,
        val licenseTypeL: ClientModel.Year? = null,
        val licenseList: List<LicenseModel> = listOf(),
    ) : Serializable {

        /**
         * toString returns only value, so anything that renders items through toString shows the
         * label, while code carries the underlying value. Serializing it requires the object held
         * in code to be serializable too.
         */
        data class SpinnerItem(val value: String, val code: Any) : Serializable {
            override fun toString(): String {
                return value
            }
        }

        // True only when both values are set and differ
        private fun compareField(currentField: Any?, startField: Any?) =
            startField != null && currentField != null && startField != currentField

        /**
         * Returns true when secondSurname went from empty to non-empty and no other compared field
         * differs. Because compareField ignores pairs where either side is null, a nullable field
         * going from null to a value does not block a true result. For example, a start of
         * secondSurname "" with a current "Ruiz" and jobType going from null to a value gives
         * true. idCardNumber, policyList, licenseList and clientModel are never compared.
         */
        fun onlySecondSurnameUpdated(startEditPersonalModel: EditPersonalModel): Boolean {
            return compareField(secondSurname, startEditPersonalModel.secondSurname)
                    && startEditPersonalModel.secondSurname.isEmpty()
                    && !compareField(name, startEditPersonalModel.name)
                    && !compareField(firstSurname, startEditPersonalModel.firstSurname)
                    && !compareField(birthDate, startEditPersonalModel.birthDate)
                    && !compareField(occupationType, startEditPersonalModel.occupationType)
                    && !compareField(jobType, startEditPersonalModel.jobType)
                    && !compareField(civilStatus, startEditPersonalModel.civilStatus)
                    && !compareField(gender, startEditPersonalModel.gender)
                    && !compareField(licenseTypeB, startEditPersonalModel.licenseTypeB)
                    && !compareField(licenseTypeA, startEditPersonalModel.licenseTypeA)
                    && !compareField(licenseTypeA1, startEditPersonalModel.licenseTypeA1)
                    && !compareField(licenseTypeA2, startEditPersonalModel.licenseTypeA2)
                    && !compareField(licenseTypeL, startEditPersonalModel.licenseTypeL)
        }
    }
}
