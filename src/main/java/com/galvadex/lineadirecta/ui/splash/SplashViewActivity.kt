/*
 * Hosts the splash navigation graph without a toolbar, copying the URI of an ACTION_VIEW intent
 * into the "deep_link" extra.
 */
package com.galvadex.lineadirecta.ui.splash

import android.content.Intent
import android.os.Bundle
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseActivity

class SplashViewActivity : BaseActivity() {

    override fun onCreateActivity(savedInstanceState: Bundle?) {
        // Set before the base setup so the extra is already on the intent during that call.
        intent?.putExtra("deep_link", getDeepLink())
        super.onCreateActivity(savedInstanceState)
        hideToolbar()
    }

    override fun provideFixedToolbarTitle() = null
    override val navGraph: Int
        get() = R.navigation.navigation_splash

    private fun getDeepLink(): String {
        return if (intent?.action == Intent.ACTION_VIEW)
            intent?.data?.toString().orEmpty()
        else ""
    }

}
