/*
 * Supplies the verification pages to a ViewPager2: an optional appointment page first, then one
 * detail page chosen by the screen type. getItemCount and isAppointment apply the same appointment
 * test, so the page count and the page at position 0 always agree.
 */
package com.galvadex.lineadirecta.ui.supplements.verificationinformation

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.galvadex.lineadirecta.ui.supplements.verificationinformation.VerificationInformationViewState.ScreenType

private const val PAGER_ITEM_COUNT = 2

/**
 * showOnlyPresential defaults to a value computed once from data with the fragment's context, so
 * the fragment must be attached when the adapter is built or requireContext throws.
 */
class VerificationInformationPagerAdapter(
    fragment: Fragment,
    private val data: VerificationInformationViewState,
    private val showOnlyPresential: Boolean = data.showOnlyPresential(fragment.requireContext())
): FragmentStateAdapter(fragment) {

    /**
     * Example: when not presential-only and an appointment exists there are 2 pages; any other
     * case gives 1.
     */
    override fun getItemCount(): Int  =
        if (!showOnlyPresential && data.hasAppointment()) PAGER_ITEM_COUNT else 1

    override fun createFragment(position: Int): Fragment {
        return if (isAppointment(position)) {
            VerificationInformationAppointmentFragment.newInstance(data.appointment)
        } else {
            // The flag is true only when no appointment page comes first, for example it is false
            // at position 1 of a two-page pager.
            val isFirstPage = position == 0
            val bundle = bundleOf(ARG_IS_UNIQUE_ITEM to isFirstPage)

            when (data.screenType) {
                ScreenType.VERIFICATION -> {
                    // This screen type gets no flag bundle.
                    VerificationInformationFragment.newInstance(police = data.police)
                }
                ScreenType.VEHICLE_CHANGE -> {
                    VerificationInformationVehicleChangeFragment.newInstance(
                        supplement = data.supplementVerification,
                        police = data.police
                    ).apply {
                        // newInstance already set arguments, so requireArguments succeeds and
                        // putAll merges the flag into them.
                        requireArguments().putAll(bundle)
                    }
                }
                ScreenType.COVERAGE_CHANGE -> {
                    VerificationInformationCoverageChangeFragment.newInstance(
                        supplement = data.supplementVerification,
                        police = data.police
                    ).apply {
                        requireArguments().putAll(bundle)
                    }
                }
            }
        }
    }


    fun isAppointment(position: Int) = !showOnlyPresential && data.hasAppointment() && position == 0

    companion object {
        const val ARG_IS_UNIQUE_ITEM = "UNIQUE"
    }
}
