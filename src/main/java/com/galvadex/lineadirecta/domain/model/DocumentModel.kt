/*
 * Serializable document record whose fields all have defaults: empty strings, zero for docId and
 * UNKNOWN for docTypeCod. Because of this, a no-argument instance can always be built.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class DocumentModel(
    val docType: String = "",
    val docTypeCod: DocType = DocType.UNKNOWN,
    val dateStart: String = "",
    val docId: Int = 0,
    val docName: String = "",
    val modDate: String = "",
    val extId: String = "",
    val docPid: String = "",
    val userStart: String = "",
    val modUser: String = "",
    val comments: String = "",
    val formatDesc: String = ""
) : Serializable {

    /**
     * Java serialization stores enum constants by name, so renaming a constant stops older
     * serialized data from being read back.
     */
    enum class DocType {
        FRIENDLY_DECLARATION,
        SINISTER_PICTURES,
        VEHICLE_DAMAGES,
        ACCIDENT_DECLARATION,
        CROWDED,
        WITNESS_DECLARATION,
        COMPLAINT,
        COUNTER_COMPLAINT,
        OWNERSHIP_PROOF,
        PURCHASING_BUDGET,
        DRIVING_LICENSE,
        ACCESORIES_BILL,
        BILL,
        JUDICIAL_DOCUMENTATION,
        PERFOMANCES,
        MEDICAL_REPORT,
        CLIENT_INJURIES,
        OTHER,
        /**
         * Default for docTypeCod when no category is supplied.
         */
        UNKNOWN
    }
}
