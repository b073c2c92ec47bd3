/*
 * Binds one promotion row in a list. It formats the gift amount and wires an info icon, then shows
 * at most one of five display states, chosen from the item's status flags and the adapter model's
 * account status. setup is the entry point: the isCase predicates are tried in order, and the
 * first match runs its execute method. That method toggles the row's containers, attaches click
 * handlers and reports analytics. Every user action (activation, payment, navigation, info dialog)
 * goes through PromotionAdapterModel, so this holder only reads state and shows views.
 */
package com.galvadex.lineadirecta.ui.promotions.view_holder

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.isDarkMode
import com.galvadex.lineadirecta.isVisible
import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.domain.capitalizeString
import com.galvadex.lineadirecta.domain.checkNull
import com.galvadex.lineadirecta.domain.model.ListadoPromocionesModel
import com.galvadex.lineadirecta.domain.model.SumaStatus
import com.galvadex.lineadirecta.ui.createTextLinks
import com.galvadex.lineadirecta.utils.fromHtml

class ChequePromotionViewHolder(view: View) : BasePromotionViewHolder(view) {

  /**
   * Each view is looked up lazily on first access and then cached, so each lookup happens once per
   * holder rather than on every setup call.
   */
  private val tvGiftVoucherCepsa: TextView by lazy { view.findViewById(R.id.tvGiftVoucherCepsa) }
  private val ivInfoCepsa: ImageView by lazy { view.findViewById(R.id.ivInfoCepsa) }
  private val containerActiveCampaignCepsa: ConstraintLayout by lazy {
    view.findViewById(R.id.containerActiveCampaignCepsa)
  }
  private val containerCampaingIsActiveCepsa: ConstraintLayout by lazy {
    view.findViewById(R.id.containerCampaingIsActiveCepsa)
  }
  private val containerCampaingCheckButton: ConstraintLayout by lazy {
    view.findViewById(R.id.containerCampaingCheckButton)
  }
  private val clPaidByChecked: ConstraintLayout by lazy {
    view.findViewById(R.id.clPaidByChecked)
  }
  private val tvConditions: TextView by lazy {
    view.findViewById(R.id.tvConditions)
  }
  private val btnActiveWithSwitch: Button by lazy {
    view.findViewById(R.id.btnActiveWithSwitch)
  }
  private val tvPayWithCardCepsa: TextView by lazy {
    view.findViewById(R.id.tvPayWithCardCepsa)
  }
  private val tvSendToMailCepsa: TextView by lazy {
    view.findViewById(R.id.tvSendToMailCepsa)
  }
  private val btnActiveCampaignCepsa: Button by lazy {
    view.findViewById(R.id.btnActiveCampaignCepsa)
  }
  private val lPromotionCepsaPayRenovationLayout: View by lazy {
    view.findViewById(R.id.lPromotionCepsaPayRenovationLayout)
  }
  private val bPromotionsCepsaToMyCodesPaid: Button by lazy {
    view.findViewById(R.id.bPromotionsCepsaToMyCodesPaid)
  }
  private val bPromotionsCepsaToMyCodes: Button by lazy {
    view.findViewById(R.id.bPromotionsCepsaToMyCodes)
  }
  private val tvCampaignCepsaPayCheckPayRenovation: TextView by lazy {
    view.findViewById(R.id.tvCampaignCepsaPayCheckPayRenovation)
  }

  override fun setup(
    item: ListadoPromocionesModel,
    adapterModel: PromotionAdapterModel
  ) {
    // The context comes from a child view and is used here only to read resource strings.
    val context = tvGiftVoucherCepsa.context

    // The current date is later than the promotion date
    if (item.datePromo?.let { item.dateActual?.compareTo(it) } == 1) {
      adapterModel.sendAnalytics("PromocionAntigua_Cepsa")
    }

    val importe = context.resources.getString(R.string.active_campaign_gift_cepsa)
    // A decimal point is swapped for a comma, so "10.50" becomes "10,50"; a value without a point,
    // or a null one, passes through unchanged.
    val importeSumado = with(item.importe) { if (this?.contains(".") == true) this.replace(".", ",") else item.importe }

    tvGiftVoucherCepsa.text = String.format(importe, importeSumado)

    // The listener is replaced on every bind, so at click time it reads the flags of the item
    // bound last.
    ivInfoCepsa.setOnClickListener {
      adapterModel.openDialogInfo("Cepsa.es")
      // Only a pending item changes the label. The other branches assign the same default, so any
      // non-pending item reports "PromocionActivada".
      var tipoPromo = "PromocionActivada"
      if (item.estadoPendiente == true){
        tipoPromo = "PromocionPendiente"
      } else if (item.estadoPagadaConCheque == true ||
        item.estadActivoPagadoPdte48H == true ||
        item.estadoActiva == true) {
        tipoPromo = "PromocionActivada"
      } else if (item.estadoActivaPagado == true) {
        tipoPromo = "PromocionActivada"
      }
      val customEvents = String.format("%s_%s_Informacion", tipoPromo,"cepsa".capitalizeString())
      adapterModel.sendAnalytics(customEvents)
    }

    when {
      isCaseOne(item, adapterModel) -> executeCaseOne(item, adapterModel)
      isCaseTwo(item, adapterModel) -> executeCaseTwo(item, adapterModel)
      isCaseThree(item) -> executeCaseThree(item, adapterModel)
      isCaseFour(item, adapterModel) -> executeCaseFour(adapterModel)
      isCaseFive(item, adapterModel) -> executeCaseFive(adapterModel)
    }
  }

  private fun isCaseOne(
    item: ListadoPromocionesModel,
    adapterModel: PromotionAdapterModel
  ): Boolean {

    // READY qualifies whatever the plastic status is, while UNSIGNED qualifies only when
    // plasticStatus is not "E". The "== false" checks reject null, so every flag other than
    // estadoPendiente must be explicitly false.
    return ((adapterModel.sumaStatus == SumaStatus.UNSIGNED && adapterModel.plasticStatus != "E") || adapterModel.sumaStatus == SumaStatus.READY) &&
        item.estadoPendiente == true &&
        item.estadoActivaPagado == false &&
        item.estadoActiva == false &&
        item.estadActivoPagadoPdte48H == false &&
        item.estadoPagadaConCheque == false
  }

  private fun isCaseTwo(
    item: ListadoPromocionesModel,
    adapterModel: PromotionAdapterModel
  ): Boolean {

    // Covers the UNSIGNED accounts that case one rejects. For example, UNSIGNED with plasticStatus
    // "E" and only estadoPendiente true lands here, and the row shows conditions to accept before
    // activation.
    return adapterModel.sumaStatus == SumaStatus.UNSIGNED  && adapterModel.plasticStatus == "E" &&
        item.estadoPendiente == true &&
        item.estadoActivaPagado == false &&
        item.estadoActiva == false &&
        item.estadActivoPagadoPdte48H == false &&
        item.estadoPagadaConCheque == false
  }

  private fun isCaseThree(item: ListadoPromocionesModel): Boolean {

    // Matches an active but unpaid promotion: estadoActiva must be true and the four other flags
    // explicitly false.
    return item.estadoActiva == true &&
        item.estadoPendiente == false &&
        item.estadoActivaPagado == false &&
        item.estadActivoPagadoPdte48H == false &&
        item.estadoPagadaConCheque == false
  }

  private fun isCaseFour(item: ListadoPromocionesModel, adapterModel: PromotionAdapterModel): Boolean {

    // True when three things hold: the checkNull results of estadoActiva and estadoPendiente are
    // not both true, no QR code is present, and estadoPagadaConCheque's checkNull result is false.
    // Because it runs after case three, it only sees items that case three rejected.
    return !(item.estadoActiva.checkNull() &&
        item.estadoPendiente.checkNull()) &&
        adapterModel.promotionsToAppModel.codigoQr.isNullOrEmpty() &&
        !item.estadoPagadaConCheque.checkNull()
  }

  /**
   * The second alternative needs a non-empty QR code, which case four excludes. A paid item with a
   * code therefore reaches this case even though case four is tried first.
   */
  private fun isCaseFive(item: ListadoPromocionesModel, adapterModel: PromotionAdapterModel): Boolean =
    ((item.estadoPagadaConCheque == true &&
        item.estadoActivaPagado == false &&
        item.estadoPendiente == false &&
        item.estadoActiva == false &&
        item.estadActivoPagadoPdte48H == false) ||
        (item.estadoActivaPagado == true &&
            !adapterModel.promotionsToAppModel.codigoQr.isNullOrEmpty()))

  private fun executeCaseOne(item: ListadoPromocionesModel, adapterModel: PromotionAdapterModel) {

    // Shows only the activation container. The analytics event is sent on every bind that lands in
    // this state, not only when the user acts.
    containerActiveCampaignCepsa.isVisible(true)
    containerCampaingIsActiveCepsa.isVisible(false)
    containerCampaingCheckButton.isVisible(false)
    clPaidByChecked.isVisible(false)
    adapterModel.sendAnalytics("PromocionPendiente_Cepsa")


    btnActiveCampaignCepsa.setOnClickListener {
      // The false argument separates direct activation from case two, which passes true after the
      // user accepts the conditions.
      adapterModel.activePromo(item, false)
      val customEvents = String.format("PromocionPendiente_%s_Activar", "cepsa".capitalizeString())
      adapterModel.sendAnalytics(customEvents)
    }
  }

  private fun executeCaseTwo(item: ListadoPromocionesModel, adapterModel: PromotionAdapterModel) {

    with(containerCampaingCheckButton.context) {

      containerCampaingCheckButton.isVisible(true)
      containerActiveCampaignCepsa.isVisible(false)
      containerCampaingIsActiveCepsa.isVisible(false)
      clPaidByChecked.isVisible(false)
      // Turns the two condition phrases inside tvConditions into clickable spans that open the
      // privacy or general conditions for this item.
      tvConditions.createTextLinks(
        arrayOf(
          Pair(getString(R.string.promotions_privacy_conditions), View.OnClickListener {
            adapterModel.goToPrivacy(item)
          }),
          Pair(getString(R.string.promotions_general_conditions), View.OnClickListener {
            adapterModel.goToConditions(item)
          })
        ),
        R.color.colorBlackNight,
        false,
        true
      )
    }

    btnActiveWithSwitch.setOnClickListener {
      adapterModel.sendAnalytics("PromocionPendiente_Cepsa_AceptarCondiciones")
      adapterModel.activePromo(item, true)
    }
  }

  private fun executeCaseThree(item: ListadoPromocionesModel, adapterModel: PromotionAdapterModel) {

    with(containerCampaingCheckButton.context) {
      adapterModel.sendAnalytics("PromocionActivada_Cepsa")
      containerCampaingCheckButton.isVisible(false)
      containerCampaingIsActiveCepsa.isVisible(true)
      containerActiveCampaignCepsa.isVisible(false)
      // Shows the payment renewal layout, which case four hides.
      lPromotionCepsaPayRenovationLayout.isVisible(true)
      clPaidByChecked.isVisible(false)
      tvPayWithCardCepsa.isVisible(false)
      tvPayWithCardCepsa.text = getString(R.string.active_campaign_pay_now)

      // The pay-now phrase becomes a link to card payment. Its colour is colorRuby only when
      // isPenelope() is true and dark mode is off; otherwise it is colorAccent.
      tvPayWithCardCepsa.createTextLinks(
        arrayOf(
          Pair(getString(R.string.active_campaign_pay_now_with_card), View.OnClickListener {
            adapterModel.payWithCard(item)
            val customEvents = String.format("PromocionActivada_%s_PagarRenovacion", "cepsa".capitalizeString())
            adapterModel.sendAnalytics(customEvents)
          })
        ),
        color = if (isPenelope()) {
          if (isDarkMode()) R.color.colorAccent else R.color.colorRuby
        } else R.color.colorAccent,
        isUnderlineText = false
      )

      val string = getString(R.string.active_campaign_available_cepsa)
      // The template receives the promotion date and the notification email. A null
      // beanNotificacion makes the email argument null.
      tvSendToMailCepsa.text = String.format(string, item.fechaPromo, adapterModel.personalData.beanNotificacion?.email).fromHtml()

      // This is a second entry point to the same card payment and the same analytics event as the
      // link above.
      tvCampaignCepsaPayCheckPayRenovation.setOnClickListener {
        adapterModel.payWithCard(item)
        val customEvents = String.format("PromocionActivada_%s_PagarRenovacion", "cepsa".capitalizeString())
        adapterModel.sendAnalytics(customEvents)
      }
    }
  }

  private fun executeCaseFour(adapterModel: PromotionAdapterModel) {

    with(containerCampaingCheckButton.context) {
      // The codes button is shown but disabled, while the 48-hour text explains when the codes
      // become available.
      bPromotionsCepsaToMyCodes.isEnabled = false
      bPromotionsCepsaToMyCodes.isVisible(true)
      containerCampaingCheckButton.isVisible(false)
      containerCampaingIsActiveCepsa.isVisible(true)
      lPromotionCepsaPayRenovationLayout.isVisible(false)
      containerActiveCampaignCepsa.isVisible(false)
      clPaidByChecked.isVisible(false)
      tvSendToMailCepsa.text = getString(R.string.active_campaign_available_cepsa_48h).fromHtml()
      val customEvents = String.format("PromocionActivada48h_%s", "cepsa".capitalizeString())
      adapterModel.sendAnalytics(customEvents)
    }
  }

  private fun executeCaseFive(adapterModel: PromotionAdapterModel) {

    containerCampaingCheckButton.isVisible(false)
    containerCampaingIsActiveCepsa.isVisible(false)
    clPaidByChecked.isVisible(true)
    containerActiveCampaignCepsa.isVisible(false)
    val customEvents = String.format("PromocionActiva_%s", "cepsa".capitalizeString())
    adapterModel.sendAnalytics(customEvents)
    // The paid codes button is enabled only while adapterModel reports vouchers as available.
    bPromotionsCepsaToMyCodesPaid.isEnabled = adapterModel.isVouchersAvailable


    // A click delegates navigation to adapterModel and then logs the VerMisCodigos event.
    bPromotionsCepsaToMyCodesPaid.setOnClickListener {
      adapterModel.goToCepsaCheck()
    val customEvents = String.format("VerMisCodigos", "cepsa".capitalizeString())
      adapterModel.sendAnalytics(customEvents)
    }
  }
}
