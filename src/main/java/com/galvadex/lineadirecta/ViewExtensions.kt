/*
 * Extension functions that restyle Android views and attach small behaviours to them. Text views
 * switch between paired looks: a yellow plate badge, a company label, and plain or dark-mode text.
 * Buttons and cards toggle between pressed or selected and default states. An edit text gets a
 * hint that hides while focused and a counter of characters left. A view pager gets padding that
 * lets its neighbouring pages show.
 */
package com.galvadex.lineadirecta

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.setPadding
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2

import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.domain.LETTER_SIZE_MEDIUM
import com.galvadex.lineadirecta.domain.LETTER_SIZE_SEMI_SMALL
import com.galvadex.lineadirecta.domain.model.PoliceModel

/**
 * The listener fires on every global layout until the view has a positive width and height. It
 * then removes itself before calling f, so f runs once. runCatching only covers registering the
 * listener, so an exception thrown later inside f is not caught here.
 */
fun View.afterMeasured(f: View.() -> Unit) {
    runCatching {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (measuredWidth > 0 && measuredHeight > 0) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    f()
                }
            }
        })
    }
}

/**
 * Each call adds another decoration rather than replacing an earlier one.
 */
fun RecyclerView.addGridHorizontalSpacing(dp: Int, columns: Int) {
    addItemDecoration(SpacesItemDecoration(dp, columns))
}

/**
 * Any owner type other than SELF or COMPANY leaves the view untouched. The SELF branch also does
 * nothing when the view already has text.
 */
fun TextView.applyCarplateStyle(policeModel: PoliceModel) {
    when (policeModel.typeOwner) {
        PoliceModel.TypeOwner.SELF -> applySelfStyle()
        PoliceModel.TypeOwner.COMPANY -> applyCompanyStyle()
        else -> {}
    }
}

fun TextView.applyNotCarplateStyle() {
    applySelfStyle()
}

/**
 * If text is empty, the view shows the no-carplate string, the same as applyNotCarplateStyle.
 */
fun TextView.applyPendingCarplateStyle(text: String) {
    applySelfStyle(text)
}

/**
 * This sets a null background, which clears any badge left by applySelfStyle.
 */
fun TextView.applyNormalStyle() {
    setTypeface(R.font.gotham_rounded_book_21018)
    setTextSize(TypedValue.COMPLEX_UNIT_DIP, LETTER_SIZE_MEDIUM)
    setTextColor(resources.getColor(R.color.riffle_green, context.theme))
    setPadding(0)
    background = null
}

fun TextView.applyNormalCarplateStyle() {
    setTypeface(R.font.gotham_rounded_book_21018)
    setTextSize(TypedValue.COMPLEX_UNIT_DIP, LETTER_SIZE_MEDIUM)
    setTextColor(resources.getColor(R.color.riffle_green, context.theme))
    setPadding(0)

    // In dark mode the existing background is kept. Otherwise it is replaced with transparent.
    if (context.isDarkMode()) return
    background = resources.getDrawable(R.color.transparent, context.theme)
}

/**
 * A color resource is loaded as a drawable, so the background becomes a solid colorBackground
 * fill.
 */
fun TextView.applyNormalCarplateDarkModeStyle() {
    setTypeface(R.font.gotham_rounded_book_21018)
    setTextSize(TypedValue.COMPLEX_UNIT_DIP, LETTER_SIZE_MEDIUM)
    setTextColor(resources.getColor(R.color.white, context.theme))
    setPadding(0)
    background = ResourcesCompat.getDrawable(
        resources,
        R.color.colorBackground,
        context.theme
    )
}

fun TextView.underline() {
    this.paintFlags = this.paintFlags or Paint.UNDERLINE_TEXT_FLAG
}

/**
 * This pairs with setDefaultTheme. Unlike the TextView helpers, the font is read from the assets
 * folder and a new Typeface is built on every call.
 */
fun Button.setPressedTheme() {
    this.background = ResourcesCompat.getDrawable(
            resources,
            R.drawable.shape_red_valencia_rounded,
            context?.theme
    )
    this.setTextColor(resources.getColor(R.color.white, null))
    this.typeface = Typeface.createFromAsset(this.context.assets, "font/gotham_rounded_medium_21022.ttf")
    this.compoundDrawableTintList = ColorStateList.valueOf(
            resources.getColor(R.color.white, null)
    )
    this.setElevation(0f)
}

fun Button.setDefaultTheme() {
    this.background = ResourcesCompat.getDrawable(
        resources,
        R.drawable.shape_tow_form_buttons,
        context?.theme
    )
    this.setTextColor(resources.getColor(R.color.colorTowFormText, null))
    this.typeface = Typeface.createFromAsset(this.context.assets, "font/gotham_rounded_book_21018.ttf")
    // The icon tint depends on isPenelope, while the text color is the same in both cases.
    this.compoundDrawableTintList = ColorStateList.valueOf(
        resources.getColor(
            if (isPenelope()) R.color.color_deep_carrot_orange else R.color.colorValencia,
            null
        )
    )
    // Five dp are converted to pixels. For example, a density of 2.0 gives 10 px of elevation.
    val scale = context.resources.displayMetrics.density
    this.setElevation(5 * scale)
}

/**
 * This pairs with setupDefaultCardBackground, which sets the elevation back to 0 and restores the
 * snow background.
 */
fun CardView.setupClickedCardBackground() {
    this.cardElevation =
        resources.getDimensionPixelOffset(R.dimen.elevation_top).toFloat()
    this.setCardBackgroundColor(resources.getColor(R.color.card_selected_background, null))
}

fun CardView.setupDefaultCardBackground() {
    this.cardElevation = 0F
    this.setCardBackgroundColor(resources.getColor(R.color.colorSnowBackground, null))
}

private fun TextView.applyCompanyStyle() {
    setTypeface(R.font.gotham_rounded_bold_21016)
    setTextSize(TypedValue.COMPLEX_UNIT_DIP, LETTER_SIZE_MEDIUM)
    setTextColor(resources.getColor(R.color.taupeGray, context.theme))
    setText(R.string.home_company_car)
}

// Only styles views that have no text yet
private fun TextView.applySelfStyle(carplate: String = "") {
    if (this.text.isNotEmpty()) return

    setTypeface(R.font.gotham_rounded_medium_21022)
    setTextSize(TypedValue.COMPLEX_UNIT_DIP, LETTER_SIZE_SEMI_SMALL)
    this.setTextColor(resources.getColor(R.color.smokyBlack, context.theme))
    // Both paddings are read as dimensions and truncated to whole pixels: space_tiny vertically
    // and space_big horizontally.
    val verticalPading = resources.getDimension(R.dimen.space_tiny).toInt()
    val horizontalPadding = resources.getDimension(R.dimen.space_big).toInt()
    setPadding(horizontalPadding, verticalPading, horizontalPadding, verticalPading)
    background = resources.getDrawable(R.color.bananaYellow, context.theme)
    text = if (carplate.isEmpty()) resources.getString(R.string.home_no_carplate) else carplate
}

private fun TextView.setTypeface(fontFamilyId: Int) {
    this.typeface = ResourcesCompat.getFont(context, fontFamilyId)
}

fun Context.isDarkMode(): Boolean{
    // Only the night bits of uiMode are compared, so both the undefined and the "no" night states
    // return false.
    return resources.configuration.uiMode and
            Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}

fun View.isVisible(isVisible: Boolean) {
    visibility = if(isVisible){
        View.VISIBLE
    }else{
        // GONE removes the view from layout, rather than only hiding it as INVISIBLE would.
        View.GONE
    }
}

fun EditText.customEdtWithCounter(
                hintText: String,
                counterView: TextView,
                maxInputLength: Int = 150

        ) {

    this.setHint(hintText)

    // The counter shows maxInputLength minus the current length. For example, with the default of
    // 150 and 40 characters already present, it shows "110".
    counterView.setText(
            resources.getString(
                    R.string.tow_request_form_more_info_lenght,
                    (maxInputLength - (this.text?.length ?: 0)).toString()
            ))

    // The hint is cleared while focused. On losing focus it is restored only if the field is still
    // empty.
    this.onFocusChangeListener = object : View.OnFocusChangeListener {
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            if (hasFocus) {
                this@customEdtWithCounter.setHint("")
            } else if (!hasFocus) {
                if (this@customEdtWithCounter.text.isEmpty()) {
                    this@customEdtWithCounter.setHint(hintText)
                }
            }
        }
    }

    this.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
        ) {

        }

        override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
        ) {
            // The remaining count is computed from the field's current text, not from s, so it
            // matches what the user sees after each change.
            counterView.text = resources.getString(
                    R.string.tow_request_form_more_info_lenght,
                    (maxInputLength - (this@customEdtWithCounter.text?.length ?: 0)).toString()
            )
        }

        override fun afterTextChanged(s: Editable?) {
            if (this@customEdtWithCounter.text.isEmpty()) {
                this@customEdtWithCounter.setHint(hintText)
            }
            // Focus is dropped exactly when the length reaches maxInputLength. For example, typing
            // the 150th character with the default limit clears focus.
            if (this@customEdtWithCounter.text.length == maxInputLength) {
                this@customEdtWithCounter.clearFocus()
            }
        }
    })
}

fun ViewPager2.setPagerPadding(
    limit: Int = 1,
    top: Int,
    left: Int,
    right: Int,
    bottom: Int
) {
    // This replaces any page transformer set earlier with a fixed space_tiny margin between pages.
    setPageTransformer(
        MarginPageTransformer(
            resources.getDimensionPixelOffset(R.dimen.space_tiny)
        )
    )
    offscreenPageLimit = limit
    // The pager's first child is cast to the RecyclerView that holds its pages, and the padding is
    // applied to it.
    val recViewPager = getChildAt(0) as RecyclerView
    recViewPager.setPadding(
        left,
        top,
        right,
        bottom
    )
    // With clipping off, neighbouring pages are drawn inside the padding. Keeping them in memory
    // through offscreenPageLimit lets them show there.
    recViewPager.clipToPadding = false
}
