/*
 * Fills each bonus quote row card with an icon, a title and description, one of two panels
 * (summary or receipts) chosen by the item's selectedItem, and a tab selector. bind runs these
 * steps in a fixed order and each step reads only the item, so a row's look depends wholly on the
 * current QuotePresentationModel. Tab clicks are sent to viewModel.onActionBonusTabChange with the
 * tapped tab and the item; the adapter never changes selectedItem itself. Because rows are
 * recycled, several steps first undo what a previous binding left on the view (a pending Glide
 * load, a receipts indicator mediator).
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.bonus

import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.data.utils.RegexUtils
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.toDecimalCurrency
import com.galvadex.lineadirecta.model.BonusModel
import com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.bonus.bonus_receipt.ClientDataEditPersonalBonusReceiptsViewPager
import com.galvadex.lineadirecta.widget.HTMLTextView
import com.galvadex.lineadirecta.widget.editpersonalinfo.tab_selector.TabSelectorWidget
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import es.babel.easymvvm.android.ui.EmaRecyclerAdapter

/**
 * The fragment is not used for layout here; it is only handed to each row's receipts ViewPager2
 * adapter.
 */
class ClientDataEditPersonalBonusAdapter(
    override val listItems: List<BonusModel.QuotePresentationModel>,
    private val viewModel: ClientDataEditPersonalBonusViewModel,
    val fragment: Fragment
) :
    EmaRecyclerAdapter<BonusModel.QuotePresentationModel>() {

    override val layoutItemId: Int? =
        R.layout.item_client_data_edit_personal_bonus

    /**
     * The panel is picked from item.selectedItem before the tab selector is set, so the shown
     * panel and the highlighted tab both come from the same field.
     */
    override fun View.bind(
        item: BonusModel.QuotePresentationModel,
        viewType: Int
    ) {
        setImage(this, item)
        setTitleAndDescription(this, item)
        showCardSelectedAndSetData(this, item.selectedItem, item)
        setTabSelector(this, item)


    }

    private fun setImage(itemView: View, item: BonusModel.QuotePresentationModel) {
        // Cancels any earlier Glide load on this recycled ImageView, so a slow download for a
        // previous item cannot overwrite the local drawable set below.
        Glide.with(itemView.context).clear(itemView.findViewById<ImageView>(R.id.ivClientDataEditPersonalBonusIcon))
        when {
            // Branch order matters: a CAR with an empty imageUrl gets the local car icon, while a
            // CAR with a URL falls through to the Glide branch. HOME and MOTORBIKE use local icons
            // whatever the URL holds.
            policeIsCarWithoutImage(item) -> {
                itemView.findViewById<ImageView>(R.id.ivClientDataEditPersonalBonusIcon)
                    .setImageDrawable(itemView.context.getDrawable(R.drawable.ic_hire_car))
                // Tints the local icon black with SRC_IN, so only its shape from the drawable is
                // kept.
                itemView.findViewById<ImageView>(R.id.ivClientDataEditPersonalBonusIcon)
                    .setColorFilter(
                        itemView.context.getColor(R.color.color_black),
                        PorterDuff.Mode.SRC_IN
                    );
            }

            policeIsHome(item) -> {
                itemView.findViewById<ImageView>(R.id.ivClientDataEditPersonalBonusIcon)
                    .setImageDrawable(itemView.context.getDrawable(R.drawable.ic_hire_home))
                itemView.findViewById<ImageView>(R.id.ivClientDataEditPersonalBonusIcon)
                    .setColorFilter(
                        itemView.context.getColor(R.color.color_black),
                        PorterDuff.Mode.SRC_IN
                    );
            }

            policeIsMotorbike(item) -> {
                itemView.findViewById<ImageView>(R.id.ivClientDataEditPersonalBonusIcon)
                    .setImageDrawable(itemView.context.getDrawable(R.drawable.ic_placeholder_moto))
                itemView.findViewById<ImageView>(R.id.ivClientDataEditPersonalBonusIcon)
                    .setColorFilter(
                        itemView.context.getColor(R.color.color_black),
                        PorterDuff.Mode.SRC_IN
                    );
            }
            else -> {
                // Reached by CAR items with a non-empty imageUrl and by any type not matched
                // above. If the load fails, the error drawable is picked by type, and every type
                // other than CAR and MOTORBIKE falls back to the home icon.
                Glide
                    .with(itemView.context)
                    .load(item.imageUrl)
                    .error(
                        itemView.context.getDrawable(
                            when (item.policeType) {
                                PoliceModel.Type.CAR -> R.drawable.ic_hire_car
                                PoliceModel.Type.MOTORBIKE -> R.drawable.ic_placeholder_moto
                                else -> R.drawable.ic_hire_home
                            }
                        )
                    )
                    .into(itemView.findViewById<ImageView>(R.id.ivClientDataEditPersonalBonusIcon))
            }
        }


    }

    private fun setTitleAndDescription(
        itemView: View,
        item: BonusModel.QuotePresentationModel
    ) {
        itemView.findViewById<TextView>(R.id.tvClientDataEditPersonalBonusTitle).text =
            item.policeName
        // For HOME quotes the description is formatted into the home-address string; all other
        // types show it raw.
        itemView.findViewById<TextView>(R.id.tvClientDataEditPersonalBonusNumber).text =
            if (policeIsHome(item)) {
                itemView.context.getString(
                    R.string.client_data_edit_personal_bonus_summary_home_address,
                    item.policeDescription
                )
            } else {
                item.policeDescription
            }

    }

    private fun policeIsHome(item: BonusModel.QuotePresentationModel): Boolean =
        item.policeType == PoliceModel.Type.HOME

    private fun policeIsMotorbike(item: BonusModel.QuotePresentationModel): Boolean =
        item.policeType == PoliceModel.Type.MOTORBIKE

    /**
     * An empty imageUrl alone is not enough; the type must also be CAR, so an empty URL on another
     * type still reaches Glide.
     */
    private fun policeIsCarWithoutImage(item: BonusModel.QuotePresentationModel): Boolean =
        item.imageUrl.isEmpty() && item.policeType == PoliceModel.Type.CAR

    private fun setSelectedItem(
        itemView: View,
        selectedItem: TabSelectorWidget.Model.SelectedItem
    ) {
        itemView.findViewById<TabSelectorWidget>(R.id.tbItemClientDataEditPersonalBonus)
            .setSelectedItem(selectedItem)
    }

    private fun showCardSelectedAndSetData(
        itemView: View,
        selectedItem: TabSelectorWidget.Model.SelectedItem,
        item: BonusModel.QuotePresentationModel
    ) {
        // FIRST_ITEM shows the summary panel and SECOND_ITEM the receipts panel. Any other value
        // changes neither panel.
        when (selectedItem) {
            TabSelectorWidget.Model.SelectedItem.FIRST_ITEM -> {
                showSummaryCardAndSetData(itemView, item)
            }
            TabSelectorWidget.Model.SelectedItem.SECOND_ITEM -> {
                showReceiptsCardAndSetData(itemView, item)
            }
            else -> {}
        }
    }

    private fun showSummaryCardAndSetData(itemView: View, item: BonusModel.QuotePresentationModel) {
        val showView = itemView.findViewById<View>(R.id.vClientDataEditPersonalBonusSummary)
        val hideView = itemView.findViewById<View>(R.id.vClientDataEditPersonalBonusReceipts)
        setCardVisibility(showView, hideView)
        setSummaryCardData(itemView, item)
    }

    /**
     * Exactly one of the two panels is visible after each call; GONE also frees the hidden panel's
     * layout space.
     */
    private fun setCardVisibility(
        showView: View,
        hideView: View,
    ) {
        showView.visibility = View.VISIBLE
        hideView.visibility = View.GONE
    }

    private fun setSummaryCardData(itemView: View, item: BonusModel.QuotePresentationModel) {
        val context = itemView.context;
        val tvAmountDifference =
            itemView.findViewById<TextView>(R.id.tvClientDataEditPersonalBonusSummaryAmountDifference)
        // A value that cannot be parsed counts as 0.0, so it skips the positive template. For
        // example, "12.5" gives 12.5 > 0 and is wrapped in the positive-value string, while "-3"
        // or "" is shown as the plain formatted currency.
        val amountDifferenceValue = item.amountDifference.toDoubleOrNull() ?: 0.0
        val amountDifferenceString = item.amountDifference.toDecimalCurrency(true)
        tvAmountDifference.text = if (amountDifferenceValue > 0) {
            context
                .getString(
                    R.string.client_data_edit_personal_bonus_summary_amount_positive_value,
                    amountDifferenceString
                )
        } else {
            amountDifferenceString
        }

        val tvRenovation =
            itemView.findViewById<HTMLTextView>(R.id.tvClientDataEditPersonalBonusSummaryRenovation)
        val renovationString =
            context.getString(
                R.string.client_data_edit_personal_bonus_summary_renovation_info,
                item.renewalDate
            )
        tvRenovation.text = RegexUtils.fromHtml(renovationString)

        val tvChange =
            itemView.findViewById<TextView>(R.id.tvClientDataEditPersonalBonusSummaryChange)

        // The change message says increase only when amountDifference is non-empty and above zero;
        // an empty or zero or negative value picks the save wording.
        tvChange.text = RegexUtils.fromHtml(
            context.getString(
                R.string.client_data_edit_personal_bonus_summary_info,
                if (item.amountDifference.isNotEmpty() && item.amountDifference.toDouble() > 0)
                    context.getString(R.string.client_data_edit_personal_bonus_summary_info_increase)
                else
                    context.getString(R.string.client_data_edit_personal_bonus_summary_info_save)

            )
        )
    }

    private fun showReceiptsCardAndSetData(itemView: View, item: BonusModel.QuotePresentationModel) {
        val showView = itemView.findViewById<View>(R.id.vClientDataEditPersonalBonusReceipts)
        val hideView = itemView.findViewById<View>(R.id.vClientDataEditPersonalBonusSummary)
        setCardVisibility(showView, hideView)
        setReceipts(itemView, item)
    }

    private fun setReceipts(itemView: View, item: BonusModel.QuotePresentationModel) {
        // A new pager adapter is made on every bind from a copy of the item's receipts, so the
        // pager never holds the item's own list.
        val viewPager = itemView.findViewById<ViewPager2>(R.id.vpClientDataEditPersonalBonusCard)
        viewPager.adapter =
            ClientDataEditPersonalBonusReceiptsViewPager(
                bonusList = item.receipts.toMutableList(),
                fragment = fragment
            )
        val pageIndicator =
            itemView.findViewById<TabLayout>(R.id.tvClientDataEditPersonalBonusCardPageIndicator)
        (pageIndicator.tag as? TabLayoutMediator)?.detach()
        pageIndicator.tag = null
        pageIndicator.removeAllTabs()
        // The threshold is exclusive: one receipt gets no indicator, two or more get one tab per
        // page.
        if (item.receipts.size > MIN_RECEIPTS_TO_SHOW_VIEWPAGER_INDICATOR) {
            // The tab callback is empty, so the tabs carry no text and only show the page
            // position.
            pageIndicator.tag = TabLayoutMediator(
                pageIndicator,
                itemView.findViewById<ViewPager2>(R.id.vpClientDataEditPersonalBonusCard)
            ) { _, _ ->
            }.also { it.attach() }
        }
    }

    private fun setTabSelector(
        itemView: View,
        item: BonusModel.QuotePresentationModel
    ) {
        // HOME quotes hide the selector and get no listener; for other types the selected tab and
        // listener are set before the view is made visible.
        itemView.findViewById<TabSelectorWidget>(R.id.tbItemClientDataEditPersonalBonus)
            .visibility = if (item.policeType == PoliceModel.Type.HOME) View.GONE else {
            setSelectedItem(itemView, item.selectedItem)
            itemView.findViewById<TabSelectorWidget>(R.id.tbItemClientDataEditPersonalBonus)
                .setListener {
                    // Passes the item with the new tab so the view model knows which row's quote
                    // changed.
                    viewModel.onActionBonusTabChange(
                        it, item
                    )
                }
            View.VISIBLE
        }
    }

    companion object {
        /**
         * Compared with ">" in setReceipts, so this is the largest receipt count that still hides
         * the indicator.
         */
        const val MIN_RECEIPTS_TO_SHOW_VIEWPAGER_INDICATOR = 1
    }
}
