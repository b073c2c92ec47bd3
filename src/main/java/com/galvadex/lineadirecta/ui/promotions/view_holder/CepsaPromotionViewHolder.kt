/*
 * Renders one Cepsa promotion row in one of five states, chosen from the promotion's status flags
 * and from the adapter model's Suma status, plastic status and QR code. setup first fills the
 * voucher amount and wires the info icon, then runs only the first executor whose predicate
 * matches. Each executor shows or hides the same group of containers and attaches click handlers
 * that call back into PromotionAdapterModel for activation, payment, conditions, privacy and
 * wallet download. Analytics events are sent both when a row is bound and when it is tapped.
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
import com.galvadex.lineadirecta.domain.capitalizeString
import com.galvadex.lineadirecta.domain.checkNull
import com.galvadex.lineadirecta.domain.model.ListadoPromocionesModel
import com.galvadex.lineadirecta.domain.model.SumaStatus
import com.galvadex.lineadirecta.inject.GlideApp
import com.galvadex.lineadirecta.isDarkMode
import com.galvadex.lineadirecta.isVisible
import com.galvadex.lineadirecta.utils.fromHtml

/**
 * Keeps no per-item state; everything shown comes from the item and adapterModel passed to setup,
 * so a recycled holder is fully driven by the next setup call.
 */
class CepsaPromotionViewHolder(
    view: View
) : BasePromotionViewHolder(view) {

    /**
     * Each view is looked up with findViewById on first access and then cached for the life of the
     * holder, so rebinding does no further lookups.
     */
    private val tvGiftVoucherCepsa: TextView by lazy { view.findViewById(R.id.tvGiftVoucherCepsa) }
    private val ivInfoCepsa: ImageView by lazy { view.findViewById(R.id.ivInfoCepsa) }
    private val containerActiveCampaignCepsa: ConstraintLayout by lazy { view.findViewById(R.id.containerActiveCampaignCepsa) }
    private val containerCampaingIsActiveCepsa: ConstraintLayout by lazy { view.findViewById(R.id.containerCampaingIsActiveCepsa) }
    private val clQRCode: ConstraintLayout by lazy { view.findViewById(R.id.clQRCode) }
    private val containerCampaingCheckButton: ConstraintLayout by lazy { view.findViewById(R.id.containerCampaingCheckButton) }
    private val clPaidByChecked: ConstraintLayout by lazy { view.findViewById(R.id.clPaidByChecked) }
    private val ivSumaCardQr: ImageView by lazy { view.findViewById(R.id.ivSumaCardQr) }
    private val tvConditions: TextView by lazy { view.findViewById(R.id.tvConditions) }
    private val btnActiveWithSwitch: Button by lazy { view.findViewById(R.id.btnActiveWithSwitch) }
    private val tvPayWithCardCepsa: TextView by lazy { view.findViewById(R.id.tvPayWithCardCepsa) }
    private val tvSendToMailCepsa: TextView by lazy { view.findViewById(R.id.tvSendToMailCepsa) }
    private val tvSumaCardQr: TextView by lazy { view.findViewById(R.id.tvSumaCardQr) }
    private val passbookQR: ImageView by lazy { view.findViewById(R.id.passbookQR) }
    private val btnActiveCampaignCepsa: Button by lazy { view.findViewById(R.id.btnActiveCampaignCepsa) }

    override fun setup(
        item: ListadoPromocionesModel,
        adapterModel: PromotionAdapterModel
    ) {
        // Any child view gives the same context; it is used only for resources.
        val context = tvGiftVoucherCepsa.context

        // days is the raw compareTo result of dateActual against datePromo, or null when either
        // date is null; only an exact result of 1 sends the old-promotion event, and a null date
        // sends nothing.
        val days = item.datePromo?.let { datePromo -> item.dateActual?.compareTo(datePromo) }
        if (days == 1) {
            adapterModel.sendAnalytics("PromocionAntigua_Cepsa")
        }

        // A decimal point in the amount becomes a comma, e.g. "10.50" gives "10,50"; with no dot,
        // takeIf yields null and the elvis keeps the amount unchanged.
        tvGiftVoucherCepsa.text = String.format(
                context.resources.getString(R.string.active_campaign_gift_cepsa),
                item.importe?.takeIf { it.contains(".") }?.replace(".", ",") ?: item.importe
            ).fromHtml()

        // The click handler reads estadoPendiente when tapped, not when bound, so it reports the
        // state of the item captured at bind time.
        ivInfoCepsa.setOnClickListener {
            adapterModel.openDialogInfo("Cepsa.es")
            adapterModel.sendAnalytics(
                String.format(
                    "%s_%s_Informacion",
                    when {
                        // A null or false estadoPendiente is reported as an activated promotion.
                        item.estadoPendiente == true -> "PromocionPendiente"
                        else -> "PromocionActivada"
                    },
                    "cepsa".capitalizeString()
                )
            )

        }

        when {
            // Order matters because the first true predicate wins. Cases one, two, three and five
            // compare nullable flags with == true or == false, so a null flag fails both tests. If
            // no case matches, no visibility is changed, and the row keeps whatever layout it last
            // had.
            isCaseOne(item, adapterModel) -> executeCaseOne(item, adapterModel)
            // Differs from case one only in the Suma and plastic status test: UNSIGNED with
            // plastic status "E" needs accepted conditions.
            isCaseTwo(item, adapterModel) -> executeCaseTwo(item, adapterModel)
            // Active and not pending, with none of the paid flags set.
            isCaseThree(item) -> executeCaseThree(item, adapterModel)
            // Must stay after case three: its test is broader and would also match an active item
            // that has no QR code.
            isCaseFour(item, adapterModel) -> executeCaseFour(item, adapterModel)
            // Because && binds tighter than ||, this matches either a cheque-paid item with all
            // other flags false, or any paid-active item whose QR code is present.
            isCaseFive(item, adapterModel) -> executeCaseFive(item, adapterModel)
        }

    }


    /**
     * Promo pendiente - se puede activar.
     * */
    private fun isCaseOne(
        item: ListadoPromocionesModel,
        adapterModel: PromotionAdapterModel
    ): Boolean = ((adapterModel.sumaStatus == SumaStatus.UNSIGNED &&
            adapterModel.plasticStatus != "E") ||
            adapterModel.sumaStatus == SumaStatus.READY) &&
            item.estadoPendiente == true &&
            item.estadoActivaPagado == false &&
            item.estadoActiva == false &&
            item.estadActivoPagadoPdte48H == false &&
            item.estadoPagadaConCheque == false

    /**
     * Promo pendiente - requiere aceptar condiciones.
     * */
    private fun isCaseTwo(
        item: ListadoPromocionesModel,
        adapterModel: PromotionAdapterModel
    ): Boolean = adapterModel.sumaStatus == SumaStatus.UNSIGNED &&
            adapterModel.plasticStatus == "E" &&
            item.estadoPendiente == true &&
            item.estadoActivaPagado == false &&
            item.estadoActiva == false &&
            item.estadActivoPagadoPdte48H == false &&
            item.estadoPagadaConCheque == false


    /**
     * Promoción activada. Pagar por tarjeta o mail de tarjeta suma
     * */
    private fun isCaseThree(
        item: ListadoPromocionesModel
    ): Boolean = item.estadoActiva == true &&
            item.estadoPendiente == false &&
            item.estadoActivaPagado == false &&
            item.estadActivoPagadoPdte48H == false &&
            item.estadoPagadaConCheque == false

    /**
     * Promoción activada sin código QR. Aviso de envío por correo.
     * */
    private fun isCaseFour(
        item: ListadoPromocionesModel,
        adapterModel: PromotionAdapterModel
    ): Boolean {
        // promoState combines checkNull of both the active and the pending flags; only that
        // combination, with no QR and no cheque, excludes the item.
        val promoState = item.estadoActiva.checkNull() &&
                item.estadoPendiente.checkNull()
        val promoCode = adapterModel.promotionsToAppModel.codigoQr.isNullOrEmpty()
        val checkCheque = item.estadoPagadaConCheque.checkNull()

        // Example: active true, pending false, QR empty, not paid by cheque gives promoState
        // false, so this returns true.
        return !promoState && promoCode && !checkCheque
    }

    /**
     * Promoción pagada con cheque o con código QR disponible.
     * */
    private fun isCaseFive(
        item: ListadoPromocionesModel,
        adapterModel: PromotionAdapterModel
    ): Boolean = item.estadoPagadaConCheque == true &&
            item.estadoActivaPagado == false &&
            item.estadoPendiente == false &&
            item.estadoActiva == false &&
            item.estadActivoPagadoPdte48H == false ||
            item.estadoActivaPagado == true &&
            !adapterModel.promotionsToAppModel.codigoQr.isNullOrEmpty()


    /**
     * Pending state: the activation button and the info icon are visible, and the QR and
     * conditions areas are hidden.
     */
    private fun executeCaseOne(
        item: ListadoPromocionesModel,
        adapterModel: PromotionAdapterModel
    ) {
        containerActiveCampaignCepsa.isVisible(true)
        containerCampaingIsActiveCepsa.isVisible(false)
        containerCampaingCheckButton.isVisible(false)
        ivInfoCepsa.isVisible(true)
        clQRCode.isVisible(false)
        clPaidByChecked.isVisible(false)

        // Sent on every bind of a pending row, not only on tap.
        adapterModel.sendAnalytics("PromocionPendiente_Cepsa")
        btnActiveCampaignCepsa.setOnClickListener {
            // The second argument is true for both activation paths, the plain one here and the
            // one that accepts conditions.
            adapterModel.activePromo(item, true)
            adapterModel.sendAnalytics(
                String.format(
                    "PromocionPendiente_%s_Activar",
                    "cepsa".capitalizeString()
                )
            )
        }
    }

    private fun executeCaseTwo(
        item: ListadoPromocionesModel,
        adapterModel: PromotionAdapterModel
    ) {
        val context = containerCampaingCheckButton.context


        containerCampaingCheckButton.isVisible(true)
        containerActiveCampaignCepsa.isVisible(false)
        containerCampaingIsActiveCepsa.isVisible(false)
        ivInfoCepsa.isVisible(true)
        clQRCode.isVisible(false)
        clPaidByChecked.isVisible(false)

        // The condition links are placed by fixed character offsets into this resource string.
        val iText = context.resources.getString(R.string.active_campaign_general_conditions)

        val spannable = SpannableString(iText)

        // Both spans share setSpannable styling and differ only in the listener, goToConditions or
        // goToPrivacy, which receives this item.
        val meepSpannable: ClickableSpan = setSpannable(adapterModel.goToConditions, item, context)
        val penelopeSpannable: ClickableSpan =
            setSpannable(adapterModel.goToPrivacy, item, context)

        // Offsets 35–57 and 64–85 must match the link words in every translation of the string; a
        // text shorter than 85 characters makes setSpan throw IndexOutOfBoundsException.
        spannable.setSpan(meepSpannable, 35, 57, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(penelopeSpannable, 64, 85, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        tvConditions.text = spannable
        // Without LinkMovementMethod the TextView does not route taps to the ClickableSpans.
        tvConditions.movementMethod = LinkMovementMethod.getInstance()

        // Activates the same way as case one, but with a different analytics event.
        btnActiveWithSwitch.setOnClickListener {
            adapterModel.sendAnalytics("PromocionPendiente_Cepsa_AceptarCondiciones")
            adapterModel.activePromo(item, true)
        }

    }

    private fun executeCaseThree(
        item: ListadoPromocionesModel,
        adapterModel: PromotionAdapterModel
    ) {
        val context = containerCampaingCheckButton.context

        // Sent on every bind of an activated row.
        adapterModel.sendAnalytics("PromocionActivada_Cepsa")

        containerCampaingCheckButton.isVisible(false)
        containerCampaingIsActiveCepsa.isVisible(true)
        containerActiveCampaignCepsa.isVisible(false)
        // Shown here and hidden again by case four, since the two cases share
        // containerCampaingIsActiveCepsa.
        tvPayWithCardCepsa.isVisible(true)
        clQRCode.isVisible(false)
        clPaidByChecked.isVisible(false)

        val nowString = context.resources.getString(R.string.active_campaign_pay_now)
        val nowSpannable = SpannableString(nowString)


        // Makes part of the pay-now text act as a link that starts card payment for this item.
        val nowClickable = object : ClickableSpan() {
            override fun onClick(widget: View) {
                adapterModel.payWithCard(item)
                adapterModel.sendAnalytics(
                    String.format(
                        "PromocionActivada_%s_PagarRenovacion",
                        "cepsa".capitalizeString()
                    )
                )
            }

            // Styles only the linked characters; the rest of the text keeps the TextView's own
            // style.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)

                if (context != null) {
                    ds.color = context.getColor(
                        if (isPenelope() && !context.isDarkMode()) {
                            R.color.colorRuby
                        } else {
                            R.color.colorAccent
                        }
                    )
                }

                // The link is shown in a bold form of the rounded font, with no underline.
                ds.isUnderlineText = false
                ds.typeface = Typeface.create(
                    ResourcesCompat.getFont(context, R.font.gotham_rounded_light_21020),
                    Typeface.BOLD
                )
            }
        }

        // Characters 30–56 must fall inside the pay-now string in every language, or setSpan
        // throws.
        nowSpannable.setSpan(nowClickable, 30, 56, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvPayWithCardCepsa.text = nowSpannable
        tvPayWithCardCepsa.movementMethod = LinkMovementMethod.getInstance()

        // The mail notice fills the resource's placeholders with the promotion date and the user's
        // notification email, in that order.
        tvSendToMailCepsa.text = String.format(
                context.resources.getString(R.string.active_campaign_available_cepsa),
                item.fechaPromo,
                adapterModel.personalData.beanNotificacion?.email
            ).fromHtml()
    }

    private fun executeCaseFour(
        item: ListadoPromocionesModel,
        adapterModel: PromotionAdapterModel
    ) {
        val context = containerCampaingCheckButton.context

        // When the 48-hour pending flag is set, a fixed notice replaces the dated email message
        // that case three also shows.
        val errorString = if (item.estadActivoPagadoPdte48H.checkNull()) {
            context.resources.getString(R.string.active_campaign_available_cepsa_48h)
        } else {
            String.format(
                context.resources.getString(R.string.active_campaign_available_cepsa),
                item.fechaPromo,
                adapterModel.personalData.beanNotificacion?.email
            )
        }

        containerCampaingCheckButton.isVisible(false)
        containerCampaingIsActiveCepsa.isVisible(true)
        // Only the mail notice is left in the active container, because there is no card-payment
        // link in this state.
        tvPayWithCardCepsa.isVisible(false)
        containerActiveCampaignCepsa.isVisible(false)
        clQRCode.isVisible(false)
        clPaidByChecked.isVisible(false)

        tvSendToMailCepsa.text = errorString.fromHtml()
    }

    private fun executeCaseFive(
        item: ListadoPromocionesModel,
        adapterModel: PromotionAdapterModel
    ) {
        // Glide loads codigoQr asynchronously and scales it with fitCenter, so the whole QR fits
        // inside the image view.
        GlideApp.with(ivSumaCardQr.context)
            .load(adapterModel.promotionsToAppModel.codigoQr)
            .fitCenter()
            .into(ivSumaCardQr)

        containerCampaingCheckButton.isVisible(false)
        containerCampaingIsActiveCepsa.isVisible(false)
        clQRCode.isVisible(true)
        clPaidByChecked.isVisible(true)
        containerActiveCampaignCepsa.isVisible(false)

        // The Suma card number is shown next to its QR code.
        tvSumaCardQr.text = adapterModel.promotionsToAppModel.numTarjetaSuma

        passbookQR.setOnClickListener {
            adapterModel.sendAnalytics(
                String.format(
                    "PromocionActivada_%s_AniadirWallet",
                    "cepsa".capitalizeString()
                )
            )
            // The analytics event is sent before the wallet download is requested.
            adapterModel.downloadToWallet(item)
        }
    }

    /**
     * Builds a link span in the fixed black-night colour that hands the bound item to the given
     * listener when tapped.
     */
    private fun setSpannable(
        listener: (item: ListadoPromocionesModel) -> Unit,
        item: ListadoPromocionesModel,
        context: Context

    ) =
        object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The listener receives the item captured when the span was built, not any item
                // bound later.
                listener.invoke(item)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = context.getColor(R.color.colorBlackNight)
                ds.isUnderlineText = false
                ds.typeface = Typeface.create(
                    ResourcesCompat.getFont(context, R.font.gotham_rounded_light_21020),
                    Typeface.BOLD
                )
            }
        }

}
