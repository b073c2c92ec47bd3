/*
 * Each subclass turns one typed input into a fixed analytics key and a string value, so callers
 * can read any parameter through the same key and value pair. Values are computed in getters on
 * every read rather than stored, mapping enums to codes or words and normalizing free text.
 * Because the class is sealed, all parameter kinds are declared in this file.
 */
package com.galvadex.lineadirecta.domain.model.analytics

import com.galvadex.lineadirecta.domain.model.EnvironmentCompileType
import com.galvadex.lineadirecta.domain.model.PoliceModel
import java.io.Serializable

sealed class AnalyticParameterModel : Serializable {
    abstract val key: String
    abstract val value: String

    class PoliceID(private val policeId: String) : AnalyticParameterModel() {
        override val value: String
            get() = policeId
        override val key: String
            get() = "id_poliza"
    }

    class Product(private val product: PoliceModel.Type) : AnalyticParameterModel() {
        /**
         * The when has no else branch, so it must cover every PoliceModel.Type, and a new type
         * fails compilation until it gets a word here.
         */
        override val value: String
            get() = when (product) {
                PoliceModel.Type.CAR -> "coche"
                PoliceModel.Type.MOTORBIKE -> "moto"
                PoliceModel.Type.HOME -> "hogar"
            }
        override val key: String
            get() = "producto"
    }

    class ScreenName(private val screenName: String) : AnalyticParameterModel() {
        override val value: String
            get() = this.screenName
        override val key: String
            get() = "screenName"

    }

    class SendHash(private val sendHash: Boolean) : AnalyticParameterModel() {
        override val value: String
            get() = this.sendHash.toString()
        override val key: String
            get() = "Hash"

    }
    class ReportType(private val reportType: String) : AnalyticParameterModel() {
        override val value: String
            get() = this.reportType
        override val key: String
            get() = "tipoParte"

    }

    class EventLabel(private val eventLabel: String) : AnalyticParameterModel() {
        /**
         * The label is normalized again on every read, not once at construction.
         */
        override val value: String
            get() = replaceSpecialCharacters(this.eventLabel)

        // Joins the words capitalized and replaces accented letters and ñ with plain ones
        private fun replaceSpecialCharacters(itemText: String): String {
            var s = ""
            // Example: "mi póliza año" splits into three words, joins as "MiPólizaAño", then
            // becomes "MiPolizaAno"; only lowercase accented letters are replaced.
            for (word in itemText.split(" ").toMutableList()) {
                s += word.capitalize()
            }
            return s.trim()
                .replace("á", "a")
                .replace("é", "e")
                .replace("í", "i")
                .replace("ó", "o")
                .replace("ú", "u")
                .replace("ñ", "n")
        }
        override val key: String
            get() = "eventLabel"

    }
    class Environment(private val environmentType: EnvironmentCompileType) : AnalyticParameterModel() {
        override val value: String
            get() = when (this.environmentType) {
                EnvironmentCompileType.PRE -> 0
                EnvironmentCompileType.PRO -> 1
                else -> -1
            }.toString()
        override val key: String
            get() = "entorno"
    }

    class PoliceActive(private val state: PoliceModel.StateCode) : AnalyticParameterModel() {
        override val value: String
            get() = when (this.state) {
                PoliceModel.StateCode.ACTIVE -> 1
                PoliceModel.StateCode.CONTRACTED,
                PoliceModel.StateCode.PENDING_EVALUATION,
                PoliceModel.StateCode.PENDING_CANCELLATION,
                PoliceModel.StateCode.PENDING_DOCUMENTATION,
                PoliceModel.StateCode.INACTIVE -> 0
            }.toString()
        override val key: String
            get() = "polizaActiva"
    }

    class Mark(private val mark: String) : AnalyticParameterModel() {
        override val value: String
            get() = this.mark
        override val key: String
            get() = "PG5"
    }

}
