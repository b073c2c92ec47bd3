/*
 * Two tow flows: ordering a tow now or reserving one.
 */
package com.galvadex.lineadirecta.ui.tow.towForm

enum class FlowType {
    ORDER_NOW,
    RESERVATION,
}
