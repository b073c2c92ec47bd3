/*
 * Shows one insured person's name, surnames, document, birth date and driving licence data in a
 * view built from layout_motor_management. A model may be assigned before or after setup is
 * called. The mainLayout field records whether setup has run. The setter renders at once only
 * after that point, and setup renders whatever model was already stored.
 */
package com.galvadex.lineadirecta.ui.management.persons

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.model.InsuredPersonPresModel
import es.babel.easymvvm.android.ui.EmaBaseLayout

class ManagementInsuredPersonsLayout: EmaBaseLayout {

    constructor(context: Context) : super(context)
    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs)
    constructor(ctx: Context, attrs: AttributeSet, defStyleAttr: Int) : super(ctx, attrs, defStyleAttr)

    override fun getAttributes(): IntArray? {
        return null
    }

    override fun getLayoutId(): Int
        = R.layout.layout_motor_management

    override fun setupAttributes(ta: TypedArray) {
    }

    var mainLayout: View? = null

    var model: InsuredPersonPresModel? = null
        set(value) {
            field = value
            // Before setup, mainLayout is still null, so the value is only stored and is drawn
            // later by setup.
            if (mainLayout != null) {
                setupModel()
            }
        }

    /**
     * A null model leaves every view untouched. Empty licence fields fall back to the not_required
     * string. For example, type "B" with an empty antiquity shows "B" and the fallback text.
     */
    private fun setupModel() {
        model?.let { insuredPersonModel ->
            findViewById<ConstraintLayout>(R.id.clMotorManagementCarnetData).visibility =
                when {
                    (insuredPersonModel.userCarnetAntiquity.isNotEmpty() || insuredPersonModel.userCarnetType.isNotEmpty()) -> View.VISIBLE
                    else -> View.GONE
                }
            findViewById<TextView>(R.id.tvMotorManagementLicense).text =
                when {
                    insuredPersonModel.userCarnetType.isNotEmpty() -> insuredPersonModel.userCarnetType
                    else -> resources.getString(R.string.not_required)
                }

            findViewById<TextView>(R.id.tvMotorManagementLicentseAntiquity).text =
                when {
                    insuredPersonModel.userCarnetAntiquity.isNotEmpty() -> insuredPersonModel.userCarnetAntiquity
                    else -> resources.getString(R.string.not_required)
                }


            findViewById<TextView>(R.id.tvMotorManagementTitle).text = insuredPersonModel.title
            findViewById<TextView>(R.id.tvMotorManagementUseBirthdate).text = insuredPersonModel.userBirthdate
            findViewById<TextView>(R.id.tvMotorManagementUserDocument).text = insuredPersonModel.userDocument
            findViewById<TextView>(R.id.tvMotorManagementUserName).text = insuredPersonModel.userName
            findViewById<TextView>(R.id.tvMotorManagementUserSurname).text = insuredPersonModel.userSurname1
            findViewById<TextView>(R.id.tvMotorManagementUserSurname2).text = insuredPersonModel.userSurname2

            // This second assignment overrides the emptiness-based visibility set at the top. The
            // final visibility of the carnet block therefore depends only on carnetVisibility.
            findViewById<ConstraintLayout>(R.id.clMotorManagementCarnetData).visibility =
                when {
                    insuredPersonModel.carnetVisibility -> View.VISIBLE
                    else -> View.GONE
                }
        }
    }

    /**
     * setupModel runs before mainLayout is assigned. A model set earlier is drawn here, and any
     * model set afterwards is drawn by the setter.
     */
    override fun setup(mainLayout: View) {
        setupModel()
        this.mainLayout = mainLayout
    }

}
