/*
 * Holds three mutable string results, each null until set; it is not Serializable.
 */
package com.galvadex.lineadirecta.domain.model

data class BeanValidarCampaniaRetornoModel(
    var treatmentCode: String? = null,
    var checkAmount: String? = null,
    var errorCode: String? = null
)
