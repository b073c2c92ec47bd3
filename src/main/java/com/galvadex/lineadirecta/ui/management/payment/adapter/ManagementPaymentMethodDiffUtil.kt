/*
 * Compares row models for list diffing. Rows match when both account id and view type are equal,
 * and contents match by full equality, so a change in selection counts as changed content.
 */
package com.galvadex.lineadirecta.ui.management.payment.adapter

import androidx.recyclerview.widget.DiffUtil

class ManagementPaymentMethodDiffUtil : DiffUtil.ItemCallback<ManagementPaymentMethodModel>() {

    override fun areItemsTheSame(oldItem: ManagementPaymentMethodModel, newItem: ManagementPaymentMethodModel): Boolean {
        return oldItem.data?.id == newItem.data?.id && oldItem.type == newItem.type
    }

    override fun areContentsTheSame(oldItem: ManagementPaymentMethodModel, newItem: ManagementPaymentMethodModel): Boolean {
        return oldItem == newItem
    }
}
