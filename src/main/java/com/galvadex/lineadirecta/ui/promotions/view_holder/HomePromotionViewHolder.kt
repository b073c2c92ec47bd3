/*
 * Binds one promotion item into a home card: it sends an analytics event when the current date is
 * past the promotion date and wires the info icon. It then shows one of four layouts chosen from
 * the item's status flags. Each case predicate needs exactly one flag to be true and the other
 * three to be exactly false. When no predicate matches, none of the case methods run, so the
 * containers keep whatever visibility and text they already had. All child views are looked up
 * lazily from the constructor's view, once per holder.
 */
package com.galvadex.lineadirecta.ui.promotions.view_holder

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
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
import com.galvadex.lineadirecta.domain.model.ListadoPromocionesModel
import com.galvadex.lineadirecta.isDarkMode
import com.galvadex.lineadirecta.isVisible
import com.galvadex.lineadirecta.utils.fromHtml

class HomePromotionViewHolder(view: View) : BasePromotionViewHolder(view) {

    private val ivInfoHome: ImageView by lazy { view.findViewById(R.id.ivInfoHome) }
    private val containerActiveCampaignHome: ConstraintLayout by lazy { view.findViewById(R.id.containerActiveCampaignHome) }
    private val containerCampaignIsActiveHome: ConstraintLayout by lazy { view.findViewById(R.id.containerCampaingIsActiveHome) }
    private val containerNumberCodeHome: ConstraintLayout by lazy { view.findViewById(R.id.containerNumberCodeHome) }
    private val tvPayWithCardHome: TextView by lazy { view.findViewById(R.id.tvPayWithCardHome) }
    private val tvSendToMailHome: TextView by lazy { view.findViewById(R.id.tvSendToMailHome) }
    private val tvCodeDescriptionHomeHome: TextView by lazy { view.findViewById(R.id.tvCodeDescriptionHomeHome) }
    private val btnActiveCampaignHome: Button by lazy { view.findViewById(R.id.btnActiveCampaignHome) }

    override fun setup(item: ListadoPromocionesModel, adapterModel: PromotionAdapterModel) {
        // Both dates are null-checked before the `!!` reads. The strict `>` means equal dates send
        // no event.
        if (item.datePromo != null && item.dateActual != null && item.dateActual!! > item.datePromo!!) {
            adapterModel.sendAnalytics("PromocionAntigua_Reembolso")
        }

        ivInfoHome.setOnClickListener {
            adapterModel.openDialogInfo("")
            // Only the pending flag gives a different name. Every other outcome, including all
            // flags null or false, gives "PromocionActivada". For example, with pending true the
            // event is "PromocionPendiente_Reembolso_Informacion".
            val promocionNombre = when {
                item.estadoPendiente == true -> "PromocionPendiente"
                item.estadoPagadaConCheque == true -> "PromocionActivada"
                item.estadoActiva == true -> "PromocionActivada"
                item.estadoActivaPagado == true -> "PromocionActivada"
                else -> "PromocionActivada"
            }

            adapterModel.sendAnalytics(String.format("%s_%s_Informacion", promocionNombre, "Reembolso"))
        }

        when {
            // The first matching predicate wins. The flags are compared with `== true` and `==
            // false`, so a null in any flag counts as neither value, and such an item matches no
            // case.
            isCaseOne(item) -> executeCaseOne(item, adapterModel)
            isCaseTwo(item) -> executeCaseTwo(item, adapterModel)
            isCaseThree(item) -> executeCaseThree(item)
            isCaseFour(item) -> executeCaseFour()
        }
    }


    /**
     * Pending must be true and the other three flags exactly false. For example, pending true with
     * activaPagado null is rejected.
     */
    private fun isCaseOne(item: ListadoPromocionesModel): Boolean {
        return item.estadoPendiente == true &&
                item.estadoActivaPagado == false && item.estadoActiva == false && item.estadoPagadaConCheque == false
    }

    private fun isCaseTwo(item: ListadoPromocionesModel): Boolean {
        return item.estadoActiva == true &&
                item.estadoActivaPagado == false &&
                item.estadoPendiente == false && item.estadoPagadaConCheque == false
    }

    private fun isCaseThree(item: ListadoPromocionesModel): Boolean {
        return item.estadoActivaPagado == true && item.estadoPendiente == false && item.estadoActiva == false && item.estadoPagadaConCheque == false
    }

    private fun isCaseFour(item: ListadoPromocionesModel): Boolean {
        return item.estadoPagadaConCheque == true && item.estadoActivaPagado == false && item.estadoActiva == false && item.estadoPendiente == false
    }

    private fun executeCaseOne(item: ListadoPromocionesModel, adapterModel: PromotionAdapterModel) {
        // Only the containers are set here. tvPayWithCardHome keeps its earlier visibility.
        containerActiveCampaignHome.isVisible(true)
        containerNumberCodeHome.isVisible(false)
        containerCampaignIsActiveHome.isVisible(false)
        ivInfoHome.isVisible(true)
        // The listener captures this bind's item. A later bind replaces it with a new listener.
        btnActiveCampaignHome.setOnClickListener {
            adapterModel.activePromo(item, false)
            adapterModel.sendAnalytics(String.format("PromocionPendiente_%s_Activar", "Reembolso"))
        }

        // Sent on every bind of a pending item, not on a tap.
        adapterModel.sendAnalytics("PromocionPendiente_Reembolso")
    }

    private fun executeCaseTwo(item: ListadoPromocionesModel, adapterModel: PromotionAdapterModel) {
        val context = containerCampaignIsActiveHome.context
        containerCampaignIsActiveHome.isVisible(true)
        containerActiveCampaignHome.isVisible(false)
        tvPayWithCardHome.isVisible(true)
        containerNumberCodeHome.isVisible(false)

        // The span's fixed offsets must lie inside this string in every translation, because
        // setSpan throws when the end is past the text length.
        val fullText = context.resources.getString(R.string.active_campaign_pay_now_72_hours)
        val spannable = SpannableString(fullText)

        // Characters 30..56 of the text act as the "pay with card" link
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                adapterModel.payWithCard(item)
                adapterModel.sendAnalytics(String.format("PromocionActivada_%s_PagarRenovacion", "Reembolso"))
            }

            // Runs each time the link is drawn. It sets the link color, removes the underline and
            // applies a bold style to the bundled font.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                context?.let { ctx ->
                    ds.color = ctx.getColor(
                        if (isPenelope() && !context.isDarkMode()) {
                            R.color.colorRuby
                        } else R.color.colorAccent
                    )
                }
                ds.isUnderlineText = false
                val typeface = ResourcesCompat.getFont(context, R.font.gotham_rounded_light_21020)
                ds.typeface = Typeface.create(typeface, Typeface.BOLD)
            }
        }, 30, 56, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        tvPayWithCardHome.text = spannable
        // Without LinkMovementMethod the TextView does not route taps to the ClickableSpan, so
        // payWithCard would never be called.
        tvPayWithCardHome.movementMethod = LinkMovementMethod.getInstance()
        // fechaPromo is substituted into the string resource's format placeholder, and the result
        // is then parsed as HTML.
        tvSendToMailHome.text = context.resources.getString(R.string.active_campaign_home_refund)
            .format(item.fechaPromo)
            .fromHtml()

        // Like case one, this event is sent on every bind.
        adapterModel.sendAnalytics("PromocionActivada_Reembolso")
    }

    private fun executeCaseThree(item: ListadoPromocionesModel) {
        val context = containerCampaignIsActiveHome.context
        containerCampaignIsActiveHome.isVisible(true)
        tvPayWithCardHome.isVisible(false)
        containerActiveCampaignHome.isVisible(false)
        containerNumberCodeHome.isVisible(false)
        // Uses the same refund text as case two, but hides the pay-with-card link and sends no
        // analytics event.
        tvSendToMailHome.text = context.resources.getString(R.string.active_campaign_home_refund).format(item.fechaPromo).fromHtml()
    }

    private fun executeCaseFour() {
        val context = containerCampaignIsActiveHome.context
        // Only the code container is shown. ivInfoHome's visibility is not changed in this case.
        containerCampaignIsActiveHome.isVisible(false)
        tvPayWithCardHome.isVisible(false)
        containerActiveCampaignHome.isVisible(false)
        containerNumberCodeHome.isVisible(true)
        tvCodeDescriptionHomeHome.text =
            context.resources.getString(R.string.active_campaign_promotion_applied).fromHtml()
    }

}
