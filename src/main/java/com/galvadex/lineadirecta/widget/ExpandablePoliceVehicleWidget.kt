/*
 * Expandable card that shows a vehicle's brand, model, version and plate together with a bank
 * account and its title. As in the home variant, every setter keeps the value in its backing field
 * and mirrors it into the matching TextView only when view is non-null, that is, after setup.
 * Until then the values wait for onDrawData, which copies all six into the layout at once.
 */
package com.galvadex.lineadirecta.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.galvadex.lineadirecta.R

class ExpandablePoliceVehicleWidget : ExpandableWidget {
    constructor(context: Context) : super(context)
    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs)
    constructor(ctx: Context, attrs: AttributeSet, defStyleAttr: Int) : super(ctx, attrs, defStyleAttr)

    /**
     * Writing the view before storing the field gives the same result here, because the TextView
     * receives value directly. The bankAccount and titleAccount setters store first and then read
     * the field, which ends the same way.
     */
    var brand: String = ""
        set(value) {
            view?.run {
                findViewById<TextView>(R.id.tvItemClientBankDataVehicleBrand).text = value
            }
            field = value
        }

    var model: String = ""
        set(value) {
            view?.run {
                findViewById<TextView>(R.id.tvItemClientBankDataVehicleModel).text = value
            }
            field = value
        }

    var version: String = ""
        set(value) {
            view?.run {
                findViewById<TextView>(R.id.tvItemClientBankDataVehicleVersion).text = value
            }
            field = value
        }

    var carplate: String = ""
        set(value) {
            view?.run {
                findViewById<TextView>(R.id.tvItemClientBankDataVehicleCarPlate).text = value
            }
            field = value
        }

    var bankAccount: String = ""
        set(value) {
            field = value
            view?.run {
                findViewById<TextView>(R.id.tvItemClientBankDataVehicleBankAccount).text = field
            }
        }
    var titleAccount: String = ""
        set(value) {
            field = value
            view?.run {
                findViewById<TextView>(R.id.tvItemClientBankDataVehicleBankAccountTitle).text = field
            }
        }

    /**
     * Any property that was never set is written as an empty string, so a fresh card shows blank
     * fields instead of any text the layout defines.
     */
    override fun onDrawData(view: View) {
        findViewById<TextView>(R.id.tvItemClientBankDataVehicleBrand).text = brand
        findViewById<TextView>(R.id.tvItemClientBankDataVehicleModel).text = model
        findViewById<TextView>(R.id.tvItemClientBankDataVehicleVersion).text = version
        findViewById<TextView>(R.id.tvItemClientBankDataVehicleCarPlate).text = carplate

        findViewById<TextView>(R.id.tvItemClientBankDataVehicleBankAccount).text = bankAccount
        findViewById<TextView>(R.id.tvItemClientBankDataVehicleBankAccountTitle).text = titleAccount
    }

    override fun getLayoutId(): Int {
        return R.layout.item_client_bank_data_vehicle
    }
}
