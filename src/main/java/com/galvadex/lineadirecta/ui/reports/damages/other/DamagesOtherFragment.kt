/*
 * Renders a damages screen with two vertical lists of damage options and a free-text comment with
 * a character counter, and sends user actions to DamagesOtherViewModel. Each new state reaches
 * onNormal, which builds fresh adapters for both lists, refreshes the counter label and syncs the
 * comment box. Typing reports every change through onActionMessageChange, and the save button
 * calls onActionSaveClick. All of these go through the view model field that is set once at
 * initialization.
 */
package com.galvadex.lineadirecta.ui.reports.damages.other

import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.domain.model.DamageOptionModel
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance

class DamagesOtherFragment : BaseToolbarsFragment<DamagesOtherState, DamagesOtherViewModel, DamagesOtherNavigator.Navigation>() {
    override val layoutId: Int
        get() = R.layout.fragment_damages_others
    override val inputStateKey: String
        get() = DamagesOtherState::class.java.name
    override val viewModelSeed: DamagesOtherViewModel by instance<DamagesOtherViewModel>()
    override val navigator: DamagesOtherNavigator by instance<DamagesOtherNavigator>()

    /**
     * Set in onInitializedWithToolbarsManagement; setupRecycler and every listener read it, so
     * reading it before that call throws.
     */
    private lateinit var viewModel: DamagesOtherViewModel
    private lateinit var adapterOtherDamagesCeiling: DamagesOtherAdapter
    private lateinit var adapterOtherDamagesInside: DamagesOtherAdapter

    override fun onSingleEvent(data: EmaExtraData) {
        return
    }

    override fun onAlternative(data: EmaExtraData) {
        return
    }

    override fun onNormal(data: DamagesOtherState) {
        setupRecycler(data)

        // The label shows 300 minus charactersLeft; for example, charactersLeft 299 gives 1 and
        // picks the singular string, while 298 gives 2 and picks the plural one.
        val charactersCount = 300 - data.charactersLeft

        if (charactersCount == 1) {
            requireView().findViewById<TextView>(R.id.tvDamagesOtherCommentCharactersLeft).text = resources.getString(R.string.tow_message_characters_singular, charactersCount)
        } else {
            requireView().findViewById<TextView>(R.id.tvDamagesOtherCommentCharactersLeft).text = resources.getString(R.string.tow_message_characters, charactersCount)
        }

        // Writing only when the text differs stops a loop: setText fires the text watcher, which
        // reports the same text to the view model again.
        if (requireView().findViewById<EditText>(R.id.etDamagesOtherComment).text.toString() != data.comment) {
            requireView().findViewById<EditText>(R.id.etDamagesOtherComment).setText(data.comment)
        }
    }

    /**
     * The view model is stored first because the listeners wired next call into it.
     */
    override fun onInitializedWithToolbarsManagement(viewModel: DamagesOtherViewModel, mainToolbarViewModel: MainToolbarsViewModel) {
        this.viewModel = viewModel
        setupButtonListener()
        setupEditTextListener()
        setupEditTextScroll()
    }

    override fun onError(error: Throwable): Boolean {
        // The view model is notified of every error; the return value is fixed at false.
        viewModel.onServerErrorAnalyticDamagesOther()
        return false
    }

    /**
     * Runs on every state, so both lists get new adapters built from that state's lists; nested
     * scrolling is off so the lists move with the outer page.
     */
    private fun setupRecycler(data: DamagesOtherState) {
        requireView().findViewById<RecyclerView>(R.id.rvDamagesOthersCeiling).layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rvDamagesOthersCeiling).isNestedScrollingEnabled = false
        adapterOtherDamagesCeiling = DamagesOtherAdapter(data.damageCeilingList as MutableList<DamageOptionModel>, viewModel)
        requireView().findViewById<RecyclerView>(R.id.rvDamagesOthersCeiling).adapter = adapterOtherDamagesCeiling

        requireView().findViewById<RecyclerView>(R.id.rvDamagesOtherInside).layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rvDamagesOtherInside).isNestedScrollingEnabled = false
        adapterOtherDamagesInside = DamagesOtherAdapter(data.damageInsideList as MutableList<DamageOptionModel>, viewModel)
        requireView().findViewById<RecyclerView>(R.id.rvDamagesOtherInside).adapter = adapterOtherDamagesInside
    }

    private fun setupEditTextListener() {
        requireView().findViewById<EditText>(R.id.etDamagesOtherComment).addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                //nothing
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Forwards the full current text on each edit, not just the changed range.
                viewModel.onActionMessageChange(p0.toString())
            }

            override fun afterTextChanged(p0: Editable?) {
                //nothing
            }
        })
    }

    private fun setupEditTextScroll() {
        requireView().findViewById<EditText>(R.id.etDamagesOtherComment).setOnTouchListener(OnTouchListener { view: View, motionEvent: MotionEvent ->
            if (view.id == R.id.etDamagesOtherComment) {
                // Stops parent containers from intercepting the drag while the finger is down, so
                // the multi-line comment scrolls its own text; ACTION_UP hands interception back.
                view.parent.requestDisallowInterceptTouchEvent(true)
                // ACTION_MASK strips the pointer-index bits so multi-touch events still match
                // ACTION_UP.
                when ((motionEvent.action and MotionEvent.ACTION_MASK)) {
                    MotionEvent.ACTION_UP -> {
                        view.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
            // Returning false leaves the event to the EditText's own handling, such as cursor
            // placement and scrolling.
            false
        })
    }

    private fun setupButtonListener() {
        requireView().findViewById<Button>(R.id.bDamagesOthersSave).setOnClickListener {
            viewModel.onActionSaveClick()
        }
    }
}
