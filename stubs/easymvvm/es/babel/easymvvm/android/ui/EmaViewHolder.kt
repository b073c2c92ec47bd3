// Stand-in for the es.babel.easymvvm library, written from the app's callers.
package es.babel.easymvvm.android.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class EmaViewHolder<I>(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: I)
}
