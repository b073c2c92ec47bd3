// Stand-in for the es.babel.easymvvm library, written from the app's callers.
package es.babel.easymvvm.android.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter over listItems: each row inflates layoutItemId (or, when set, the holder
 * enableMultiViewHolder makes for its view type) and is filled by View.bind. updateList and addItem change listItems in
 * place when it is mutable.
 */
abstract class EmaRecyclerAdapter<I> : RecyclerView.Adapter<EmaViewHolder<I>>() {

    abstract val listItems: List<I>

    abstract val layoutItemId: Int?

    open val enableMultiViewHolder: (ViewGroup.(Int) -> EmaAdapterViewHolder)? = null

    /**
     * Copy used instead of listItems when listItems cannot be changed.
     */
    private var replacedItems: MutableList<I>? = null

    private val items: List<I>
        get() = replacedItems ?: listItems

    abstract fun View.bind(item: I, viewType: Int)

    inner class EmaAdapterViewHolder(view: View, private val viewType: Int) : EmaViewHolder<I>(view) {
        override fun bind(item: I) {
            itemView.bind(item, viewType)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmaViewHolder<I> =
        enableMultiViewHolder?.invoke(parent, viewType)
            ?: EmaAdapterViewHolder(
                LayoutInflater.from(parent.context).inflate(checkNotNull(layoutItemId) { "No layoutItemId" }, parent, false),
                viewType
            )

    override fun onBindViewHolder(holder: EmaViewHolder<I>, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    fun updateList(list: List<I>) {
        if (list !== items) {
            val copy = list.toList()
            changeItems({ it.clear(); it.addAll(copy) }, { copy })
        }
        notifyDataSetChanged()
    }

    fun addItem(item: I) {
        changeItems({ it.add(item) }, { items + item })
        notifyItemInserted(items.size - 1)
    }

    /**
     * Applies change to listItems when it is mutable, else keeps the replacement list instead.
     */
    @Suppress("UNCHECKED_CAST")
    private fun changeItems(change: (MutableList<I>) -> Unit, replacement: () -> List<I>) {
        val target = replacedItems ?: (listItems as? MutableList<*>)?.let { it as MutableList<I> }
        try {
            if (target != null) {
                change(target)
                return
            }
        } catch (e: UnsupportedOperationException) {
        }
        replacedItems = replacement().toMutableList()
    }
}
