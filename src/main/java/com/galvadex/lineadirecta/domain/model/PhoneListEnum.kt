/*
 * Plain enum of ten constants with no attached values, so only name and ordinal identify each.
 */
package com.galvadex.lineadirecta.domain.model

enum class PhoneListEnum {
    HOGAR_REHUSE,
    MULTAS_SIN_COBERTURA,
    MOTOR_PANTALLA_VALIDACION_NEGOCIO,
    UPSS_GENERICO,
    HOGAR_PANTALLA_VALIDACION_NEGOCIO,
    POLIZAS_HOGAR_UPSS,
    POLIZAS_MOTOR_UPSS,
    ERROR_GENERAL_MOTOR_HOGAR,
    ASISTENCIA,
    CONDICIONES_LEGALES
}
