/*
 * Custom layout that pairs a ViewPager2 of collaborator pages with a TabLayout indicator and a
 * button. Callers set the adapter and the click listener separately. Each setter copies the
 * current Model and reassigns it, and the property setter re-runs setupData, so the view is
 * rewired from the latest Model after every change.
 */
package com.galvadex.lineadirecta.ui.suma.colaborators

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import androidx.viewpager2.widget.ViewPager2
import com.galvadex.lineadirecta.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import es.babel.easymvvm.android.ui.EmaBaseLayout

class CollaboratorsView : EmaBaseLayout {

    data class Model(
        val adapter: CollaboratorsAdapter? = null,
        val buttonClickListener: (() -> Unit)? = null

    )

    override fun getAttributes(): IntArray? = null

    override fun getLayoutId(): Int = R.layout.view_collaborators

    override fun setup(mainLayout: View) {
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)  : super(context, attrs, defStyleAttr)

    private var data: Model = Model()
        set(value) {
            field = value
            setupData(value)
        }

    /**
     * Kept so that the previous mediator can be detached before a new one is attached whenever
     * setupData runs with an adapter.
     */
    private var tabMediator: TabLayoutMediator? = null

    override fun setupAttributes(ta: TypedArray) {
    }

    fun setupData(data: Model) {
        findViewById<ViewPager2>(R.id.vpCollaborators).adapter = data.adapter
        // With no adapter, the pager is cleared, but the tabs and the button keep whatever was
        // wired last.
        if (data.adapter != null) {
            tabMediator?.detach()
            tabMediator = TabLayoutMediator(
                findViewById<TabLayout>(R.id.tbCollaborators),
                findViewById<ViewPager2>(R.id.vpCollaborators)
            ) { _, _ ->
            }.also { it.attach() }
            findViewById<Button>(R.id.btCollaboratorsMoreInfo).setOnClickListener {
                data.buttonClickListener?.invoke()
            }
        }
    }

    fun setAdapter(adapter: CollaboratorsAdapter) {
        data = data.copy(adapter = adapter)
    }

    fun setButtonClickListener(buttonClickListener: () -> Unit) {
        data = data.copy(buttonClickListener = buttonClickListener)
    }
}
