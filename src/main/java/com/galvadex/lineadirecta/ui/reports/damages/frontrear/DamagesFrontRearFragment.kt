/*
 * Lists the front or rear damage options of the current state and, for options that need a side,
 * asks for right, left or both in a single-choice dialog. The framework drives the flow:
 * onInitializedWithToolbarsManagement stores the view model and wires the save button, each
 * onNormal rebuilds the list and sets the title from the position, and onAlternative opens the
 * dialog for the option carried in its extra data. Accepting writes the side into that option
 * object and passes it to changeItemEnable.
 */
package com.galvadex.lineadirecta.ui.reports.damages.frontrear

import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.domain.model.DamageOptionModel
import com.galvadex.lineadirecta.isDarkMode
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance

private const val ITEM_POS_ZERO = 0
private const val ITEM_POS_ONE = 1
private const val ITEM_CHECKED = 0

/**
 * Shows the front or rear damage options in a list. Options that need a side open a dialog
 * to choose it.
 */
class DamagesFrontRearFragment :
    BaseToolbarsFragment<DamagesFrontRearState, DamagesFrontRearViewModel, DamagesFrontRearNavigator.Navigation>() {

    override val inputStateKey: String
        get() = DamagesFrontRearState::class.java.name
    override val navigator: DamagesFrontRearNavigator by instance()
    override val viewModelSeed: DamagesFrontRearViewModel by instance()
    override val layoutId: Int
        get() = R.layout.fragment_damages_front_rear
    private lateinit var adapterDamagesFrontRear: DamagesFrontRearAdapter

    /**
     * Assigned in onInitializedWithToolbarsManagement; setupRecycler and onError read it, so they
     * must not run before that call.
     */
    private lateinit var viewModel: DamagesFrontRearViewModel

    override fun onInitializedWithToolbarsManagement(
        viewModel: DamagesFrontRearViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        this.viewModel = viewModel
        // Uses requireView, so the fragment's view must exist by this point.
        setupButtonListener()
    }

    override fun onAlternative(data: EmaExtraData) {
        // The extra data must be a DamageOptionModel; any other type makes this cast throw.
        createLaterallyDialog(data.extraData as DamageOptionModel)
    }

    override fun onSingleEvent(data: EmaExtraData) {

    }

    override fun onNormal(data: DamagesFrontRearState) {
        setupRecycler(data)
        setupTitle(data)
    }

    override fun onError(error: Throwable): Boolean {
        // Errors only record an analytics event here and return false.
        viewModel.onServerErrorAnalyticDamagesFrontRear()
        return false
    }

    private fun setupRecycler(data: DamagesFrontRearState) {
        requireView().findViewById<RecyclerView>(R.id.rvDamagesFrontRear).layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.VERTICAL,
            false
        )
        requireView().findViewById<RecyclerView>(R.id.rvDamagesFrontRear).isNestedScrollingEnabled = false
        // A new adapter over the state's list is built on each onNormal, so the rows show whatever
        // list the latest state holds.
        adapterDamagesFrontRear = DamagesFrontRearAdapter(data.damageList as MutableList<DamageOptionModel>, viewModel)
        requireView().findViewById<RecyclerView>(R.id.rvDamagesFrontRear).adapter = adapterDamagesFrontRear
    }

    private fun setupTitle(data: DamagesFrontRearState) {
        // Any position other than FRONT or REAR leaves the title as it was.
        when (data.position) {
            Position.FRONT -> {
                requireView().findViewById<TextView>(R.id.tvDamagesFrontRearTitle)
                    .setText(R.string.report_select_damages_front_title)
            }

            Position.REAR -> {
                requireView().findViewById<TextView>(R.id.tvDamagesFrontRearTitle)
                    .setText(R.string.report_select_damages_rear_title)
            }

            else -> {}
        }
    }

    private fun setupButtonListener() {
        requireView().findViewById<Button>(R.id.bDamagesFrontRearSave).setOnClickListener {
            viewModel.onActionSaveClick()
        }
    }

    private fun createLaterallyDialog(item: DamageOptionModel) {
        val listItems = generateGenreDialogList(item)

        // Dark mode uses the device default alert theme; otherwise the builder takes the context's
        // default theme.
        val builder = if (requireContext().isDarkMode()) {
            AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Dialog_Alert)
        } else {
            AlertDialog.Builder(context)
        }
        builder.setTitle(R.string.dialog_choose_an_option)
        // Row 0 is shown preselected. Accepting writes the checked row to item, even without a tap.
        builder.setSingleChoiceItems(listItems, 0) { _, which ->
            changeSideChecked(item, which)
        }
        builder.setOnDismissListener { }
        // Row taps already write the side into item, so Cancel keeps the last tapped side on item
        // but never calls changeItemEnable; only Accept notifies the view model.
        builder.setPositiveButton(R.string.accept) { dialogInterface, _ ->
            changeSideChecked(item, (dialogInterface as AlertDialog).listView.checkedItemPosition)
            viewModel.changeItemEnable(item)
        }
        builder.setNegativeButton(R.string.cancel) { _, _ -> }
        val dialog = builder.create()
        dialog.show()
        // The buttons are looked up after show, since getButton returns null before the dialog is
        // created.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(requireContext().getColor(R.color.principalLineaDirecta))
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(requireContext().getColor(R.color.principalLineaDirecta))
    }

    /**
     * Builds the right, left and both side options for [item], using the masculine or feminine
     * wording that matches the [item] genre.
     *
     * @return the dialog options for the current [item] genre.
     */
    private fun generateGenreDialogList(item: DamageOptionModel): Array<String> {
        // Lazy, so only the two side strings and the one both string that match item.genre are
        // loaded. Side words are lowercased because they follow the item text.
        val rightFemale by lazy { getString(R.string.report_select_damages_literality_right_female).toLowerCase() }
        val rightMale by lazy { getString(R.string.report_select_damages_literality_right_male).toLowerCase() }
        val leftFemale by lazy { getString(R.string.report_select_damages_literality_left_female).toLowerCase() }
        val leftMale by lazy { getString(R.string.report_select_damages_literality_left_male).toLowerCase() }
        val bothMale by lazy { getString(R.string.report_select_damages_literality_both_male) }
        val bothFemale by lazy { getString(R.string.report_select_damages_literality_both_female) }
        // The order must match changeSideChecked: index 0 is right, 1 is left, 2 is both. For text
        // X and MALE genre this gives X plus the lowercased right_male string, X plus the
        // lowercased left_male string, and the both_male string alone.
        return arrayOf(
            when (item.genre) {
                DamageOptionModel.Genre.MALE -> "${item.text} $rightMale"
                DamageOptionModel.Genre.FEMALE -> "${item.text} $rightFemale"
            },
            when (item.genre) {
                DamageOptionModel.Genre.MALE -> "${item.text} $leftMale"
                DamageOptionModel.Genre.FEMALE -> "${item.text} $leftFemale"
            },
            when (item.genre) {
                DamageOptionModel.Genre.MALE -> bothMale
                DamageOptionModel.Genre.FEMALE -> bothFemale
            }
        )
    }

    /**
     * Sets laterallySide and selection to the same side; item is changed in place, with nothing
     * copied.
     */
    private fun changeSideChecked(item: DamageOptionModel, side: Int) {
        when (side) {
            0 -> {
                item.laterallySide = DamageOptionModel.LaterallySide.RIGHT
                item.selection = DamageOptionModel.LaterallySide.RIGHT
            }

            1 -> {
                item.laterallySide = DamageOptionModel.LaterallySide.LEFT
                item.selection = DamageOptionModel.LaterallySide.LEFT
            }

            else -> {
                item.laterallySide = DamageOptionModel.LaterallySide.BOTH
                item.selection = DamageOptionModel.LaterallySide.BOTH
            }
        }
    }
}
