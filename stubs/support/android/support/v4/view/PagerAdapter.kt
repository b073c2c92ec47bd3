// Stand-in for the Android support library's android.support.v4.view.PagerAdapter (not in the build),
// which material-calendarview 1.4.3's page adapters extend: the androidx PagerAdapter under the support name.
package android.support.v4.view

/** The support PagerAdapter: the androidx adapter, whose members the calendar's adapters override. */
abstract class PagerAdapter : androidx.viewpager.widget.PagerAdapter()
