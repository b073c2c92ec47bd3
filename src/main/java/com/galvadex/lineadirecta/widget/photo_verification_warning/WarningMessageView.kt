/*
 * Renders a WarningMessageModel inside a card: setup stores the model, fills three texts, picks
 * colors and an icon from its state, and binds the model's action to the action text. Texts are
 * parsed as HTML, and each text view is shown only when its text is not blank, so the default
 * empty model shows none of them. When the view is inflated from XML, onFinishInflate applies that
 * default model outside edit mode. Callers then call setup with real content, and each call
 * replaces the previous model and click handler.
 */
package com.galvadex.lineadirecta.widget.photo_verification_warning

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.isVisible
import com.galvadex.lineadirecta.tint
import com.galvadex.lineadirecta.utils.fromHtml
import com.galvadex.lineadirecta.widget.photo_verification_warning.WarningMessageModel.WarningState

class WarningMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CardView(context, attrs) {

    /**
     * Set to an empty model in init so onFinishInflate can read it before any setup call.
     */
    private lateinit var warningModel: WarningMessageModel

    private val ivWarning: ImageView
    private val tvTitle: TextView
    private val tvSubTitle: TextView
    private val tvAction: TextView

    init {
        warningModel = WarningMessageModel()
        val view = LayoutInflater.from(context).inflate(R.layout.view_warning_message, this)

        ivWarning = view.findViewById(R.id.ivPhotoVerificationWarningIcon)
        tvTitle = view.findViewById(R.id.tvPhotoVerificationWarningTitle)
        tvSubTitle = view.findViewById(R.id.tvPhotoVerificationWarningSubtitle)
        tvAction = view.findViewById(R.id.tvPhotoVerificationWarningAction)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Skipped in edit mode, so layout previews do not run setup.
        if (!isInEditMode) {
            setup(warningModel)
        }
    }

    fun setup(warningModel: WarningMessageModel = WarningMessageModel()) {
        this.warningModel = warningModel

        setupTitle(warningModel.title)
        setupSubtitle(warningModel.subtitle)
        setupActionText(warningModel.actionRes, warningModel.actionText)
        setupStateView(warningModel)

        // The listener calls the model passed to this call; a later setup replaces it.
        tvAction.setOnClickListener {
            warningModel.action()
        }
    }

    private fun setupTitle(title: String) {
        tvTitle.text = title.fromHtml()
        tvTitle.isVisible(tvTitle.text.isNotBlank())
    }

    private fun setupSubtitle(subtitle: String) {
        tvSubTitle.text = subtitle.fromHtml()
        tvSubTitle.isVisible(tvSubTitle.text.isNotBlank())
    }

    private fun setupActionText(actionRes: Int?, actionText: String) {
        // A non-null resource id wins over actionText; when both are absent the text is empty and
        // the action view is hidden.
        tvAction.text = actionRes?.let { resources.getString(it) } ?: actionText
        tvAction.isVisible(tvAction.text.isNotBlank())
    }

    private fun setupStateView(model: WarningMessageModel) {

        // Each state maps to a background color, a default icon and an icon tint color,
        // destructured in that order.
        val (background, iconDrawableRes, tintColor) = when (model.state) {
            WarningState.DEFAULT -> {
                Triple(
                    R.color.photo_verification_warning_background_default,
                    R.drawable.ic_photo_verification_warning,
                    R.color.photo_verification_warning_icon_default
                )
            }
            WarningState.OK -> {
                Triple(
                    R.color.photo_verification_warning_background_ok,
                    R.drawable.ic_photo_verification_warning_ok,
                    R.color.photo_verification_warning_icon_ok
                )
            }
            WarningState.ERROR -> {
                Triple(
                    R.color.photo_verification_warning_background_error,
                    R.drawable.ic_photo_verification_item_error,
                    R.color.photo_verification_warning_action
                )
            }
        }
        // The inner card from the layout and this outer card get the same radius and zero
        // elevation.
        findViewById<CardView>(R.id.cvPhotoVerificationWarning).setCardBackgroundColor(
            ContextCompat.getColor(context, background)
        )
        findViewById<CardView>(R.id.cvPhotoVerificationWarning).radius = resources.getDimensionPixelOffset(R.dimen.space_small_medium_plus).toFloat()
        findViewById<CardView>(R.id.cvPhotoVerificationWarning).cardElevation = 0f
        radius = resources.getDimensionPixelOffset(R.dimen.space_small_medium_plus).toFloat()
        cardElevation = 0f

        // An icon supplied by the model overrides the state's icon, but the state's tint still
        // applies.
        ivWarning.setImageResource(model.icon ?: iconDrawableRes)
        ivWarning.tint(tintColor)
    }

}
