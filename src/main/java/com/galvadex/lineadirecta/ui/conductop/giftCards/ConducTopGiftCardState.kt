/*
 * Screen state holding the gift cards to show; it defaults to an empty list but may be null.
 */
package com.galvadex.lineadirecta.ui.conductop.giftCards

import com.galvadex.lineadirecta.domain.model.ConducTopStatusModel

import es.babel.easymvvm.core.state.EmaBaseState

data class ConducTopGiftCardState(
    var conductopGiftList: List<ConducTopStatusModel.ConductopGift>? = listOf()
) : EmaBaseState
