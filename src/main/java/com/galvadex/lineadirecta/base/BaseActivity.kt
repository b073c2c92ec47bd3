/*
 * Hosts one navigation graph in a shared layout whose toolbar and tab bar are redrawn from a
 * single MainToolbarsViewModel, built from a Kodein container that extends the parent container
 * with an activity module. onCreate sets the layout, then onCreateActivity attaches or reuses the
 * host fragment, resets the toolbar on each destination change and subscribes to the view model's
 * state and events. Device back and the toolbar arrow both go to the view model, and a back event
 * from it pops the graph or closes the activity.
 */
package com.galvadex.lineadirecta.base

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.inject.injectionActivityModule
import com.galvadex.lineadirecta.model.BackModel
import com.galvadex.lineadirecta.state.HomeToolbarsState
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import es.babel.easymvvm.core.state.EmaState
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.direct
import org.kodein.di.generic.instance

/**
 * An activity that hosts one navigation graph under a toolbar and a tab bar, both driven by its
 * MainToolbarsViewModel.
 */
abstract class BaseActivity : AppCompatActivity(), KodeinAware {

    private val parentKodein: Kodein by closestKodein()

    /**
     * Built on first use; allowSilentOverride lets the activity module rebind a type the parent
     * container already binds without a conflict error.
     */
    override val kodein: Kodein by Kodein.lazy(allowSilentOverride = true) {
        extend(parentKodein)
        import(injectionActivityModule(this@BaseActivity))
    }

    abstract val navGraph: Int

    /**
     * When null, each destination change leaves the title empty until the screen sets its own.
     */
    abstract fun provideFixedToolbarTitle(): String?

    lateinit var navController: NavController

    /**
     * Made by a factory that draws all five constructor arguments from Kodein; ViewModelProvider
     * keeps one instance per activity, and fragments reach it through this property.
     */
    val mainToolbarsViewModel: MainToolbarsViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel?> create(modelClass: Class<T>): T = MainToolbarsViewModel(
                kodein.direct.instance(), kodein.direct.instance(), kodein.direct.instance(),
                kodein.direct.instance(), kodein.direct.instance()
            ) as T
        }).get(MainToolbarsViewModel::class.java)
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        onCreateActivity(savedInstanceState)
    }

    open fun onCreateActivity(savedInstanceState: Bundle?) {
        // After recreation the fragment manager restores the host, so a new one is made only on a
        // fresh start; commitNow attaches it at once, before its navController is read.
        val host = supportFragmentManager.findFragmentById(R.id.navHostFragment) as? NavHostFragment
            ?: NavHostFragment.create(navGraph, intent?.extras).also {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.navHostFragment, it)
                    .setPrimaryNavigationFragment(it)
                    .commitNow()
            }
        navController = host.navController
        // Each screen starts with the toolbar and its arrow shown and no title, arrow action, right-hand button or
        // back handler of the screen before; the screens that hide them, name themselves or give the arrow, the
        // button or the device back their own do so when they configure it.
        navController.addOnDestinationChangedListener { _, _, _ ->
            mainToolbarsViewModel.onActionUpdateToolbar { it.copy(visible = true, title = provideFixedToolbarTitle().orEmpty(), onBackClick = null, backVisibility = true, exitButton = null) }
            mainToolbarsViewModel.onActionHandleBack { BackModel() }
        }
        // The arrow runs the current screen's own action when one is set, and otherwise takes the
        // same path as device back.
        findViewById<View>(R.id.ivToolbarBack).setOnClickListener {
            mainToolbarsViewModel.checkDataState { it.toolbarModel.onBackClick }?.invoke()
                ?: mainToolbarsViewModel.onActionBackClicked()
        }
        provideFixedToolbarTitle()?.let { mainToolbarsViewModel.setTitle(it) }
        mainToolbarsViewModel.observableState.observe(this, Observer(::onToolbarsState))
        // Back pops the graph and finishes the activity when nothing is left to pop; a call opens
        // the dialer, for example extraData 123 gives tel:123.
        mainToolbarsViewModel.observableSingleEvent.observe(this, Observer { event ->
            when (event.type) {
                MainToolbarsViewModel.EVENT_BACK -> if (!navController.navigateUp()) finish()
                MainToolbarsViewModel.EVENT_CALL ->
                    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${event.extraData}")))
            }
        })
    }

    fun hideToolbar() {
        mainToolbarsViewModel.onActionShowToolbar(false)
    }

    /**
     * The graph is not popped here; what follows comes from the view model, such as the back event
     * handled in onCreateActivity.
     */
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        mainToolbarsViewModel.onActionBackClicked()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The view model sees the result first; only when it returns false does the default
        // handling pass it on to fragments.
        if (!mainToolbarsViewModel.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun onToolbarsState(state: EmaState<HomeToolbarsState>) {
        // States other than Normal are ignored and leave the views as they were.
        val data = (state as? EmaState.Normal)?.data ?: return
        val toolbar = data.toolbarModel
        findViewById<View>(R.id.lToolbar).visibility = if (toolbar.visible) View.VISIBLE else View.GONE
        // Where back is blocked, no arrow shows.
        findViewById<View>(R.id.ivToolbarBack).visibility = if (toolbar.backVisibility && !data.backModel.disabled) View.VISIBLE else View.INVISIBLE
        findViewById<TextView>(R.id.tvToolbarTitle).text = toolbar.title
        findViewById<Button>(R.id.bToolbarExit).apply {
            // A screen that gives the button no text has none to show.
            visibility = if (!toolbar.exitButton?.text.isNullOrEmpty()) View.VISIBLE else View.GONE
            // With no exit button the view keeps its last text and listener but stays hidden.
            toolbar.exitButton?.let { exit ->
                text = exit.text
                textSize = exit.textSize
                isEnabled = exit.isEnabled
                setOnClickListener { exit.onClick() }
            }
        }
        val tabbar = findViewById<LinearLayout>(R.id.lTabbar)
        // Shown only when visible with at least one button; children are rebuilt on every state,
        // so no button of an earlier state remains.
        tabbar.visibility = if (data.tabbarModel.visibility && data.tabbarModel.buttons.isNotEmpty()) View.VISIBLE else View.GONE
        tabbar.removeAllViews()
        // Width 0 with weight 1 splits the bar evenly among buttons and options, for example four
        // entries take a quarter each.
        data.tabbarModel.buttons.forEach { button ->
            tabbar.addView(Button(this).apply {
                text = button.text
                isSelected = button.selected
                // Gets the opposite of the current selection, for example true when an unselected
                // tab is tapped.
                setOnClickListener { button.clickListener?.invoke(!button.selected) }
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        // The options of the expanded tab bar (documents, receipts, fines) follow the buttons.
        data.tabbarModel.expandedTexts.forEach { option ->
            tabbar.addView(Button(this).apply {
                text = option.text
                setOnClickListener { option.clickListener?.invoke() }
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
    }
}
