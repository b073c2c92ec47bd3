/*
 * Binds one Amazon gift-voucher promotion row: it formats the voucher amount, wires the info icon
 * to a dialog and an analytics event, then picks a display state from the item's status flags. The
 * five private predicates are tried in order inside one when, and the first that matches decides
 * which of the three containers is shown and which handlers call back into the adapter model for
 * activation or card payment. View references resolve lazily from the row view the first time
 * setup touches them. If no predicate matches, container visibility is left as it was before this
 * call.
 */
package com.galvadex.lineadirecta.ui.promotions.view_holder

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.domain.capitalizeString
import com.galvadex.lineadirecta.domain.model.ListadoPromocionesModel
import com.galvadex.lineadirecta.isDarkMode
import com.galvadex.lineadirecta.isVisible
import com.galvadex.lineadirecta.utils.fromHtml

import java.util.Locale

class AmazonPromotionViewHolder(view: View) : BasePromotionViewHolder(view) {

    private val ivInfoAmazon: ImageView by lazy {
        view.findViewById(R.id.ivInfoAmazon)
    }
    private val tvGiftVoucher: TextView by lazy {
        view.findViewById(R.id.tvGiftVoucher)
    }
    private val containerActiveCampaign: ConstraintLayout by lazy {
        view.findViewById(R.id.containerActiveCampaign)
    }
    private val containerCampaignIsActive: ConstraintLayout by lazy {
        view.findViewById(R.id.containerCampaingIsActive)
    }
    private val tvCodeNumber: TextView by lazy {
        view.findViewById(R.id.tvCodeNumber)
    }
    private val containerNumberCode: ConstraintLayout by lazy {
        view.findViewById(R.id.containerNumberCode)
    }
    private val btnActiveCampaign: Button by lazy {
        view.findViewById(R.id.btnActiveCampaign)
    }
    private val tvPayWithCard: TextView by lazy {
        view.findViewById(R.id.tvPayWithCard)
    }
    private val tvSendToMail: TextView by lazy {
        view.findViewById(R.id.tvSendToMail)
    }

    override fun setup(item: ListadoPromocionesModel, adapterModel: PromotionAdapterModel) {
        // Reading the context here also forces the lazy lookup of the info icon.
        val context = ivInfoAmazon.context

        // The current date is past the promotion date
        if (item.datePromo?.let { datePromo -> item.dateActual?.compareTo(datePromo) } == 1) {
            // Reached only when both dates are non-null and compareTo returns exactly 1; a null on
            // either side makes the chain null, which never equals 1.
            adapterModel.sendAnalytics("PromocionAntigua_Amazon")
        }

        ivInfoAmazon.setOnClickListener {
            adapterModel.openDialogInfo("Amazon.es")
            // Only a true estadoPendiente gives "PromocionPendiente"; every other branch,
            // including all flags null or false, gives "PromocionActivada", so the event becomes
            // that prefix, the capitalizeString result for "amazon", then "_Informacion".
            val idMailing: String = if (item.estadoPendiente == true) {
                "PromocionPendiente"
            } else if (item.estadoActivaPagado == true) {
                "PromocionActivada"
            } else if (item.estadoPagadaConCheque == true) {
                "PromocionActivada"
            } else if (item.estadActivoPagadoPdte48H == true) {
                "PromocionActivada"
            } else if (item.estadoActiva == true) {
                "PromocionActivada"
            } else {
                "PromocionActivada"
            }
            adapterModel.sendAnalytics(
                String.format(
                    "%s_%s_Informacion",
                    idMailing,
                    "amazon".capitalizeString()
                )
            )
        }

        // Swaps every dot for a comma, so "25.50" shows as "25,50" and "1.000.50" as "1,000,50"; a
        // null importe stays null.
        val parsedAmount =
            if (item.importe?.contains(".") == true) item.importe?.replace(
                ".",
                ","
            ) else item.importe

        // The resource is a format string with one slot for the amount, and the filled text goes
        // through fromHtml before display.
        tvGiftVoucher.text =
            String.format(
                    context.resources.getString(R.string.active_campaign_gift_amazon),
                    parsedAmount
                ).fromHtml()

        when {
            // Pending state: only the activation container and the info icon are shown, and the
            // button hands the item to activePromo.
            isCaseOne(item) -> {
                containerActiveCampaign.isVisible(true)
                containerCampaignIsActive.isVisible(false)
                containerNumberCode.isVisible(false)
                ivInfoAmazon.isVisible(true)

                adapterModel.sendAnalytics("PromocionPendiente_Amazon")
                btnActiveCampaign.setOnClickListener {
                    adapterModel.activePromo(item, false)
                    adapterModel.sendAnalytics(
                        String.format(
                            "PromocionPendiente_%s_Activar",
                            "amazon".capitalizeString()
                        )
                    )
                }
            }
            isCaseTwo(item) -> {
                // Shadows the outer context with the container's own; the span and strings below
                // read resources and colors from it.
                val context = containerCampaignIsActive.context
                adapterModel.sendAnalytics("PromocionActivada_Amazon")
                containerCampaignIsActive.isVisible(true)
                containerActiveCampaign.isVisible(false)
                containerNumberCode.isVisible(false)
                tvPayWithCard.isVisible(true)
                // The clickable range is characters 30 to 55 (end 56 is exclusive), so the pay-now
                // string must be at least 56 characters long or setSpan throws
                // IndexOutOfBoundsException.
                tvPayWithCard.text = SpannableString(context.resources.getString(R.string.active_campaign_pay_now)).apply {
                    this.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            adapterModel.payWithCard(item)
                            adapterModel.sendAnalytics(
                                String.format(
                                    "PromocionActivada_%s_PagarRenovacion", "amazon".capitalizeString()
                                )
                            )
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            // Ruby is used only when isPenelope is true and the context is not in
                            // dark mode; every other combination gets the accent color.
                            ds.color = context.getColor(
                                if (isPenelope() && !context.isDarkMode()) R.color.colorRuby else R.color.colorAccent
                            )
                            ds.isUnderlineText = false
                            // If the bundled font cannot be loaded, getFont returns null and
                            // Typeface.create falls back to the default family in bold.
                            ds.typeface = Typeface.create(
                                ResourcesCompat.getFont(context, R.font.gotham_rounded_light_21020),
                                Typeface.BOLD
                            )
                        }
                    }, 30, 56, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                // Without a link movement method the TextView does not route taps to the
                // ClickableSpan, so onClick would never fire.
                tvPayWithCard.movementMethod = LinkMovementMethod.getInstance()

                // The resource takes two values, the promotion date then the notification email; a
                // missing email is formatted by String.format as the text "null".
                tvSendToMail.text = String.format(
                        context.resources.getString(R.string.active_campaign_gift_send_to_email_amazon),
                        item.fechaPromo, adapterModel.personalData.beanNotificacion
                            ?.email
                    ).fromHtml()
            }
            // Paid state, or any item whose estadoCampana lowercases to "ri", provided no earlier
            // case matched; unlike the other branches it sends no analytics event.
            isCaseThree(item) -> {
                val context = containerCampaignIsActive.context
                containerCampaignIsActive.isVisible(true)
                tvPayWithCard.isVisible(false)
                containerActiveCampaign.isVisible(false)
                containerNumberCode.isVisible(false)
                tvSendToMail.text =
                    String.format(
                            context.resources.getString(R.string.active_campaign_gift_send_to_email_amazon),
                            item.fechaPromo, adapterModel.personalData.beanNotificacion
                                ?.email
                        ).fromHtml()
            }
            isCaseFour(item) -> {
                val context = containerCampaignIsActive.context
                containerCampaignIsActive.isVisible(true)
                tvPayWithCard.isVisible(false)
                containerActiveCampaign.isVisible(false)
                containerNumberCode.isVisible(false)
                // This resource has a single slot, the email, and no promotion date.
                tvSendToMail.text = String.format(
                        context.resources.getString(R.string.active_campaign_gift_send_to_email),
                        adapterModel.personalData.beanNotificacion?.email
                    ).fromHtml()
                adapterModel.sendAnalytics(
                    String.format(
                        "PromocionActivada48h_%s",
                        "amazon".capitalizeString()
                    )
                )
            }
            // Only this branch shows the cheque-code container and fills it with codigoCheque.
            isCaseFive(item) -> {
                containerCampaignIsActive.isVisible(false)
                containerNumberCode.isVisible(true)
                tvCodeNumber.text = item.codigoCheque
                containerActiveCampaign.isVisible(false)

                adapterModel.sendAnalytics(
                    String.format(
                        "PromocionActiva_%s",
                        "amazon".capitalizeString()
                    )
                )
            }

        }
    }

    /**
     * Each predicate needs its own flag true and the other four exactly false, so a null flag
     * fails the check; for example estadoPendiente true with estadoActiva null matches no case
     * unless estadoCampana is "ri".
     */
    private fun isCaseOne(item: ListadoPromocionesModel) =
        item.estadoPendiente == true && item.estadoActivaPagado == false && item.estadoActiva == false && item.estadActivoPagadoPdte48H == false && item.estadoPagadaConCheque == false

    private fun isCaseTwo(item: ListadoPromocionesModel) =
        item.estadoActiva == true && item.estadoActivaPagado == false && item.estadoPendiente == false && item.estadActivoPagadoPdte48H == false && item.estadoPagadaConCheque == false

    /**
     * Lowercasing with Locale.ROOT keeps the "ri" check independent of the device locale, whose
     * case rules may map letters differently.
     */
    private fun isCaseThree(item: ListadoPromocionesModel) =
        (item.estadoActivaPagado == true && item.estadoPendiente == false && item.estadoActiva == false && item.estadActivoPagadoPdte48H == false && item.estadoPagadaConCheque == false) || item.estadoCampana?.lowercase(
            Locale.ROOT
        ) == "ri"

    private fun isCaseFour(item: ListadoPromocionesModel) =
        item.estadActivoPagadoPdte48H == true && item.estadoPendiente == false && item.estadoActiva == false && item.estadoActivaPagado == false && item.estadoPagadaConCheque == false

    private fun isCaseFive(item: ListadoPromocionesModel) =
        item.estadoPagadaConCheque == true && item.estadoPendiente == false && item.estadoActiva == false && item.estadActivoPagadoPdte48H == false && item.estadoActivaPagado == false
}
