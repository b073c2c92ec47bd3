/*
 * Preset BaseException with code 1000 for a lack of polices to report an incidence.
 */
package com.galvadex.lineadirecta.domain.exception

class PoliceNotIncidenceReportException(
    code: Int = 1000,
    title: String = "Error",
    description: String = "It doesn´t exists polices to incidence"
) : BaseException(
    code,
    title,
    description
)
