/*
 * Callbacks for an info tap on a cover detail item and for the unconsumed amount being shown.
 */
package com.galvadex.lineadirecta.ui.renewal.amountsandreceipts.detailtab

import com.galvadex.lineadirecta.ui.renewal.amountsandreceipts.model.CoverDetailModel

interface AmountAndReceiptDetailListener {

    fun onInfoClick(item: CoverDetailModel)
    fun onAmountNotConsumedShowed()
}
