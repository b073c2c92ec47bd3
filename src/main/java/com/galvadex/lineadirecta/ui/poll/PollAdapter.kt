/*
 * Binds poll questions to one shared row layout: rating questions get a tick seek bar, and
 * free-text questions get a text box with a remaining-character counter. Answers are written
 * straight back into each PollItems object, so listItems holds the poll's answer state. After each
 * seek change, checkedItem receives whether every item is marked done. textEdited fires once, on
 * the first text change anywhere in the adapter.
 */
package com.galvadex.lineadirecta.ui.poll

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.galvadex.lineadirecta.MAX_LENGTH_CHARACTERS_MESSAGE
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.domain.model.PollItems
import com.galvadex.lineadirecta.domain.model.TypeField
import com.galvadex.lineadirecta.widget.CustomFormPoll
import com.warkiz.tickseekbar.OnSeekChangeListener
import com.warkiz.tickseekbar.SeekParams
import com.warkiz.tickseekbar.TickSeekBar
import es.babel.easymvvm.android.ui.EmaRecyclerAdapter

class PollAdapter(override var listItems: List<PollItems>,
                          private val checkedItem: (Boolean) -> Unit,
                          private val textEdited: () -> Unit,
                          val requireContext: Context

):EmaRecyclerAdapter<PollItems>() {

    override val layoutItemId: Int = R.layout.layout_poll_item

    // True once every item in the poll has been answered
    private fun getButtonEnabled(): Boolean {
        // An empty list skips the loop and yields true, and the first unfinished item ends the
        // scan early.
        listItems.forEach {
            if(!it.editableDone) return false
        }
        return true
    }
    /**
     * Shared by all rows: after the first text change sets it, textEdited is not invoked again by
     * this adapter.
     */
    var textEditedControl: Boolean = false

    override fun View.bind(item: PollItems, viewType: Int) {
        when(item.indType){
            TypeField.IND_RATING_STARTS,TypeField.IND_RATING_POLL-> {
                val tv = findViewById<TextView>(R.id.titlePollFirst)
                tv.text = item.ask
                findViewById<CustomFormPoll>(R.id.sbPollFirst).visibility = View.VISIBLE
                // Rating rows hide the text box and counter explicitly, because a recycled view
                // may have shown them for a free-text item.
                findViewById<EditText>(R.id.etPollMessage).visibility = View.GONE
                findViewById<TextView>(R.id.tvPollCharacters).visibility = View.GONE
                findViewById<CustomFormPoll>(R.id.sbPollFirst).getSeekBar().setOnSeekChangeListener(object : OnSeekChangeListener {
                    override fun onSeeking(seekParams: SeekParams?) {
                        item.editableDone = true
                        // The response is the value of the option whose label equals the progress
                        // as text; progress 3 matches label "3". If no option matches, response
                        // becomes null while rawResponse still holds "3".
                        item.response = item.listResponse?.firstOrNull{
                            it.label == "${seekParams?.progress}"
                        }?.value
                        item.rawResponse = "${seekParams?.progress}"
                        checkedItem.invoke(getButtonEnabled())
                    }
                    override fun onStartTrackingTouch(seekBar: TickSeekBar?) {
                    }
                    override fun onStopTrackingTouch(seekBar: TickSeekBar?) {
                    }
                })
            }
            TypeField.IND_FREE_TEXT -> {
                // Free-text items count as answered as soon as they are bound, even with empty
                // text, so they never keep getButtonEnabled false.
                item.editableDone = true
                val tv = findViewById<TextView>(R.id.titlePollFirst)
                tv.text = item.ask
                val seeker = findViewById<CustomFormPoll>(R.id.sbPollFirst)
                seeker.visibility = View.GONE
                val editText = findViewById<EditText>(R.id.etPollMessage)
                editText.visibility = View.VISIBLE
                val letters = findViewById<TextView>(R.id.tvPollCharacters)
                letters.visibility = View.VISIBLE
                // The counter shows MAX_LENGTH_CHARACTERS_MESSAGE minus the current text length,
                // so 15 typed characters leave the limit minus 15.
                letters.text = resources.getString(R.string.tow_message_characters,MAX_LENGTH_CHARACTERS_MESSAGE - findViewById<EditText>(R.id.etPollMessage).text.toString().length)
                (editText.getTag(R.id.etPollMessage) as? TextWatcher)?.let { editText.removeTextChangedListener(it) }
                // The watcher stored in the view tag was removed just before this, so a recycled
                // EditText stops writing into the item it showed earlier. The new watcher is
                // stored under the same tag once it is added.
                val watcher = object :
                    TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                    }

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                        if(!textEditedControl){
                            textEditedControl = true
                            textEdited()
                        }
                        // Each keystroke replaces the response with the whole current text.
                        item.response = p0.toString()
                        val lettersView = this@bind.findViewById<TextView>(R.id.tvPollCharacters)
                        lettersView.text = this@bind.resources.getString(R.string.tow_message_characters,MAX_LENGTH_CHARACTERS_MESSAGE - p0.toString().length)
                    }

                    override fun afterTextChanged(p0: Editable?) {

                    }
                }
                editText.addTextChangedListener(watcher)
                editText.setTag(R.id.etPollMessage, watcher)
            }
            else -> {}
        }
    }
}
