/*
 * Shows a fixed list of coverage texts in a RecyclerView, with one TextView row per string. The
 * caller builds the list with getCoverageItems from three string resources and passes it to
 * submitList. DiffUtil then compares the old and new lists by string equality. Each row is
 * inflated from item_penalty_coverage and filled by bind.
 */
package com.galvadex.lineadirecta.ui.penalty.penalties

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.galvadex.lineadirecta.R

class EmptyPenaltyCoverageAdapter:
    ListAdapter<String, EmptyPenaltyCoverageAdapter.EmptyPenaltyCoverageViewHolder>
        (EmptyPenaltyCoverageDiffCallback())  {

    /**
     * Identity and content use the same equality test, so a changed text counts as a removed item
     * plus an inserted one, never as an in-place update.
     */
    class EmptyPenaltyCoverageDiffCallback : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean =
            oldItem == newItem
        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean =
            oldItem == newItem
    }

    companion object{
        fun getCoverageItems(context: Context): List<String> = listOf(
            context.getString(R.string.penalties_coverage_inform),
            context.getString(R.string.penalties_coverage_manage),
            context.getString(R.string.penalties_coverage_recover))
    }

    inner class EmptyPenaltyCoverageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The lazy lookup calls findViewById once per holder, on its first bind, and reuses that
         * view when the holder is rebound.
         */
        private val tvName by lazy { view.findViewById<TextView>(R.id.tvPenaltyCoverageName) }

        fun bind(coverage: String){
            tvName.text = coverage
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmptyPenaltyCoverageViewHolder =
        EmptyPenaltyCoverageViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_penalty_coverage, parent, false))

    override fun onBindViewHolder(holder: EmptyPenaltyCoverageViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
