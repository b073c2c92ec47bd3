/*
 * Lists the row kinds, whose ordinals serve as RecyclerView view types.
 */
package com.galvadex.lineadirecta.ui.management.payment.adapter

enum class ManagementPaymentMethodViewType {
    HEADER, ACCOUNT, NEW_ONE
}
