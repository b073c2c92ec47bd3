/*
 * Holds a client record as received from the network layer, with every property nullable, and
 * translates coded strings into ClientModel enums. The nested enums Job, CivilState and
 * OccupationType hold the raw codes. Each matching String? extension function compares the string
 * with those codes and returns the domain value, or a default for null or unknown input. Because
 * the extensions are declared inside the class, they can be called only where a ClientModelLdaApi
 * instance is in scope as receiver, such as within its own members or a with block. The companion
 * object supplies constants, among them the editable flags read by parseEditable.
 */
package com.galvadex.lineadirecta.data.net.model.client

import com.galvadex.lineadirecta.domain.model.ClientModel

/**
 * Several properties are typed Any? or List<Any>?, so their contents carry no shape here. The
 * policy lists use Polizas or PolizasMotor, and salListadoCarnet uses Carnet.
 */
data class ClientModelLdaApi(
    val apellido1: String?,
    val apellido2: String?,
    val beanNotificacion: BeanNotificacion?,
    val clienteLogado: Boolean?,
    val documento: String?,
    val fechaNacimiento: String?,
    val indDocumento: String?,
    val indSitu: String?,
    val nombre: String?,
    val polizas: List<Polizas>?,
    val polizasActivas: List<Polizas>?,
    val polizaSeleccionada: Any?,
    val polizasCoches: List<Polizas>?,
    val polizasEmpresas: List<Polizas>?,
    val polizasHogar: List<Polizas>?,
    val polizasMotos: List<Polizas>?,
    val polizasOtras: List<Polizas>?,
    val refPersona: String?,
    val rolePrincipal: String?,
    val usuario: String?,
    val avisos: Any?,
    val cotizacionPoliza: Any?,
    val dgsActivo: Any?,
    val idPrincipal: String?,
    val indPass: Any?,
    val mapaVariablesNegocio: MapaVariablesNegocio?,
    val polizasEmpresa: List<Any>?,
    val polizasMotor: List<PolizasMotor>?,
    val salIndCondTom: String?,
    val salIndSexo: String?,
    val salTipoOcupacion: String?,
    val salCodOcupacion: String?,
    val salTipoEstado: String?,
    val salListadoCarnet: List<Carnet>?

) {
    /**
     * Raw job codes. Each non-empty code begins with one of the four OccupationType prefixes; for
     * example "CPVAM" starts with "CP" and "OSJUB" starts with "OS".
     */
    enum class Job(val value: String) {
        JOB_ADMINISTRATIVE_ADMINISTRATION("ADADM"),
        JOB_DIRECTIVE_ADMINISTRATION("ADDIR"),
        JOB_NOT_ADMINISTRATIVE_ADMINISTRATION("ADNAD"),
        JOB_ADMINISTRATIVE_OTHERS_JOB("CAADM"),
        JOB_DIRECTIVE_OTHERS_JOB("CADIR"),
        JOB_HOSTELRY_OTHERS_JOB("CAHOS"),
        JOB_COMMERCIAL_OTHERS_JOB("CAIAL"),
        JOB_NOT_ADMINISTRATIVE_OTHERS_JOB("CANAD"),
        JOB_OPERATOR_OTHERS_JOB("CAOPE"),
        JOB_HIGHER_EDUCATION_OTHERS_JOB("CAPES"),
        JOB_BUSINESSMAN_OWN_JOB("CPCOM"),
        JOB_DIRECTIVE_OWN_JOB("CPDIR"),
        JOB_HOSTELRY_OWN_JOB("CPHOS"),
        JOB_COMMERCIAL_OWN_JOB("CPIAL"),
        JOB_NOT_ADMINISTRATIVE_OWN_JOB("CPNAD"),
        JOB_HIGHER_EDUCATION_OWN_JOB("CPPES"),
        JOB_PEDDLING_OWN_JOB("CPVAM"),
        JOB_ART_CULTURE_SPORTS("OSACD"),
        JOB_UNEMPLOYED("OSDES"),
        JOB_HOUSE_JOB("OSDOM"),
        JOB_STUDENT("OSESNU"),
        JOB_UNIVERSITY_STUDENT("OSEST"),
        JOB_RETIRED("OSJUB"),
        JOB_PASTORAL_ACTIVITIES("OSPAS"),
        /**
         * parseJob has no branch for this empty code, so "" reaches the else branch and gives the
         * same NOT_INFORMED_JOB result as null.
         */
        JOB_NOT_INFORMED("");
    }

    /**
     * Matching is exact and case-sensitive against each Job value. "OSDES" gives UNEMPLOYED, while
     * "osdes", " OSDES" and null all give NOT_INFORMED_JOB.
     */
    fun String?.parseJob(): ClientModel.Job {
        return when (this) {
            Job.JOB_ADMINISTRATIVE_ADMINISTRATION.value -> ClientModel.Job.ADMINISTRATIVE_ADMINISTRATION
            Job.JOB_DIRECTIVE_ADMINISTRATION.value -> ClientModel.Job.DIRECTIVE_ADMINISTRATION
            Job.JOB_NOT_ADMINISTRATIVE_ADMINISTRATION.value -> ClientModel.Job.NOT_ADMINISTRATIVE_ADMINISTRATION
            Job.JOB_ADMINISTRATIVE_OTHERS_JOB.value -> ClientModel.Job.ADMINISTRATIVE_OTHERS_JOB
            Job.JOB_DIRECTIVE_OTHERS_JOB.value -> ClientModel.Job.DIRECTIVE_OTHERS_JOB
            Job.JOB_HOSTELRY_OTHERS_JOB.value -> ClientModel.Job.HOSTELRY_OTHERS_JOB
            Job.JOB_COMMERCIAL_OTHERS_JOB.value -> ClientModel.Job.COMMERCIAL_OTHERS_JOB
            Job.JOB_NOT_ADMINISTRATIVE_OTHERS_JOB.value -> ClientModel.Job.NOT_ADMINISTRATIVE_OTHERS_JOB
            Job.JOB_OPERATOR_OTHERS_JOB.value -> ClientModel.Job.OPERATOR_OTHERS_JOB
            Job.JOB_HIGHER_EDUCATION_OTHERS_JOB.value -> ClientModel.Job.HIGHER_EDUCATION_OTHERS_JOB
            Job.JOB_BUSINESSMAN_OWN_JOB.value -> ClientModel.Job.BUSINESSMAN_OWN_JOB
            Job.JOB_DIRECTIVE_OWN_JOB.value -> ClientModel.Job.DIRECTIVE_OWN_JOB
            Job.JOB_HOSTELRY_OWN_JOB.value -> ClientModel.Job.HOSTELRY_OWN_JOB
            Job.JOB_COMMERCIAL_OWN_JOB.value -> ClientModel.Job.COMMERCIAL_OWN_JOB
            Job.JOB_NOT_ADMINISTRATIVE_OWN_JOB.value -> ClientModel.Job.NOT_ADMINISTRATIVE_OWN_JOB
            Job.JOB_HIGHER_EDUCATION_OWN_JOB.value -> ClientModel.Job.HIGHER_EDUCATION_OWN_JOB
            Job.JOB_PEDDLING_OWN_JOB.value -> ClientModel.Job.PEDDLING_OWN_JOB
            Job.JOB_ART_CULTURE_SPORTS.value -> ClientModel.Job.ART_CULTURE_SPORTS
            Job.JOB_UNEMPLOYED.value -> ClientModel.Job.UNEMPLOYED
            Job.JOB_STUDENT.value -> ClientModel.Job.STUDENT
            Job.JOB_UNIVERSITY_STUDENT.value -> ClientModel.Job.UNIVERSITY_STUDENT
            Job.JOB_PASTORAL_ACTIVITIES.value -> ClientModel.Job.PASTORAL_ACTIVITIES
            Job.JOB_HOUSE_JOB.value -> ClientModel.Job.HOUSE_JOB
            Job.JOB_RETIRED.value -> ClientModel.Job.RETIRED
            else -> ClientModel.Job.NOT_INFORMED_JOB
        }
    }

    /**
     * Codes are two-digit strings. "06" has no entry, so parseCivilStatus maps it through its
     * fallback like any other unknown value.
     */
    enum class CivilState(val value: String) {
        CIVIL_STATE_MARRIED("01"),
        CIVIL_STATE_DIVORCED("02"),
        CIVIL_STATE_SEPARATED("03"),
        CIVIL_STATE_SINGLE("04"),
        CIVIL_STATE_WIDOWER("05"),
        CIVIL_STATE_COMMON_LAW("07"),
    }

    // Unknown or missing codes fall back to single
    fun String?.parseCivilStatus(): ClientModel.CivilStatus {
        // The comparison is on the whole string, so "1" and "001" do not match "01" and also fall
        // back.
        return when (this) {
            CivilState.CIVIL_STATE_MARRIED.value -> ClientModel.CivilStatus.MARRIED
            CivilState.CIVIL_STATE_DIVORCED.value -> ClientModel.CivilStatus.DIVORCED
            CivilState.CIVIL_STATE_SEPARATED.value -> ClientModel.CivilStatus.SEPARATED
            CivilState.CIVIL_STATE_SINGLE.value -> ClientModel.CivilStatus.SINGLE
            CivilState.CIVIL_STATE_WIDOWER.value -> ClientModel.CivilStatus.WIDOWER
            CivilState.CIVIL_STATE_COMMON_LAW.value -> ClientModel.CivilStatus.COMMON_LAW
            else -> ClientModel.CivilStatus.SINGLE
        }
    }

    /**
     * Shared constants. GENDER_MALE and GENDER_FEMALE are single-letter codes, and the EDITABLE
     * pair is what parseEditable compares against.
     */
    companion object {
        /**
         * Integer constants from zero to ten, each equal to the number in its name.
         */
        const val LICENSE_YEAR_ZERO = 0
        const val LICENSE_YEAR_ONE = 1
        const val LICENSE_YEAR_TWO = 2
        const val LICENSE_YEAR_THREE = 3
        const val LICENSE_YEAR_FOUR = 4
        const val LICENSE_YEAR_FIVE = 5
        const val LICENSE_YEAR_SIX = 6
        const val LICENSE_YEAR_SEVEN = 7
        const val LICENSE_YEAR_EIGHT = 8
        const val LICENSE_YEAR_NINE = 9
        const val LICENSE_YEAR_TEN = 10
        const val GENDER_MALE = "H"
        const val GENDER_FEMALE = "M"
        const val EDITABLE_YES = "S"
        const val EDITABLE_NO = "N"
    }


    /**
     * Two-letter category codes, which are also the first two characters of the Job codes in the
     * same group.
     */
    enum class OccupationType(val value: String) {
        OCCUPATION_TYPE_OTHERS_JOB("CA"),
        OCCUPATION_TYPE_ADMINISTRATION_JOB("AD"),
        OCCUPATION_TYPE_OWN_JOB("CP"),
        OCCUPATION_TYPE_OTHER_SITUATION("OS")
    }

    /**
     * Only an exact two-letter code matches. Passing a full job code such as "ADADM" returns
     * NOT_INFORMED rather than ADMINISTRATION_JOB, because "ADADM" is not equal to "AD".
     */
    fun String?.parseOccupationType(): ClientModel.Occupation {
        return when (this) {
            OccupationType.OCCUPATION_TYPE_OTHERS_JOB.value -> ClientModel.Occupation.OTHERS_JOB
            OccupationType.OCCUPATION_TYPE_ADMINISTRATION_JOB.value -> ClientModel.Occupation.ADMINISTRATION_JOB
            OccupationType.OCCUPATION_TYPE_OWN_JOB.value -> ClientModel.Occupation.OWN_JOB
            OccupationType.OCCUPATION_TYPE_OTHER_SITUATION.value -> ClientModel.Occupation.OTHER_SITUATION
            else -> ClientModel.Occupation.NOT_INFORMED
        }
    }

    // Only "S" means editable; anything else, including null, is not
    fun String?.parseEditable(): Boolean {
        // The comparison is case-sensitive, so "s" returns false, as do "N", "" and null.
        return when (this) {
            EDITABLE_YES -> true
            EDITABLE_NO -> false
            else -> false
        }
    }
}
