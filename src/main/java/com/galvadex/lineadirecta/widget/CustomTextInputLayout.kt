/*
 * A Material TextInputLayout that drives its EditText's colors and background drawable from
 * enabled, disabled and error states, and applies a bundled font once inflated. Enabling and error
 * changes restyle immediately. Disabling defers its restyle by delayTime and drops it if the view
 * is re-enabled first. An error background takes precedence: enabling keeps it, and clearing the
 * error restores the normal one. The constructors store the context that onFinishInflate later
 * uses to load the font asset.
 */
package com.galvadex.lineadirecta.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Handler
import android.util.AttributeSet
import androidx.core.content.res.ResourcesCompat
import com.galvadex.lineadirecta.R
import com.google.android.material.textfield.TextInputLayout

/**
 *  TextInputLayout with Gotham Rounded Font support
 */
class CustomTextInputLayout : TextInputLayout {

    /**
     * The delay, in milliseconds, before disabled styling is applied.
     */
    private val delayTime: Long = 100

    /**
     * Set by initFont from both constructors. onFinishInflate reads it, so it must run after
     * construction.
     */
    lateinit var ctx: Context

    constructor(context: Context) : super(context) {
        initFont(context)
    }

    // to include in XML
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initFont(context)
    }

    private fun initFont(context: Context) {

        // During XML inflation the child EditText is not attached yet, so the editText?. call is
        // skipped here and only the end-icon tint applies.
        restoreBackground()

        this.ctx = context
    }

    override fun setEnabled(enabled: Boolean) {
        if (enabled) {
            editText?.setTextColor(
                ResourcesCompat.getColor(
                    resources, R.color.riffle_green, null
                )
            )
            setDefaultHintTextColor(
                ColorStateList.valueOf(
                    ResourcesCompat.getColor(
                        resources, R.color.colorManatee,
                        null
                    )
                )
            )

            // The normal background is restored only when there is no error, so an error drawable
            // survives re-enabling.
            if (error == null) {
                restoreBackground()
            }

        } else {
            // The posted block runs later on the thread's looper.
            Handler().postDelayed({
                // If setEnabled(true) arrived within the delay, for example 50 ms after disabling,
                // the stale disabled styling is skipped.
                if (isEnabled) return@postDelayed
                editText?.setTextColor(
                    ResourcesCompat.getColor(
                        resources, R.color.colorDisabledText,
                        null
                    )
                )
                setDefaultHintTextColor(
                    ColorStateList.valueOf(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.colorDisabledText,
                            null
                        )
                    )
                )

                removeBackground()
            }, delayTime)

        }
        // These flags and the EditText state change synchronously in both branches; only the
        // disabled colors and background are delayed.
        isClickable = enabled
        isFocusable = enabled
        editText?.isEnabled = enabled
        super.setEnabled(enabled)
    }


    override fun setError(errorText: CharSequence?) {
        super.setError(errorText)
        // Any non-null error switches to the error drawable. Passing null clears it back to the
        // normal background and end-icon tint.
        if (errorText != null) {
            editText?.background =
                ResourcesCompat.getDrawable(
                    resources, R.drawable.textinputlayout_custom_error, null
                )
        } else {
            restoreBackground()
        }
    }

    override fun onFinishInflate() {
        val fontRegular = Typeface.createFromAsset(ctx.assets, "font/gotham_rounded_book_21018.ttf")
        // This runs before super.onFinishInflate, using the ctx stored during construction.
        editText?.typeface = fontRegular

        // The floating hint (with the error and counter texts) gets the same font.
        typeface = fontRegular
        super.onFinishInflate()
    }

    /**
     * Despite its name, this swaps in the disabled drawable rather than clearing the background.
     */
    private fun removeBackground() {
        editText?.background =
            ResourcesCompat.getDrawable(
                resources, R.drawable.textinputlayout_custom_disabled, null
            )
    }

    private fun restoreBackground() {
        // The end icon tint is reset together with the default background, so every restore yields
        // the same baseline look.
        setEndIconTintList(
            ColorStateList.valueOf(
                ResourcesCompat.getColor(
                    resources, R.color.colorManatee, null
                )
            )
        )

        editText?.background =
            ResourcesCompat.getDrawable(resources, R.drawable.textinputlayout_custom, null)
    }

    fun setText(text: String) {
        // Skipping identical text avoids re-notifying TextWatchers. With no EditText, the
        // comparison is against the string "null" and the safe call makes it a no-op.
        if (editText?.text.toString() != text) {
            editText?.setText(text)
        }
    }


}
