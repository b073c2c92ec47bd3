/*
 * Wraps an EditText whose whole configuration lives in a CustomEditTextWidgetModel. Each public
 * setter copies the model with one field changed and passes it to setData. setData stores the copy
 * and, once the base layout reports its views are set up, reapplies every field to the EditText
 * through setupData. Values set earlier are kept in the model and applied when setup runs. XML
 * attributes set the text appearance and the horizontal bias of the separator view.
 */
package com.galvadex.lineadirecta.widget

import android.content.Context
import android.content.res.TypedArray
import android.text.InputFilter
import android.text.SpannableString
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.isDarkMode

import es.babel.easymvvm.android.ui.EmaBaseLayout

import kotlinx.android.synthetic.main.layout_custom_edit_text_widget.view.*

private const val DEFAULT_SEPARATOR_CONSTRAINT_HORIZONTAL_BIAS = 0.9f

open class CustomEditTextWidget : EmaBaseLayout {
    /**
     * Current configuration; each setter replaces it with a modified copy.
     */
    private var data = CustomEditTextWidgetModel()

    private var textChangeListener: TextWatcher? = null

    var cancelListener : (() -> Unit)? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)



    private fun setData(value: CustomEditTextWidgetModel){
        data = value

        // Before the views exist, the model is only stored; setup applies it later.
        if(viewsSetup){
            setupData(value)
        }
    }

    private fun setupData(model: CustomEditTextWidgetModel?) {
        model?.run {
            etCustomWidget.isFocusable = focusable
            etCustomWidget.isEnabled = enable
            etCustomWidget.setOnKeyListener(keyListener)
            etCustomWidget.setOnClickListener(clickListener)
            etCustomWidget.onFocusChangeListener = focusListener
            if(spannableText == null) etCustomWidget.setText(text) else etCustomWidget.setText(spannableText)
            // Moves the cursor to the end of the newly set text.
            etCustomWidget.setSelection(etCustomWidget.text.length)
            etCustomWidget.hint = hint
            etCustomWidget.inputType = inputType
            etCustomWidget.isSingleLine = singleLine
            // Replaces all filters with a single length limit each time the model is applied.
            etCustomWidget?.filters = mutableListOf<InputFilter>().apply {
                add(InputFilter.LengthFilter(maxLength))
            }.toTypedArray()

            // The lambda reads cancelListener at click time, so assigning it later still takes
            // effect.
            ivCustomWidgetDelete?.setOnClickListener { cancelListener?.invoke() }

            // The previous watcher is removed first, so reapplying the model never stacks
            // duplicates; when the model holds no watcher, the last one is detached instead.
            textWatcher?.let {
                etCustomWidget.removeTextChangedListener(textChangeListener)
                textChangeListener = it
                etCustomWidget.addTextChangedListener(it)
            } ?: run {
                etCustomWidget.removeTextChangedListener(
                    textChangeListener
                )
            }
        }

        // Only sets the hint colour in dark mode; in light mode the existing hint colour is left
        // as it is.
        if(context.isDarkMode()){
            etCustomWidget.setHintTextColor(context.getColor(R.color.davidGray))
        }
    }

    override fun setup(mainLayout: View) {
        setupData(data)
    }

    override fun setupAttributes(ta: TypedArray) {
        // Styleable indices: 1 = text appearance, 0 = separator horizontal bias
        setTextStyle(ta.getResourceId(1, -1))
        setSeparatorBias(ta.getFloat(0, DEFAULT_SEPARATOR_CONSTRAINT_HORIZONTAL_BIAS))
    }

    override fun getAttributes(): IntArray? {
        return R.styleable.CustomEditTextWidget
    }

    override fun getLayoutId(): Int = R.layout.layout_custom_edit_text_widget


    fun setCustomEditTextHint(hint: String){
        setData(data.copy(hint = hint))
    }

    fun setText(text: String){
        // Clearing spannableText makes setupData show the plain string.
        setData(data.copy(text = text, spannableText = null))
    }

    fun setText(text: SpannableString){
        // Because spannableText is non-null, setupData shows it and the blank text is ignored.
        setData(data.copy(text = "", spannableText = text))
    }

    fun setCustomEditTextType(inputType: Int){
        setData(data.copy(inputType = inputType))
    }

    fun setMaxLength(maxLength: Int){
        setData(data.copy(maxLength = maxLength))
    }

    fun setClickListener(listener: OnClickListener){
        setData(data.copy(clickListener = listener))
    }

    fun setWidgetFocusable(focusable: Boolean ){
        setData(data.copy(focusable = focusable))
    }

    fun setWidgetEnabled(enable: Boolean ){
        setData(data.copy(enable = enable))
    }

    fun setTextWatcher(textWatcher: TextWatcher ){
        setData(data.copy(textWatcher = textWatcher))
    }

    fun etKeyListener(keyListener: OnKeyListener ){
        setData(data.copy(keyListener = keyListener))
    }

    fun removeEtListener(){
        setData(data.copy(textWatcher = null))
    }

    fun setFocusListener(focusListener: OnFocusChangeListener ){
        setData(data.copy(focusListener = focusListener))
    }

    fun setSingleLine(singleLine: Boolean ){
        setData(data.copy(singleLine = singleLine))
    }


    /**
     * setSelection throws for positions outside the text; runCatching drops that failure silently.
     */
    fun setCursorPosition(position: Int){
        runCatching {
            etCustomWidget.setSelection(position)
        }
    }


    /**
     * Can be used in XML
     */
    private fun setTextStyle(resourceId: Int) {
        // -1 is the fallback passed from setupAttributes when no text appearance attribute is set.
        if (-1 != resourceId) {
            etCustomWidget.setTextAppearance(resourceId)
        }
    }

    /**
     * Can be used in XML
     */
    private fun setSeparatorBias(separatorBias: Float) {
        // Layout params are changed only when the attribute differs from the default 0.9;
        // reassigning them makes the view take the new bias.
        if (DEFAULT_SEPARATOR_CONSTRAINT_HORIZONTAL_BIAS != separatorBias) {
            with(vSeparator.layoutParams as ConstraintLayout.LayoutParams) {
                horizontalBias = separatorBias
                vSeparator.layoutParams = this
            }
        }
    }

    fun cleanInnerText(){
        setData(data.copy(text = ""))
    }

}
