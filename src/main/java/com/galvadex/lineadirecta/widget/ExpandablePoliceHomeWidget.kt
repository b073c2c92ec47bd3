/*
 * Expandable card that shows a home address, a bank account and that account's title. Each
 * property setter stores the value and, once setup has assigned view, also writes it straight into
 * its TextView. Values set before that are only held, and onDrawData pushes them out when setup
 * runs.
 */
package com.galvadex.lineadirecta.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.galvadex.lineadirecta.R

class ExpandablePoliceHomeWidget : ExpandableWidget {
    constructor(context: Context) : super(context)
    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs)
    constructor(ctx: Context, attrs: AttributeSet, defStyleAttr: Int) : super(ctx, attrs, defStyleAttr)

    var address: String = ""
        set(value) {
            view?.run {
                findViewById<TextView>(R.id.tvItemClientBankDataHomeAddress).text = value
            }
            field = value
        }
    var bankAccount: String = ""
        set(value) {
            field = value
            view?.run {
                findViewById<TextView>(R.id.tvItemClientBankDataHomeBankAccount).text = field
            }
        }
    var titleAccount: String = ""
        set(value) {
            field = value
            view?.run {
                findViewById<TextView>(R.id.tvItemClientBankDataHomeBankAccountTitle).text = field
            }
        }

    /**
     * Looks up the views on the widget itself rather than on the passed view, and copies whatever
     * the three properties hold, which is empty strings by default.
     */
    override fun onDrawData(view: View) {
        findViewById<TextView>(R.id.tvItemClientBankDataHomeAddress).text = address
        findViewById<TextView>(R.id.tvItemClientBankDataHomeBankAccount).text = bankAccount
        findViewById<TextView>(R.id.tvItemClientBankDataHomeBankAccountTitle).text = titleAccount
    }

    override fun getLayoutId(): Int {
        return R.layout.item_client_bank_data_home
    }
}
