/*
 * Lists the three refund kinds that ConditionalRefund.indVehicle can hold.
 */
package com.galvadex.lineadirecta.domain.model

enum class ConditionalRefundType {
    MOTOR,
    HOME,
    MULTIPLE
}
