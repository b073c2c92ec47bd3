/*
 * Contract for a pager page: accepts new data and supplies its fragment.
 */
package com.galvadex.lineadirecta.ui.renewal.amountsandreceipts

import androidx.fragment.app.Fragment

interface AmountsAndReceiptsInterface {
    fun updateData(data: Any?)
    fun getFragment(): Fragment
}
