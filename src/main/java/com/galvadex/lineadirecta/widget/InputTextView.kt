/*
 * A form input widget that wraps an inflated layout holding a header label, an edit box, a footer
 * label and an ok icon. XML attributes are read in init, but they reach the child views only in
 * onFinishInflate, which also attaches the text watcher. Each edit resets the look to default and
 * restarts a one-second timer on a main-thread handler. When the timer fires, the registered
 * listener gets the text. Callers switch between the default, error and ok looks, and the state
 * field records which look is showing so that focus changes can leave the error and ok backgrounds
 * alone.
 */
package com.galvadex.lineadirecta.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.state.InputState

class InputTextView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    private lateinit var headerLabel: TextView
    private lateinit var footerLabel: TextView
    private lateinit var inputView: EditText
    private lateinit var inputContainer: ConstraintLayout
    private lateinit var okImg: ImageView
    private var placeholderText: String? = null
    private var headerText: String? = null
    private var footerText: String? = null
    private var errorFooterText: String? = null
    private var textAllCaps: Boolean = false
    private var maxCharacters: Int = 0
    // Bound to the main looper, so the debounced listener always runs on the UI thread.
    private val checkTimer = Handler(Looper.getMainLooper())
    // Holds the pending post so the next edit can cancel it.
    private var timerRunnable: Runnable? = null
    private var textListener: ((text: String) -> Unit)? = null
    // Focus changes repaint the background only while this is DEFAULT.
    private var state: InputState = InputState.DEFAULT

    init {
        // Passing this as the root attaches the layout's views as children, which lets the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_input_text, this).run {
            headerLabel = findViewById(R.id.inputTextLabelHeader)
            footerLabel = findViewById(R.id.inputTextLabelFooter)
            inputView = findViewById(R.id.inputTextInput)
            inputContainer = findViewById(R.id.inputTextContainerInput)
            okImg = findViewById(R.id.inputTextImgOk)
        }
        // Attribute values are only stored here and are applied to the child views in
        // initializeViews.
        applyAttributes(context, attrs)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Skipped in the layout editor preview, so no watcher, filters or focus listener are set
        // up there.
        if (!isInEditMode) {
            initializeWatcher()
            initializeViews()
        }
    }

    fun setText(text: Editable?) {
        // Detaching the watcher around setText keeps code-driven updates from resetting the look
        // or firing the debounced listener.
        inputView.removeTextChangedListener(textWatcher)
        inputView.setText(text)
        inputView.addTextChangedListener(textWatcher)
    }

    // Trimmed, so "  ab " comes back as "ab", while the debounced listener receives the text
    // untrimmed.
    fun getText() = inputView.text.toString().trim()

    fun setupTextListener(textListener: (text: String) -> Unit) {
        this.textListener = textListener
    }

    private fun initializeViews() {
        setupPlaceHolder(placeholderText)
        setupHeader(headerText)
        setupFooter(footerText)
        setupTextAllCaps(textAllCaps)
        setupMaxCharacters(maxCharacters)
        setupFocusListener()
        // The footer is made visible even when footerText is null.
        footerLabel.visibility = View.VISIBLE
    }

    private fun setupFocusListener() {
        inputView.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                // In ERROR or OK state neither branch runs, so the error or ok background stays
                // while focus moves.
                if (hasFocus && state == InputState.DEFAULT) {
                    inputContainer.setBackgroundResource(R.drawable.bg_input_text_focused)
                } else if (!hasFocus && state == InputState.DEFAULT) {
                    inputContainer.setBackgroundResource(R.drawable.bg_input_text)
                }
            }
        }
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        // With no attrs, the fields keep their defaults: null texts, no caps and a limit of 0.
        attrs?.let {
            val styledAttributes = context.obtainStyledAttributes(it, R.styleable.InputTextView, 0, 0)
            styledAttributes.run {
                placeholderText = getString(R.styleable.InputTextView_placeholderText)
                headerText = getString(R.styleable.InputTextView_headerText)
                footerText = getString(R.styleable.InputTextView_footerText)
                errorFooterText = getString(R.styleable.InputTextView_errorFooterText)
                textAllCaps = getBoolean(R.styleable.InputTextView_textAllCaps, false)
                maxCharacters = getInt(R.styleable.InputTextView_maxCharacter, 0)
            }
            // The TypedArray goes back to the pool once all values are copied out, and it must not
            // be read after this.
            styledAttributes.recycle()
        }
    }

    private fun setupPlaceHolder(placeholder: String?) {
        inputView.hint = placeholder
    }

    private fun setupHeader(header: String?) {
        headerLabel.text = header
    }

    private fun setupFooter(footer: String?) {
        footerLabel.text = footer
    }

    private fun setupTextAllCaps(textAllCaps: Boolean) {
        if (textAllCaps) {
            // The flags are ORed into the current type, so flags already set by the layout are
            // kept.
            inputView.inputType =
                inputView.inputType or InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
        }
    }

    private fun setupMaxCharacters(maxCharacter: Int) {
        // 0 means no limit; for example 10 appends LengthFilter(10) after any filters the EditText
        // already has.
        if (maxCharacter != 0) {
            val filters = mutableListOf<InputFilter>()
            filters.addAll(inputView.filters)
            filters.add(InputFilter.LengthFilter(maxCharacter))
            inputView.filters = filters.toTypedArray()
        }
    }

    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            startTimer(s?.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // Any edit first drops an error or ok look, so a validation result shows only until
            // the user types again.
            setupDefaultView()
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    }

    private fun initializeWatcher() {
        inputView.addTextChangedListener(textWatcher)
    }

    // Debounces text changes: the listener only gets the text once typing pauses for DELAY_TIME.
    private fun startTimer(text: String?) {
        // Cancelling the earlier post debounces input: typing "a" at 0 ms and "b" at 400 ms leads
        // to a single call, with "ab", at 1400 ms.
        timerRunnable?.let { checkTimer.removeCallbacks(it) }
        val timer = object : Runnable {
            override fun run() {
                // A null text is passed on as an empty string, and nothing happens if no listener
                // is set.
                textListener?.invoke(text ?: "")
            }
        }
        timerRunnable = timer
        checkTimer.postDelayed(timer, DELAY_TIME)
    }

    fun setupErrorView() {
        // The state is set first so that the focus listener stops replacing the error background.
        state = InputState.ERROR
        inputContainer.setBackgroundResource(R.drawable.bg_input_text_error)
        headerLabel.setTextColor(ContextCompat.getColor(headerLabel.context, R.color.colorSecondary))
        footerLabel.setTextColor(ContextCompat.getColor(footerLabel.context, R.color.colorSecondary))
        footerLabel.text = errorFooterText
        footerLabel.visibility = VISIBLE
        okImg.visibility = GONE
    }

    fun setupOkView() {
        state = InputState.OK
        inputContainer.setBackgroundResource(R.drawable.bg_input_text_ok)
        headerLabel.setTextColor(ContextCompat.getColor(headerLabel.context, R.color.green_ok))
        footerLabel.setTextColor(ContextCompat.getColor(footerLabel.context, R.color.green_ok))
        footerLabel.text = ""
        // The footer is cleared and hidden, and the ok icon takes its place.
        footerLabel.visibility = GONE
        okImg.visibility = VISIBLE
    }

    fun setupDefaultView() {
        state = InputState.DEFAULT
        // A selector drawable, unlike the fixed drawables used for error and ok.
        inputContainer.setBackgroundResource(R.drawable.selector_input_text)
        headerLabel.setTextColor(ContextCompat.getColor(headerLabel.context, R.color.riffle_green))
        footerLabel.setTextColor(ContextCompat.getColor(footerLabel.context, R.color.riffle_green))
        footerLabel.text = footerText
        footerLabel.visibility = VISIBLE
        okImg.visibility = GONE
    }

    companion object {
        /**
         * Debounce delay in milliseconds.
         */
        private const val DELAY_TIME = 1000L
    }
}
