/*
 * Declares an empty class with no properties or members, so instances carry no data.
 */
package com.galvadex.lineadirecta.data.net.model.client

class MapaVariablesNegocio
