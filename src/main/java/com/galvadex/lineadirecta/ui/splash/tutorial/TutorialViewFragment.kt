/*
 * Hosts a tutorial pager with tab indicators, or a welcome panel instead, chosen by the state's
 * showTutorial flag. On a normal state the pages are built once for the tutorial type, with seven
 * images each for HOME and GENERAL. The adapter is then attached along with a listener that
 * reports the selected page and the page count to the view model. Button clicks forward start,
 * skip and cancel to the view model. A single event moves the pager forward one page. Errors log a
 * server-error analytic. The vm field is assigned when toolbars are initialised, and the page
 * listener and onError read it after that.
 */
package com.galvadex.lineadirecta.ui.splash.tutorial

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.navigation.HomeNavigator
import com.galvadex.lineadirecta.state.TutorialState
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.widget.ViewPagerAdapter
import com.google.android.material.tabs.TabLayout
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance

class TutorialViewFragment : BaseToolbarsFragment<TutorialState, TutorialViewModel, HomeNavigator.Navigation>() {

    /**
     * lateinit: reading it before onInitializedWithToolbarsManagement has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var vm : TutorialViewModel

    override val viewModelSeed: TutorialViewModel by instance()

    override val inputStateKey: String = TutorialState::class.java.name

    override val layoutId: Int = R.layout.fragment_tutorial

    override val navigator: HomeNavigator by instance()

    override fun onInitializedWithToolbarsManagement(
        viewModel: TutorialViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        vm = viewModel
        setupButtons(viewModel)
    }

    /**
     * Runs for every normal state. The welcome panel is visible exactly when the tutorial is
     * hidden, and the cancel icon follows the tutorial's visibility.
     */
    override fun onNormal(data: TutorialState) {
        checkSetupViewPager(data)
        showTutorial(data.showTutorial)
        showWelcome(!data.showTutorial)
        showCancel(data.showTutorial)
    }

    private fun showCancel(show: Boolean) {
        val visibility = if(show) {
            View.VISIBLE
        } else {
            View.GONE
        }
        view!!.findViewById<ImageView>(R.id.ivTutorialCancel).visibility = visibility
    }

    private fun showTutorial(show: Boolean) {
        val visibility = if(show) {
            View.VISIBLE
        } else {
            View.GONE
        }
        view!!.findViewById<ViewPager>(R.id.vpTutorial).visibility = visibility
        view!!.findViewById<TabLayout>(R.id.tbTutorial).visibility = visibility
    }

    private fun showWelcome(show: Boolean) {
        view!!.findViewById<ConstraintLayout>(R.id.clTutorialWelcome).visibility = if(show) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun onSingleEvent(data: EmaExtraData) {
        // Smooth-scrolls to the next page. ViewPager clamps the index to the last page, so on page
        // 7 of 7 the pager stays where it is.
        view!!.findViewById<ViewPager>(R.id.vpTutorial).setCurrentItem(view!!.findViewById<ViewPager>(R.id.vpTutorial).currentItem + 1, true)
    }

    override fun onError(error: Throwable): Boolean {
        vm.onServerErrorAnalyticTutorial()
        return false
    }

    private fun setupButtons(viewModel: TutorialViewModel) {
        view!!.findViewById<Button>(R.id.bTutorialStart).setOnClickListener { viewModel.onActionStart() }
        view!!.findViewById<TextView>(R.id.tvTutorialJump).setOnClickListener { viewModel.onActionSkip() }
        view!!.findViewById<ImageView>(R.id.ivTutorialCancel).setOnClickListener { viewModel.onActionCancel() }
    }

    private fun checkSetupViewPager(data: TutorialState) {
        // The null-adapter check builds the pages and adds the listener only once, so later states
        // neither replace the page fragments nor stack duplicate listeners. The fragmentManager
        // check requires the fragment to be attached.
        if(view!!.findViewById<ViewPager>(R.id.vpTutorial).adapter == null && fragmentManager != null) {
            val pages = createTutorialPages(data)
            val adapter = ViewPagerAdapter(childFragmentManager, pages)
            view!!.findViewById<ViewPager>(R.id.vpTutorial).adapter = adapter
            view!!.findViewById<ViewPager>(R.id.vpTutorial).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // Sends the zero-based index with the total count. For example, selecting the
                    // last of seven pages sends 6 and 7.
                    vm.onPageScrolled(position, adapter.count)
                }
            })
            // autoRefresh true makes the tabs follow adapter changes, and each tab tracks the
            // pager's current page.
            view!!.findViewById<TabLayout>(R.id.tbTutorial).setupWithViewPager(view!!.findViewById(R.id.vpTutorial), true)
        }
    }

    private fun createTutorialPages(data: TutorialState) : Array<TutorialDetailViewFragment> {
        // The when covers both tutorial types, so adding a type requires a matching branch here.
        return when(data.type) {
            TutorialState.TutorialType.HOME -> {
                arrayOf(TutorialDetailViewFragment.newInstance(R.drawable.onboarding_home_01),
                    TutorialDetailViewFragment.newInstance(R.drawable.onboarding_home_02),
                    TutorialDetailViewFragment.newInstance(R.drawable.onboarding_home_03),
                    TutorialDetailViewFragment.newInstance(R.drawable.onboarding_home_04),
                    TutorialDetailViewFragment.newInstance(R.drawable.onboarding_home_05),
                    TutorialDetailViewFragment.newInstance(R.drawable.onboarding_home_06),
                    TutorialDetailViewFragment.newInstance(R.drawable.onboarding_home_07))
            }
            TutorialState.TutorialType.GENERAL -> {
                arrayOf(TutorialDetailViewFragment.newInstance(R.drawable.onboarding_motor_01),
                    TutorialDetailViewFragment.newInstance(R.drawable.onboarding_motor_02),
                    TutorialDetailViewFragment.newInstance(R.drawable.onboarding_motor_03),
                    TutorialDetailViewFragment.newInstance(R.drawable.onboarding_motor_04),
                    TutorialDetailViewFragment.newInstance(R.drawable.onboarding_motor_05),
                    TutorialDetailViewFragment.newInstance(R.drawable.onboarding_motor_06),
                    TutorialDetailViewFragment.newInstance(R.drawable.onboarding_motor_07))
            }
        }
    }

    /**
     * Alternative states cause no change on this screen.
     */
    override fun onAlternative(data: EmaExtraData) {
    }

}
