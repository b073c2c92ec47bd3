package com.galvadex.lineadirecta.ui

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseActivity

/**
 * The main activity: login, the dashboard with its tabs and every screen after them.
 */
class MainToolbarsViewActivity : BaseActivity() {

    /**
     * Whether the legal terms of each policy (by reference) were accepted in this session.
     */
    var controlLegalTerms: HashMap<String?, Boolean> = hashMapOf()
        private set

    var controlPoll: Boolean = false
        private set

    override val navGraph: Int
        get() = R.navigation.navigation_main

    override fun provideFixedToolbarTitle(): String? = null

    fun setControlLegalTerms(terms: HashMap<String?, Boolean>) {
        controlLegalTerms = terms
    }

    fun setControlPoll(control: Boolean) {
        controlPoll = control
    }
}
