/*
 * Renders the refund amount screen from a RefundAmountViewState, and reports back navigation to
 * the view model for analytics. Each time the state is normal, onNormal fills the title and
 * subtitle and then either shows the list of points or hides its container. The view model
 * reference is only stored once the toolbars-managed initialization callback runs, so navigateBack
 * relies on that callback having run first.
 */
package com.galvadex.lineadirecta.ui.refundamount

import android.widget.ImageView
import es.babel.easymvvm.core.state.EmaExtraData
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.isVisible
import com.galvadex.lineadirecta.navigation.RenewalNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.utils.fromHtml
import es.babel.easymvvm.core.navigator.EmaBaseNavigator
import org.kodein.di.generic.instance

class RefundAmountViewFragment :
    BaseToolbarsFragment<RefundAmountViewState, RefundAmountViewModel, RenewalNavigator.Navigation>() {

    override val layoutId: Int
        get() = R.layout.fragment_refund_amount

    override val navigator: EmaBaseNavigator<RenewalNavigator.Navigation> by instance()

    override val viewModelSeed: RefundAmountViewModel by instance()

    /**
     * Assigned in onInitializedWithToolbarsManagement; reading it earlier, as navigateBack does,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var vm: RefundAmountViewModel

    override fun onInitializedWithToolbarsManagement(
        viewModel: RefundAmountViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        vm = viewModel
    }

    override fun onNormal(data: RefundAmountViewState) {
        // The title is parsed as HTML, while the subtitle below is set as returned; if the
        // fragment has no context or activity, the text is set to null.
        this.requireView().findViewById<TextView>(R.id.refund_mount_title).apply {
            this.text = this@RefundAmountViewFragment.context?.let {
                data.getTitle(it).fromHtml()
            }
        }

        this.requireView().findViewById<TextView>(R.id.refund_mount_subtitle).apply {
            this.text = activity?.let { data.getInfo(it) }
        }
        // Choosing the branch here means a state without points always leaves the fractioned
        // payment container hidden.
        if (data.hasPoints()) {
            setPointsView(data)
        } else {
            hidePointsView()
        }
    }

    private fun hidePointsView() {
        this.requireView().findViewById<ConstraintLayout>(R.id.fractioned_payment_container).isVisible(false)
    }

    /**
     * Only reached when hasPoints() is true, so the container below is made visible and the
     * deducted amount title is hidden.
     */
    private fun setPointsView(data: RefundAmountViewState) {
        this.requireView().findViewById<ConstraintLayout>(R.id.fractioned_payment_container)
            .isVisible(data.hasPoints())
        this.requireView().findViewById<TextView>(R.id.deducted_amount_title)
            .isVisible(!data.hasPoints())
        this.requireView().findViewById<TextView>(R.id.index_1_title).apply {
            this.text = this@RefundAmountViewFragment.context?.let { data.setFirstPoint(it) }
        }
        this.requireView().findViewById<TextView>(R.id.index_2_title).apply {
            this.text = this@RefundAmountViewFragment.context?.let { data.setSecondPoint(it) }
        }
        // The first two points are always shown here; the third point's index, title and circle
        // image appear or hide together.
        showThirdPoint(data.hasThirdPoint())
    }

    private fun showThirdPoint(hasThirdPoint: Boolean) {
        this.requireView().findViewById<TextView>(R.id.index_3).isVisible(hasThirdPoint)
        this.requireView().findViewById<TextView>(R.id.index_3_title).isVisible(hasThirdPoint)
        this.requireView().findViewById<ImageView>(R.id.image_circle_3).isVisible(hasThirdPoint)
    }


    /**
     * The analytics event is sent before the base class handles the back navigation.
     */
    override fun navigateBack(): Boolean {
        vm.onDetailRefundAmountBack()
        return super.navigateBack()
    }

    override fun onError(error: Throwable): Boolean = false

    override fun onAlternative(data: EmaExtraData) {}
}
