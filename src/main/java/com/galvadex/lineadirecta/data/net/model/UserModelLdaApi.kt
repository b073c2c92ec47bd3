/*
 * Maps a Cliente XML element through Simple XML onto mutable fields. Each child is optional, so a
 * missing one keeps its empty default.
 */
package com.galvadex.lineadirecta.data.net.model

import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "Cliente")
class UserModelLdaApi {
    @field:Element(required = false, name = "nombre")
    var name: String = ""

    /**
     * With inline set, the phone entries sit directly under Cliente, with no wrapping element
     * around them.
     */
    @field:ElementList(required = false, inline = true, name = "telefonos")
    var phones: MutableList<String> = ArrayList()

    @field:Element(required = false, name = "email")
    var email: String = ""

    @field:Element(required = false, name = "documento")
    var document: String = ""
}
