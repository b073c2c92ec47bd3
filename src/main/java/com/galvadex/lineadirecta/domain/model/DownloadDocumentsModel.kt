/*
 * Serializable holder of a read-only CoverModel list, empty by default.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class DownloadDocumentsModel(
    val coverages: List<CoverModel> = emptyList(),
) : Serializable
