/*
 * Screen state carrying a tab bar model, defaulting to a new TabbarModel.
 */
package com.galvadex.lineadirecta.state

import com.galvadex.lineadirecta.model.TabbarModel

import es.babel.easymvvm.core.state.EmaBaseState

class HireInsuranceState(
    val tabbarModel: TabbarModel = TabbarModel()
) : EmaBaseState
