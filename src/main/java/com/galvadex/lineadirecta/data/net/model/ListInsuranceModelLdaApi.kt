/*
 * Simple XML maps a root element named lista onto this class.
 */
package com.galvadex.lineadirecta.data.net.model

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "lista")
class ListInsuranceModelLdaApi {

    /**
     * Being inline, each Poliza element sits directly under lista with no wrapper element; the
     * list starts empty.
     */
    @ElementList(name = "Poliza", inline = true)
    var insurances: List<InsuranceModelLdaApi> = ArrayList()

}
