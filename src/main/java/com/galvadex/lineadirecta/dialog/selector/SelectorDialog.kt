/*
 * SelectorDialog fills a single-choice dialog from SelectorDialogData: title, optional icon,
 * accept text and the list of ProblemModel rows. When dialogListener is a SelectorDialogListener,
 * the close cross and the accept button forward their taps to it. The accept button is also handed
 * to SelectorDialogAdapter, which keeps it disabled until a row has been chosen.
 */
package com.galvadex.lineadirecta.dialog.selector

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.ui.toDp
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialog
import es.babel.easymvvm.core.dialog.EmaDialogListener

class SelectorDialog : EmaBaseDialog<SelectorDialogData>() {

    override val layoutId: Int = R.layout.dialog_selector

    override fun setupData(data: SelectorDialogData, view: View) {
        (dialogListener as? SelectorDialogListener)?.apply {
            view.findViewById<ImageView>(R.id.ivDialogSelectorCross).setOnClickListener {
                this.onCancelClicked()
            }
        }
        (dialogListener as? SelectorDialogListener)?.apply {
            view.findViewById<Button>(R.id.bDialogSelectorYes).setOnClickListener {
                this.onAcceptClicked()
            }
        }
        val bAccept = view.findViewById<Button>(R.id.bDialogSelectorYes)
        bAccept.let {
            //Only shown when an accept text is given.
            bAccept.text = data.accept
            // An empty accept text hides the button with GONE, so it also takes no space in the
            // layout.
            bAccept.visibility = if(data.accept.isNotEmpty()) View.VISIBLE  else View.GONE
        }
        val listProblemTowing = data.listProblem
        val listener = data.listener

        view.findViewById<RecyclerView>(R.id.rvDialogSelectorList).adapter =
            SelectorDialogAdapter(listProblemTowing, listener,bAccept)

        view.findViewById<TextView>(R.id.tvDialogSelectorTitle).text = data.title

        // Both sides get the same converted value, so the icon is square; without an imageSize the
        // layout's own size stays.
        data.imageSize?.let {
            val ivIcon = view.findViewById<ImageView>(R.id.ivDialogIcon)
            val params = ivIcon.layoutParams
            params.width = it.toDp(view.context)
            params.height = params.width
            ivIcon.requestLayout()
        }

        view.findViewById<ImageView>(R.id.ivDialogIcon).setImageDrawable(data.image)

        // The dialog is marked not cancelable, so it has to be closed through the listener
        // callbacks.
        isCancelable = false
    }

    interface Listener : EmaDialogListener {
        fun onSelectedTypeClicked()
        fun onCancelClicked()
    }

}
