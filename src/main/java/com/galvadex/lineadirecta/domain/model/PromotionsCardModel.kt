/*
 * Carries a promotion card's texts, a nullable active flag and a card type, which defaults to
 * ACCEPT.
 */
package com.galvadex.lineadirecta.domain.model

class PromotionsCardModel(
    val title: String = "",
    val textBody: String = "",
    val textFooter: String = "",
    val textCode: String = "",
    val btnAccept: String = "",
    val isActive: Boolean? = null,
    val typeCard: TypeCard = TypeCard.ACCEPT
) {
    enum class TypeCard{
        ACCEPT,
        ACTIVE,
        CODE
    }
}
