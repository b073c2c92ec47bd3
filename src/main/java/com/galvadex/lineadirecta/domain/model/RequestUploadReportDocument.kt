/*
 * Holds a document URI and sinister identifier, both required; only fileType may be null.
 */
package com.galvadex.lineadirecta.domain.model

data class RequestUploadReportDocument(
    val documentUri: String,
    val sinisterIdentifierDGS: String,
    val fileType: ReportDocumentationSpinnerTypeModel?
)
