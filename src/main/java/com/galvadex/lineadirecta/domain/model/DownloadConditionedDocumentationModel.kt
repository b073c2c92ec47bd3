/*
 * Serializable holder of seven mutable nullable strings; every field defaults to null, so an empty
 * instance can be built and filled later.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class DownloadConditionedDocumentationModel(
    var polRef: String? = null,
    var numsecRenov: String? = null,
    var numsecVar: String? = null,
    var conditionedCode: String? = null,
    var conditionedType: String? = null,
    var documentCode: String? = null,
    var documentType: String? = null
): Serializable
