/*
 * Base for home insurance cards. It holds one policy model, draws it through the subclass's
 * drawData once the view exists, and passes taps on the whole card to onClickListener. The model
 * is saved in the instance-state bundle under one key and read back on recreation. Protected
 * helpers map the policy's company, together with the isPenelope() check, to the card colour, logo
 * request, state frame visibility and renewal visibility.
 */
package com.galvadex.lineadirecta.ui.home.cards

import android.os.Bundle
import android.view.View

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.inject.GlideApp
import com.galvadex.lineadirecta.inject.generateFragmentModule

import es.babel.easymvvm.android.ui.EmaBaseFragment

import org.kodein.di.Kodein

abstract class HomeInsuranceViewFragment<T : PoliceModel> : EmaBaseFragment() {

    /**
     * Null until newInstance or state restore sets it. While it is null nothing is drawn and
     * clicks do nothing.
     */
    var data: T? = null

    override fun injectFragmentModule(kodein: Kodein.MainBuilder) = generateFragmentModule(this)

    var onClickListener: HomeInsuranceClickListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A saved value wins over the field. If the key is missing or holds no PoliceModel, the
        // current field value is kept.
        if (savedInstanceState != null) {
            savedInstanceState.getSerializable("ARG_HOME_INSURANCE_DATA").also {
                data = (it as? PoliceModel) as T? ?: data
            }
        }
        setupData()
        setClickListener()
    }

    abstract fun drawData(data: T)

    private fun setupData() {
        data?.also {
            drawData(it)
            setClickListener()
        }
    }

    private fun setClickListener() {
        // data and onClickListener are read at click time, so either may be set after the view is
        // created. A null listener or functionBlock skips the call.
        view?.setOnClickListener {
            data?.apply {
                this.id
                 onClickListener?.functionBlock?.invoke(this)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // This compiles because T is bounded by PoliceModel, so PoliceModel must be Serializable.
        outState.putSerializable("ARG_HOME_INSURANCE_DATA", data)
        super.onSaveInstanceState(outState)
    }

    /**
     * requireActivity throws if the fragment is not attached, so call this only while attached.
     */
    protected fun applyCardBackgroundColor(data: PoliceModel) = requireActivity().getColor(
        when (data.company) {
            PoliceModel.Company.LDA -> R.color.colorHomeInsuranceViewFragmentCardsLda
            PoliceModel.Company.PENELOPE -> R.color.colorHomeInsuranceViewFragmentCardsPenelope
            PoliceModel.Company.APRECIO -> R.color.colorHomeInsuranceViewFragmentCardsAprecio

        }
    )

    /**
     * Example: with isPenelope() true, LDA gets the bundled white LDA icon while PENELOPE loads
     * urlImage. The result is an unfinished request, and callers add options and call into.
     */
    protected fun applyLogoStyle(data: PoliceModel) = when (data.company) {
        PoliceModel.Company.LDA -> if (isPenelope()) {
            GlideApp.with(this).load(R.drawable.ic_lda_icon_white)
        } else {
            GlideApp.with(this).load(data.urlImage)
        }
        PoliceModel.Company.PENELOPE -> if (isPenelope()) {
            GlideApp.with(this).load(data.urlImage)
        } else {
            GlideApp.with(this).load(R.drawable.ic_penelope_logo)
        }
        PoliceModel.Company.APRECIO -> GlideApp.with(this).load(R.drawable.ic_aprecio_logo)
    }.fitCenter()

    /**
     * Example: PENELOPE with isPenelope() false gives GONE, and LDA gives VISIBLE.
     */
    protected fun applyStateVisibility(data: PoliceModel) = when (data.company) {
        PoliceModel.Company.LDA -> {
            if (isPenelope()) View.GONE else View.VISIBLE
        }
        PoliceModel.Company.PENELOPE -> {
            if (isPenelope()) View.VISIBLE else View.GONE
        }
        PoliceModel.Company.APRECIO -> {
            if (isPenelope()) View.VISIBLE else View.GONE
        }
    }

    /**
     * For the company that does not match the isPenelope() check the result is false. Otherwise
     * indRenew decides.
     */
    protected fun shouldShowRenew(data: PoliceModel) = when (data.company) {
        PoliceModel.Company.LDA -> {
            if (isPenelope()) false else data.indRenew
        }
        PoliceModel.Company.PENELOPE -> {
            if (isPenelope()) data.indRenew else false
        }
        PoliceModel.Company.APRECIO -> {
            if (isPenelope()) data.indRenew else false
        }
    }
}
