/*
 * Renders the damages step of a report for the reporting party and, when two vehicles are
 * involved, for the other party. Each party gets damage cards for front, rear and other positions,
 * a no-damages switch, add and edit buttons, and a grid of photo slots. The view model pushes
 * DamagesState into onNormal, which redraws every section from that state and rebuilds each card's
 * inflated layout and adapter on each call. Button, switch and photo-slot actions are forwarded to
 * the view model, which drives navigation through DamagesNavigator. A photo-slot click checks
 * camera permission and then opens PictureManager's picker, and the picked image returns through
 * onActivityResult to the view model.
 */
package com.galvadex.lineadirecta.ui.reports.damages

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.gridlayout.widget.GridLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.data.manager.PictureManager
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.domain.manager.PermissionManager
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.DamageOptionModel
import com.galvadex.lineadirecta.domain.model.ImageTagModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.VehicleTypeModel
import com.galvadex.lineadirecta.isDarkMode
import com.galvadex.lineadirecta.model.toPresentationModel
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.reports.ReportBaseFragment
import com.galvadex.lineadirecta.ui.reports.damages.add.DamagesType
import com.galvadex.lineadirecta.ui.reports.damages.frontrear.Position
import com.galvadex.lineadirecta.ui.toDp
import com.galvadex.lineadirecta.widget.CustomImageRoundedWidget
import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance

/**
 * Number of photo slots built for each party; with four columns this gives two rows.
 */
private const val DEFAULT_IMAGE_NUMBER = 8
/**
 * Column index of the last slot in a row of the four-column photo grid, where margins are dropped.
 */
private const val NUMBER_OF_COLUMN_MINUS_ONE = 3
/**
 * Gap in dp to the right of and below each photo slot, converted to pixels with toDp.
 */
private const val MARGIN_BETWEEN_IMAGES = 10

class DamagesFragment : ReportBaseFragment<DamagesState, DamagesViewModel, DamagesNavigator.Navigation>() {

    override val layoutId: Int = R.layout.fragment_damages

    /**
     * The state class's qualified name serves as the key for the incoming DamagesState.
     */
    override val inputStateKey: String = DamagesState::class.java.name



    override val navigator: DamagesNavigator by instance()
    override val viewModelSeed: DamagesViewModel by instance()
    private val permissionManager: PermissionManager by instance()
    val resourceManager: ResourceManager by instance()
    private val pictureManager: PictureManager by instance()
    /**
     * Holds the last layout inflated by setLayoutAndAdapter or by the photo-item builders; each of
     * those calls overwrites it.
     */
    private lateinit var frontalCard: View

    /**
     * Adapter of the most recently built damage card, replaced each time any card is rebuilt.
     */
    private lateinit var adapterDamagesFront: DamagesAdapter

    /**
     * Assigned in onInitializedWithToolbarsManagement; every listener and the currentViewModel
     * getter read it, so nothing may use it before that call.
     */
    lateinit var vm: DamagesViewModel

    override val currentViewModel: DamagesViewModel get() = vm

    /**
     * Order matters here: vm is assigned before the listeners and photo grids are wired, and the
     * permission manager is handed to the view model before any photo slot can request camera
     * permission. The two grids are built once here with placeholders, and later states only fill
     * them.
     */
    override fun onInitializedWithToolbarsManagement(viewModel: DamagesViewModel, mainToolbarViewModel: MainToolbarsViewModel) {
        vm = viewModel
        vm.permissionManager = permissionManager
        setupButtonsListener()
        setupListener()
        createPersonalImageItems(DEFAULT_IMAGE_NUMBER)
        createContraryImageItems(DEFAULT_IMAGE_NUMBER)
        setExitDialogListener()
    }

    /**
     * Loading dialog resolved by its injection tag; onAlternative shows it and the end of every
     * onNormal hides it.
     */
    private val loadingDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_LOADING")

    /**
     * Redraws the whole screen from one state. setButtons runs after checkCardsAndButtons, so the
     * add-button visibility that setButtons sets is the value that remains. The switch listeners
     * are detached inside setSwitchsChecked and attached again only afterwards, so restoring the
     * checked values does not call back into the view model.
     */
    override fun onNormal(data: DamagesState) {
        requireView().findViewById<TextView>(R.id.tvDamagesPersonalTitle).text = checkVehicleType(data)
        setImageVehicle(data)

        // The other party's whole section is hidden when the report involves one vehicle.
        requireView().findViewById<ConstraintLayout>(R.id.clDamagesContrary).visibility =
            if (data.oneVehicle) View.GONE
            else View.VISIBLE

        setContraryBrandAndModel(data)
        checkCardsAndButtons(data)
        setButtons(data)
        setSwitchsChecked(data)
        setupSwitchListener()
        setSwitchsVisibility(data)
        setTextEditVisibility(data)
        setImages(data)
        loadingDialog.hide()
        darkModeChanges()
    }

    /**
     * Acts only in dark mode, giving the title the background colour and white text; in light mode
     * the title keeps the colours it already has.
     */
    private fun darkModeChanges() {
        if (requireContext().isDarkMode()) {
            requireView().findViewById<TextView>(R.id.tvFragmentDamagesTitle)
                .setBackgroundColor(requireContext().getColor(R.color.colorBackground))
            requireView().findViewById<TextView>(R.id.tvFragmentDamagesTitle)
                .setTextColor(requireContext().getColor(R.color.white))
        }
    }

    /**
     * Only the SHOW_LOADING_DIALOG type shows the loading dialog; every other type gets just the
     * base handling.
     */
    override fun onAlternative(data: EmaExtraData) {
        super.onAlternative(data)
        if (data.type == DamagesViewModel.SHOW_LOADING_DIALOG) loadingDialog.show(LoadingDialogData(resources.getString(R.string.dialog_loading_title)))
    }

    /**
     * No single event is handled on this screen, so any one sent here is dropped.
     */
    override fun onSingleEvent(data: EmaExtraData) {

    }

    /**
     * Shows the other vehicle's label when iconVisibility is set, brand in upper case followed by
     * the model; for example, brand "seat" and model "Ibiza" give "SEAT Ibiza".
     */
    private fun setContraryBrandAndModel(data: DamagesState) {
        if (data.iconVisibility) {
            requireView().findViewById<TextView>(R.id.tvDamagesContraryVehicleBrand).text = "${data.vehicleBrand.toUpperCase()} ${data.vehicleModel}"
            requireView().findViewById<TextView>(R.id.tvDamagesContraryVehicleBrand).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.tvDamagesContraryVehicleBrand).visibility = View.GONE
        }
    }

    /**
     * With iconVisibility set, a motorbike gets the moto icon, and every other type, including
     * null, gets the car miniature; without it the icon is hidden.
     */
    private fun setImageVehicle(data: DamagesState) {
        if (data.iconVisibility) {
            when (data.contraryVehicleType) {
                is VehicleTypeModel.PassengerCar -> {
                    requireView().findViewById<ImageView>(R.id.ivVehicleIcon).setImageResource(R.drawable.ic_damages_car_miniature)
                }
                is VehicleTypeModel.Motorbike -> {
                    requireView().findViewById<ImageView>(R.id.ivVehicleIcon).setImageResource(R.drawable.ic_moto_medium)
                }
                else -> {
                    requireView().findViewById<ImageView>(R.id.ivVehicleIcon).setImageResource(R.drawable.ic_damages_car_miniature)
                }
            }
            requireView().findViewById<ImageView>(R.id.ivVehicleIcon).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ImageView>(R.id.ivVehicleIcon).visibility = View.GONE
        }
    }

    /**
     * Each edit link is shown only when the state's matching flag is set.
     */
    private fun setTextEditVisibility(data: DamagesState) {
        requireView().findViewById<TextView>(R.id.tvDamagesPersonalEdit).visibility =
            if (data.editPersonalVisibility) View.VISIBLE else View.GONE

        requireView().findViewById<TextView>(R.id.tvDamagesContraryEdit).visibility =
            if (data.editContraryVisibility) View.VISIBLE else View.GONE
    }

    /**
     * Listeners are removed first because setting isChecked fires OnCheckedChangeListener; without
     * this, each redraw would toggle the view model's flags again.
     */
    private fun setSwitchsChecked(data: DamagesState) {
        requireView().findViewById<Switch>(R.id.swPersonalNoDamages).setOnCheckedChangeListener(null)
        requireView().findViewById<Switch>(R.id.swContraryNoDamages).setOnCheckedChangeListener(null)
        requireView().findViewById<Switch>(R.id.swPersonalNoDamages).isChecked = data.switchPersonalDamages
        requireView().findViewById<Switch>(R.id.swContraryNoDamages).isChecked = data.switchContraryDamages
    }

    /**
     * The callbacks ignore the new checked value and only tell the view model to toggle its own
     * flag for that side.
     */
    private fun setupSwitchListener() {
        requireView().findViewById<Switch>(R.id.swPersonalNoDamages).setOnCheckedChangeListener { _: CompoundButton, _: Boolean -> vm.onActionPersonalDamagesSwitch() }
        requireView().findViewById<Switch>(R.id.swContraryNoDamages).setOnCheckedChangeListener { _: CompoundButton, _: Boolean -> vm.onActionContraryDamagesSwitch() }
    }

    /**
     * Add buttons open the add screen for their side with the edit flag false.
     */
    private fun setupButtonsListener() {
        requireView().findViewById<Button>(R.id.bPersonalAddDagames).setOnClickListener { vm.onActionNavigate(DamagesType.PERSONAL, false) }
        requireView().findViewById<Button>(R.id.bContraryAddDagames).setOnClickListener { vm.onActionNavigate(DamagesType.CONTRARY, false) }
    }

    /**
     * Edit links use the same navigation entry point with the edit flag true; bNext asks the view
     * model to move to the next step.
     */
    private fun setupListener() {
        requireView().findViewById<TextView>(R.id.tvDamagesPersonalEdit).setOnClickListener { vm.onActionNavigate(DamagesType.PERSONAL, true) }
        requireView().findViewById<TextView>(R.id.tvDamagesContraryEdit).setOnClickListener { vm.onActionNavigate(DamagesType.CONTRARY, true) }
        requireView().findViewById<Button>(R.id.bNext).setOnClickListener { vm.onActionNavigateNext() }
    }

    /**
     * Turns the front options into display strings via toPresentationModel, rebuilds the card
     * inside its container and reveals the personal photo block, which every personal card shows.
     */
    private fun inflatePersonalFrontDamagesCard(data: DamagesState) {
        val listToShow = data.frontList.toPresentationModel(resourceManager, Position.FRONT)
        setLayoutAndAdapter(listToShow, requireView().findViewById(R.id.flDamagesPersonalFrontCard),
            R.layout.layout_damages_front_card, Position.FRONT)
        requireView().findViewById<FrameLayout>(R.id.flDamagesPersonalImage).visibility = View.VISIBLE
    }

    private fun inflatePersonalRearDamagesCard(data: DamagesState) {
        val listToShow = data.rearList.toPresentationModel(resourceManager, Position.REAR)
        setLayoutAndAdapter(listToShow, requireView().findViewById(R.id.flDamagesPersonalRearCard),
            R.layout.layout_damages_rear_card, Position.REAR)
        requireView().findViewById<FrameLayout>(R.id.flDamagesPersonalImage).visibility = View.VISIBLE
    }

    /**
     * The other card shows its comment block only when the comment is non-empty, so a card built
     * only because of a comment still displays that text.
     */
    private fun inflatePersonalOtherDamagesCard(data: DamagesState) {
        val listToShow = data.otherList.toPresentationModel(resourceManager, Position.OTHER)
        setLayoutAndAdapter(listToShow, requireView().findViewById(R.id.flDamagesPersonalOtherCard),
            R.layout.layout_damages_other_card, Position.OTHER)
        requireView().findViewById<ConstraintLayout>(R.id.clPersonalOther).visibility = if (data.comment != "") View.VISIBLE else View.GONE
        requireView().findViewById<FrameLayout>(R.id.flDamagesPersonalImage).visibility = View.VISIBLE
    }

    /**
     * The other party's cards follow the same pattern with the contrary lists and layouts, and
     * they reveal the contrary photo block.
     */
    private fun inflateContraryFrontDamagesCard(data: DamagesState) {
        val listToShow = data.frontContraryList.toPresentationModel(resourceManager, Position.FRONT)
        setLayoutAndAdapter(listToShow, requireView().findViewById(R.id.flDamagesContraryFrontCard),
            R.layout.layout_damages_contrary_front_card, Position.FRONT)

        requireView().findViewById<FrameLayout>(R.id.flDamagesContraryImage).visibility = View.VISIBLE
    }

    private fun inflateContraryRearDamagesCard(data: DamagesState) {
        val listToShow = data.rearContraryList.toPresentationModel(resourceManager, Position.REAR)
        setLayoutAndAdapter(listToShow, requireView().findViewById(R.id.flDamagesContraryRearCard),
            R.layout.layout_damages_contrary_rear_card, Position.REAR)
        requireView().findViewById<FrameLayout>(R.id.flDamagesContraryImage).visibility = View.VISIBLE
    }

    private fun inflateContraryOtherDamagesCard(data: DamagesState) {
        val listToShow = data.otherContraryList.toPresentationModel(resourceManager, Position.OTHER)
        setLayoutAndAdapter(listToShow, requireView().findViewById(R.id.flDamagesContraryOtherCard),
            R.layout.layout_damages_contrary_other_card, Position.OTHER)
        requireView().findViewById<ConstraintLayout>(R.id.clContraryOther).visibility = if (data.contraryComment != "") View.VISIBLE else View.GONE
        requireView().findViewById<FrameLayout>(R.id.flDamagesContraryImage).visibility = View.VISIBLE
    }

    /**
     * A true visibility flag hides the switch, and false shows it.
     */
    private fun setSwitchsVisibility(data: DamagesState) {
        requireView().findViewById<Switch>(R.id.swPersonalNoDamages).visibility = if (data.switchPersonalDamagesVisibility) View.GONE else View.VISIBLE
        requireView().findViewById<Switch>(R.id.swContraryNoDamages).visibility = if (data.switchContraryDamagesVisibility) View.GONE else View.VISIBLE
    }

    /**
     * Each add button's enabled state and visibility come from separate flags, and bNext is
     * enabled only when the state's nextButton flag is true.
     */
    private fun setButtons(data: DamagesState) {
        requireView().findViewById<Button>(R.id.bPersonalAddDagames).isEnabled = data.bAddPersonalDamages
        requireView().findViewById<Button>(R.id.bContraryAddDagames).isEnabled = data.bAddContraryDamages
        requireView().findViewById<Button>(R.id.bPersonalAddDagames).visibility = if (data.bAddPersonalDamagesVisibility) View.VISIBLE else View.GONE
        requireView().findViewById<Button>(R.id.bContraryAddDagames).visibility = if (data.bAddContraryDamagesVisibility) View.VISIBLE else View.GONE
        requireView().findViewById<Button>(R.id.bNext).isEnabled = data.nextButton
    }

    private fun setLayoutAndAdapter(listToShow: List<String>, layout: FrameLayout, idLayout: Int, position: Position) {
        // Because attachToRoot is true, inflate returns the container rather than the card, so the
        // lookups below search the whole container. The container is cleared first, so it holds
        // only the card inflated by this call.
        layout.removeAllViews()
        frontalCard = LayoutInflater.from(context).inflate(idLayout, layout, true)

        frontalCard.findViewById<RecyclerView>(R.id.rvDamagesAdd).layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // Nested scrolling is off, so the list moves with the surrounding screen rather than
        // scrolling on its own.
        frontalCard.findViewById<RecyclerView>(R.id.rvDamagesAdd).isNestedScrollingEnabled = false
        adapterDamagesFront = DamagesAdapter(listToShow as MutableList<String>, vm, position)
        frontalCard.findViewById<RecyclerView>(R.id.rvDamagesAdd).adapter = adapterDamagesFront
    }


    /**
     * A position card is built when at least one option in its list is enabled and hidden
     * otherwise. The other cards are also built when their comment is non-empty; for example, an
     * otherList with every option disabled but comment "scratch" still gets a card.
     */
    private fun checkCardsAndButtons(data: DamagesState) {
        requireView().findViewById<Button>(R.id.bPersonalAddDagames).visibility = if (checkPersonalDamages(data)) View.VISIBLE else View.GONE
        requireView().findViewById<Button>(R.id.bPersonalAddDagames).visibility = if (checkContraryDamages(data)) View.VISIBLE else View.GONE
        if (checkListEnableItems(data.frontList)) inflatePersonalFrontDamagesCard(data)
        else requireView().findViewById<FrameLayout>(R.id.flDamagesPersonalFrontCard).visibility = View.GONE

        if (checkListEnableItems(data.rearList)) inflatePersonalRearDamagesCard(data)
        else requireView().findViewById<FrameLayout>(R.id.flDamagesPersonalRearCard).visibility = View.GONE

        if (checkListEnableItems(data.otherList) || data.comment != "") inflatePersonalOtherDamagesCard(data)
        else requireView().findViewById<FrameLayout>(R.id.flDamagesPersonalOtherCard).visibility = View.GONE

        if (checkListEnableItems(data.frontContraryList)) inflateContraryFrontDamagesCard(data)
        else requireView().findViewById<FrameLayout>(R.id.flDamagesContraryFrontCard).visibility = View.GONE

        if (checkListEnableItems(data.rearContraryList)) inflateContraryRearDamagesCard(data)
        else requireView().findViewById<FrameLayout>(R.id.flDamagesContraryRearCard).visibility = View.GONE

        if (checkListEnableItems(data.otherContraryList) || data.contraryComment != "") inflateContraryOtherDamagesCard(data)
        else requireView().findViewById<FrameLayout>(R.id.flDamagesContraryOtherCard).visibility = View.GONE
    }

    private fun checkPersonalDamages(data: DamagesState): Boolean =
        data.frontList.isEmpty() && data.frontList.isEmpty() && data.rearList.isEmpty()

    private fun checkContraryDamages(data: DamagesState): Boolean =
        data.frontContraryList.isEmpty() && data.frontContraryList.isEmpty() && data.rearContraryList.isEmpty()

    /**
     * True as soon as one option has enable set; an empty list gives false.
     */
    private fun checkListEnableItems(list: List<DamageOptionModel>): Boolean = list.any { it.enable }

    /**
     * Inflates the personal photo layout into its container and then fills the grid it contains;
     * because attachToRoot is true, the grid is looked up from the fragment view.
     */
    private fun createPersonalImageItems(numImages: Int) {
        frontalCard = LayoutInflater.from(context).inflate(
            R.layout.item_damages_image_personal,
            requireView().findViewById<FrameLayout>(R.id.flDamagesPersonalImage),
            true
        )

        setImageViewsAndListeners(numImages, requireView().findViewById(R.id.glDamagesAddImagePersonal), DamagesType.PERSONAL)
    }

    private fun createContraryImageItems(numImages: Int) {
        frontalCard = LayoutInflater.from(context).inflate(
            R.layout.item_damages_image_contrary,
            requireView().findViewById<FrameLayout>(R.id.flDamagesContraryImage),
            true
        )
        setImageViewsAndListeners(numImages, requireView().findViewById(R.id.glDamagesAddImageContrary), DamagesType.CONTRARY)
    }

    /**
     * Clears the grid and adds numImages placeholder widgets. Each slot's click first passes
     * through the view model's camera permission check, and only then opens the picker for that
     * slot index and side.
     */
    private fun setImageViewsAndListeners(numImages: Int, gridLayout: GridLayout, damagesType: DamagesType) {
        gridLayout.removeAllViews()
        // Four columns; NUMBER_OF_COLUMN_MINUS_ONE depends on this value.
        gridLayout.columnCount = 4
        for (num in 0 until numImages) {
            val imageView = CustomImageRoundedWidget(requireContext())
            val metrics = resources.displayMetrics

            imageView.setUriFromDrawable(R.drawable.ic_picture_verification_gray)
            imageView.setOnClickListener { vm.checkCameraPermission(damagesType) { launchPictureIntent(num, damagesType) } }

            val params = android.widget.GridLayout.LayoutParams().apply {
                // Square slots one fifth of the screen width; on a 1080 px wide screen each slot
                // is 216 px, so four slots use 864 px before margins.
                width = metrics.widthPixels / 5
                height = this.width
                // Slots in the last column (3, 7) get no margins. Every other index
                // gets 10 dp on the right and bottom.
                if (num % gridLayout.columnCount != NUMBER_OF_COLUMN_MINUS_ONE) {

                    rightMargin = MARGIN_BETWEEN_IMAGES.toDp(requireContext())
                    bottomMargin = MARGIN_BETWEEN_IMAGES.toDp(requireContext())
                }
            }
            gridLayout.addView(imageView, params)
        }
    }

    /**
     * Opens the picker with every PictureIntentType offered. The camera and gallery callbacks tell
     * the view model which slot and side the photo is for, and the picked result later arrives in
     * onActivityResult.
     */
    fun launchPictureIntent(num: Int, damagesType: DamagesType) {

        pictureManager.launchPictureIntent(
            this,
            PictureManager.PictureIntentModel(
                args = PictureManager.PictureIntentType.values().toSet(), cameraButtonListener = {
                    vm.onActionCamera(num, damagesType)
                },
                galleryButtonListener = {
                    vm.onActionGallery(num, damagesType)
                },

                cancelButtonListener = vm::onActionCancelLaunchPicture,
                text = resources.getString(R.string.dialog_upload_document_description)
            )
        )
    }

    /**
     * Runs only while the fragment has a context. Child i of each grid gets the uri stored under
     * ImageTagModel.values()[i], so slot order follows the enum order. Slots with no uri, or with
     * a null image map, are left as they are.
     */
    private fun setImages(data: DamagesState) {
        context?.let { _ ->
            for (index in 0 until requireView().findViewById<GridLayout>(R.id.glDamagesAddImageContrary).childCount) {
                val imageURI = data.imagesContrary?.get(ImageTagModel.values()[index])
                imageURI?.let {
                    (requireView().findViewById<GridLayout>(R.id.glDamagesAddImageContrary)
                        .getChildAt(index) as CustomImageRoundedWidget)
                        .setUriString(imageURI)
                }
            }

            for (index in 0 until requireView().findViewById<GridLayout>(R.id.glDamagesAddImagePersonal).childCount) {
                val imageURI = data.imagesPersonal?.get(ImageTagModel.values()[index])
                imageURI?.let {
                    (requireView().findViewById<GridLayout>(R.id.glDamagesAddImagePersonal)
                        .getChildAt(index) as CustomImageRoundedWidget)
                        .setUriString(imageURI)
                }
            }
        }
    }

    /**
     * Only the uri string is forwarded; the slot and side reached the view model earlier through
     * onActionCamera or onActionGallery.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        pictureManager.handlePictureResult(requestCode, resultCode, data) { uriString ->
            vm.onActionSetImage(uriString)
        }
    }

    /**
     * The personal section title follows the police record type, using car or motorbike wording; a
     * null police record or any other type gives an empty title.
     */
    private fun checkVehicleType(data: DamagesState): String =
        when (data.police?.type) {
            PoliceModel.Type.CAR -> resources.getString(R.string.report_two_vehicles_damages_personal_damage,
                getString(R.string.report_two_vehicles_damages_car))
            PoliceModel.Type.MOTORBIKE -> resources.getString(R.string.report_two_vehicles_damages_personal_damage,
                getString(R.string.report_two_vehicles_damages_moto))
            else -> ""
        }

    /**
     * Records a server-error analytic event for this screen and returns false to the base
     * fragment.
     */
    override fun onError(error: Throwable): Boolean {
        vm.onServerErrorAnalyticDamages()
        return false
    }

}
