/*
 * Lists five card types as plain constants with no fields or behaviour.
 */
package com.galvadex.lineadirecta.ui.renewal.card

enum class TypeCard {
    AMAZON, CEPSA, GENERIC,ECI,CONDUCTOP
}
