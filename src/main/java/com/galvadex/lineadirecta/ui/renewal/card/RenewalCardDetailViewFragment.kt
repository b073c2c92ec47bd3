/*
 * Shows one renewal card as a pager page, with its title, subtitle, price, logo and action button.
 * newInstance puts the card into the arguments, and the data property reads it back from there.
 * onViewCreated first wires the button and then draws the card. A tap hands the card to
 * clickListener. Setting clickListener after the view exists rewires the button straight away.
 */
package com.galvadex.lineadirecta.ui.renewal.card

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.inject.generateFragmentModule
import com.galvadex.lineadirecta.model.MomentRenewal
import com.galvadex.lineadirecta.ui.renewal.RenewalDashboardViewFragment
import es.babel.easymvvm.android.ui.EmaBaseFragment
import org.kodein.di.Kodein
import org.kodein.di.generic.instance

class RenewalCardDetailViewFragment : EmaBaseFragment() {
    val resourceManager: ResourceManager by instance()
    // Kept in the arguments, so a page the framework recreates still has its card.
    var data: CardRenewalModel?
        get() = arguments?.getSerializable(ARG_DATA) as? CardRenewalModel
        set(value) { arguments = bundleOf(ARG_DATA to value) }
    // Until set, a tap goes to the RenewalDashboardViewFragment holding the page, as it does for a
    // page the framework recreates.
    var clickListener: ((CardRenewalModel) -> Unit)? = { (parentFragment as? RenewalDashboardViewFragment)?.vm?.cardSelected(it) }
        set(value) {
            field = value
            // Before the view exists this does nothing, and onViewCreated wires the button later.
            view?.let { assignClickListener(it) }
        }

    override fun injectFragmentModule(kodein: Kodein.MainBuilder): Kodein.Module = generateFragmentModule(this)

    override val layoutId: Int = R.layout.layout_card_renewal_details

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The handler reads data and clickListener when the tap happens, so values set after this
        // line still apply.
        assignClickListener(view)
        data?.let { drawData(it) }
    }

    /**
     * A tap does nothing when there are no arguments or clickListener is null.
     */
    private fun assignClickListener(view: View) = view.findViewById<Button>(R.id.cardRenewalButton).setOnClickListener {
        data?.let { card ->
            clickListener?.invoke(card)
        }
    }

    private fun drawData(data: CardRenewalModel) {

        data.typeCard?.let {
            // The enum name is compared ignoring case, and the moment is matched by its string
            // form. Only this combination changes the button text; every other card keeps the text
            // from the layout.
            if (it.name.equals(other = "amazon", ignoreCase = true) &&
                data.moment.toString() == MomentRenewal.MOMENT_2.toString()) {
                requireView().findViewById<Button>(R.id.cardRenewalButton).text =
                    getString(R.string.go_to_promotions)
            }
        }


        // A null title or subtitle hides its view. Nothing here shows it again, because each
        // drawing works on a freshly inflated view.
        data.title?.let {
            requireView().findViewById<TextView>(R.id.cardRenewalTitle).text = it
        } ?: run {
            requireView().findViewById<TextView>(R.id.cardRenewalTitle).isVisible = false
        }

        data.subtitle?.let {
            requireView().findViewById<TextView>(R.id.cardRenewalSubtitle).text = it
        } ?: run {
            requireView().findViewById<TextView>(R.id.cardRenewalSubtitle).isVisible = false
        }

        // If the conversion throws, nothing happens, so the price view keeps its layout content
        // and stays visible. Only a null price hides it.
        runCatching { data.price?.toInt() }
            .onSuccess {
                it?.let {
                    requireView().findViewById<TextView>(R.id.cardRenewalPrice).text =
                        resources.getString(R.string.my_advantages_card_price, it.toString())
                } ?: run {
                    requireView().findViewById<TextView>(R.id.cardRenewalPrice).isVisible = false
                }
            }

        requireView().findViewById<ImageView>(R.id.cardRenewalImage).setImageResource(

            when (data.typeCard) {
                TypeCard.ECI -> R.drawable.ic_business_eci
                TypeCard.AMAZON -> R.drawable.amazon_logo
                TypeCard.CEPSA -> R.drawable.logo_cepsa_info_partner
                TypeCard.CONDUCTOP -> R.drawable.ic_conduct_top
                else -> if (isPenelope()) R.drawable.ic_ps_logo_small else R.drawable.ic_lda_icon
            }
        )

    }


    companion object {
        private const val ARG_DATA = "data"

        /**
         * The data setter replaces the whole arguments bundle, so the card is the only argument
         * the page carries.
         */
        fun newInstance(data: CardRenewalModel) =
            RenewalCardDetailViewFragment()
                .apply {
                    this.data = data
                }
    }

}
