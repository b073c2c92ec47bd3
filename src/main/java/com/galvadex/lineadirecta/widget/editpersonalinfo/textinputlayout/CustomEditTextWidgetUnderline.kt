/*
 * Shows a titled text input with an underline, a delete icon and an alert icon, all driven by an
 * immutable Model held in data. XML attributes set the title, first text, text appearance and end
 * drawable once, while each public setter copies the model and assigns it back to data. Assigning
 * data re-runs the text, listener and status setup, so the latest model always decides what is
 * shown. The status picks the title and underline colors and the alert icon's visibility, and it
 * also keeps the delete icon hidden while in error.
 */
package com.galvadex.lineadirecta.widget.editpersonalinfo.textinputlayout

import android.content.Context
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import com.galvadex.lineadirecta.MAX_LENGTH_PERSONAL_DATA_INPUT
import com.galvadex.lineadirecta.R
import es.babel.easymvvm.android.ui.EmaBaseLayout
import kotlinx.android.synthetic.main.layout_custom_edit_text_underline_widget.view.*
import java.io.Serializable

class CustomEditTextWidgetUnderline : EmaBaseLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    var data: Model = Model()
        set(value) {
            field = value
            // While viewsSetup is false the new model is only stored, and nothing on screen
            // changes.
            if (viewsSetup) {
                setupData(value)
            }
        }

    private var textWatcherHooked = false

    override fun getAttributes(): IntArray =
        R.styleable.CustomEditTextWidgetUnderline

    override fun setupAttributes(ta: TypedArray) {
        // The indices are positions in the CustomEditTextWidgetUnderline styleable: 3 is read as
        // the title, 1 as the end drawable, 0 as the text and 2 as a text appearance resource,
        // with -1 when it is absent.
        setTopHintAttr(ta.getString(3))
        // The end drawable is always tinted with the error color, whatever the current status.
        setDrawableEndAttr(
            ta.getDrawable(1),
            this.context.getColor(R.color.colorEditPersonalDataUnderlineError)
        )
        setTextAttr(ta.getString(0))
        setTextStyleAttr(ta.getResourceId(2, -1))
    }

    override fun setup(mainLayout: View) {
        // The base constructor calls setup before data's initializer has run, so data is still
        // null here; assigning the default model applies it.
        data = (data as Model?) ?: Model()
    }

    // *****
    // region private setups
    // *****
    private fun setupData(data: Model) {
        // Text comes first because it installs the length filter before any text is set.
        setupText(data)
        setupListeners()
        setupStatus()
    }

    private fun setTopHintAttr(topHint: String?) {
        tvCustomEditTextUnderlineTitle.text = topHint
    }

    private fun setTextAttr(text: String?) {
        etCustomEditTextUnderlineInput.setText(text)
    }

    private fun setTextStyleAttr(resourceId: Int) {
        etCustomEditTextUnderlineInput.setTextAppearance(resourceId)
    }

    private fun setDrawableEndAttr(drawableEnd: Drawable?, tint: Int) {
        // With no drawable attribute the delete icon is GONE and takes no space.
        drawableEnd?.let {
            ivCustomEditTextUnderlineDelete.visibility = View.VISIBLE
            ivCustomEditTextUnderlineDelete.setImageDrawable(it)
            ivCustomEditTextUnderlineDelete.setColorFilter(
                tint,
                PorterDuff.Mode.SRC_IN
            )
        } ?: run {
            ivCustomEditTextUnderlineDelete.visibility = View.GONE
        }
    }

    private fun setupListeners() {
        ivCustomEditTextUnderlineDelete.setOnClickListener {
            // The listener is read from data at click time, so a listener set later is used
            // without registering again.
            data.deleteIconListener?.invoke()
        }
    }

    private fun setupText(data: Model) {
        // The model's own value is passed, so the equality check in setMaxLength skips the copy
        // and does not reassign data and re-enter setupData.
        setMaxLength(data.maxLength)

        // The delete icon is only shown while focused, not in error and with some text
        etCustomEditTextUnderlineInput.setOnFocusChangeListener { _, hasFocus ->
            ivCustomEditTextUnderlineDelete.visibility = if (hasFocus && data.status !is Model.Status.Error && (!data.text.isNullOrEmpty())) {
                View.VISIBLE
            } else View.GONE
        }
        // The watcher is hooked once, when the first one is set, and reads the current model, so
        // applying the model again adds no copy. A null text reaches it as "".
        if (data.textWatcher != null && !textWatcherHooked) {
            textWatcherHooked = true
            etCustomEditTextUnderlineInput.setEmaTextWatcherListener {
                ivCustomEditTextUnderlineDelete.visibility =
                    if (this.data.status !is Model.Status.Error && (!it.isNullOrEmpty())) {
                        View.VISIBLE
                    } else View.GONE
                this.data.textWatcher?.invoke(it ?: "")
            }
        }

        data.text?.let { newText ->
            // Avoid resetting the same text, which would move the cursor
            if (!etCustomEditTextUnderlineInput.text.isNullOrEmpty() && !data.text.isNullOrEmpty()) {
                if (data.text == etCustomEditTextUnderlineInput.text.toString()) {
                    // This returns from setupText only, so setupData still runs the listener and
                    // status steps.
                    return
                }
            }

            etCustomEditTextUnderlineInput.setTextKeepState(data.text)
            // The cursor goes to the end, clamped to the field: with a 60-character text and a
            // limit of 50, the filter keeps 50 characters and the selection is minOf(60, 50) = 50.
            etCustomEditTextUnderlineInput.setSelection(minOf(newText.length, etCustomEditTextUnderlineInput.length()))
        }
    }

    private fun setupStatus() {
        // Both colors are resource ids from the status, resolved against the context.
        tvCustomEditTextUnderlineTitle.setTextColor(context.getColor(data.status.topHintColor))
        viewCustomEditTextUnderlineDivider.setBackgroundColor(context.getColor(data.status.underlineColor))
        ivCustomEditTextUnderlineAlert.visibility = data.status.alertIconVisibility
    }
    // endregion

    // *****
    // region public setups
    // *****
    fun setText(text: String) {
        // Each setter builds a new model, so setting data re-applies everything once views are set
        // up.
        data = data.copy(text = text)
    }

    fun setDeleteIconListener(listener: () -> Unit) {
        data = data.copy(
            deleteIconListener = listener
        )
    }

    fun setStatus(status: Model.Status) {
        data = data.copy(status = status)
    }

    fun setMaxLength(maxLength: Int) {
        if (data.maxLength != maxLength) {
            data = data.copy(maxLength = maxLength)
        }
        // The filter is set on every call, even when the model already held this length.
        etCustomEditTextUnderlineInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
    }

    fun setTextWatcher(textWatcher: (String) -> Unit) {
        data = data.copy(textWatcher = textWatcher)
    }

    override fun clearFocus() {
        // Focusing the input first gives clearFocus a focused view to release, which fires the
        // focus listener with hasFocus false and hides the delete icon.
        etCustomEditTextUnderlineInput.requestFocus()
        etCustomEditTextUnderlineInput.clearFocus()
    }

    // endregion

    @LayoutRes
    override fun getLayoutId(): Int
        = R.layout.layout_custom_edit_text_underline_widget


    data class Model(
        val status: Status = Status.Enabled(),
        val text: String? = null,
        val onTextChangeFunction: ((String) -> Unit)? = null,
        val deleteIconListener: (() -> Unit)? = null,
        val maxLength: Int = MAX_LENGTH_PERSONAL_DATA_INPUT,
        val textWatcher: ((String) -> Unit)? = null,
        val focusListener: View.OnFocusChangeListener? = null,
        val allowedChars: String? = null,
        val deleteIconVisibility: Int = View.GONE
    ) : Serializable {

        /**
         * Error and Enabled are classes, not objects, so the code tells them apart with is checks
         * instead of equality.
         */
        sealed class Status(
            @ColorRes val underlineColor: Int,
            @ColorRes val topHintColor: Int,
            val alertIconVisibility: Int
        ) : Serializable {
            /**
             * Error uses one color for both underline and title and shows the alert icon.
             */
            class Error : Status(
                R.color.colorEditPersonalDataUnderlineError,
                R.color.colorEditPersonalDataUnderlineError,
                View.VISIBLE
            )

            /**
             * INVISIBLE keeps the alert icon's space in the layout, so switching to Error does not
             * shift the row.
             */
            class Enabled : Status(
                R.color.colorEditPersonalDataUnderlineEnabled,
                R.color.colorEditPersonalDataUnderlineTopHint,
                View.INVISIBLE
            )
        }
    }
}
