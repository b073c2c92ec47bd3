package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

/**
 * @param [cardNumber] Número de la tarjeta
 * @param [expDate] Fecha de expiración de la tarjeta
 * @param [idToken] Token de la tarjeta.
 * @param [stateCard] Estado de la tarjeta.
 *
 **/

data class ResponsePaymentCardsModel(
    val cardNumber: String,
    val expDate: String,
    val idToken: String,
    val stateCard: StateCard,
) : Serializable {
    /**
     * Java serialization stores enum constants by name, so renaming one breaks reading previously
     * serialized cards.
     */
    enum class StateCard {
        NOT_PREVIOUS_SAVED,
        SAVED_BUT_CANT_USE,
        CAN_USE;
    }
}
