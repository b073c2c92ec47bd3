/*
 * Supplies the fixed list of Spanish provinces, each with a two-digit code and, for some, extra
 * names. Each call to getProvinces builds a new mutable list, so a caller can change its copy
 * without affecting later calls.
 */
package com.galvadex.lineadirecta.manager

import com.galvadex.lineadirecta.domain.manager.ProvinceListManager
import com.galvadex.lineadirecta.domain.model.ProvinceModel

import es.babel.easymvvm.core.concurrency.ConcurrencyManager

class ProvinceServiceManager(
        private val concurrencyManager: ConcurrencyManager
) : ProvinceListManager {

    /**
     * Entries are added in code order from "01" to "52", not in name order; Asturias ("33"), for
     * instance, comes right after Orense ("32"). Codes are strings, so the leading zero is kept.
     */
    private fun getProvinceList(): MutableList<ProvinceModel> {
        val list = mutableListOf<ProvinceModel>()
        // The third argument lists extra names for the same province, such as "Alava" without the
        // accent and "Araba". Entries without it use ProvinceModel's default for that parameter.
        list.add(ProvinceModel("Álava", "01", arrayListOf("Alava", "Araba")))
        list.add(ProvinceModel("Albacete", "02"))
        list.add(ProvinceModel("Alicante", "03", arrayListOf("Alacant")))
        list.add(ProvinceModel("Almería", "04", arrayListOf("Almeria")))
        list.add(ProvinceModel("Ávila", "05", arrayListOf("Avila")))
        list.add(ProvinceModel("Badajoz", "06"))
        // Baleares carries three extra names, the most of any entry.
        list.add(ProvinceModel("Baleares", "07", arrayListOf("Islas Baleares","Balears", "Illes Balears")))
        list.add(ProvinceModel("Barcelona", "08"))
        list.add(ProvinceModel("Burgos", "09"))
        list.add(ProvinceModel("Cáceres", "10", arrayListOf("Caceres")))
        list.add(ProvinceModel("Cádiz", "11", arrayListOf("Cadiz")))
        list.add(ProvinceModel("Castellón", "12", arrayListOf("Castellon", "Castello")))
        list.add(ProvinceModel("Ciudad Real", "13"))
        list.add(ProvinceModel("Córdoba", "14", arrayListOf("Cordoba")))
        // Here and for La Rioja and Las Palmas, the extra name puts the article after a comma, as
        // in "Coruña, A".
        list.add(ProvinceModel("La Coruña", "15", arrayListOf("Coruña, A")))
        list.add(ProvinceModel("Cuenca", "16"))
        list.add(ProvinceModel("Girona", "17", arrayListOf("Gerona")))
        list.add(ProvinceModel("Granada", "18"))
        list.add(ProvinceModel("Guadalajara", "19"))
        list.add(ProvinceModel("Guipúzcoa", "20", arrayListOf("Gipuzkoa", "Guipuzcoa")))
        list.add(ProvinceModel("Huelva", "21"))
        list.add(ProvinceModel("Huesca", "22"))
        list.add(ProvinceModel("Jaén", "23", arrayListOf("Jaen")))
        // Unlike the other extra names, "leon" is lowercase.
        list.add(ProvinceModel("León", "24", arrayListOf("leon")))
        list.add(ProvinceModel("Lleida", "25", arrayListOf("Lerida", "Lérida")))
        list.add(ProvinceModel("La Rioja", "26", arrayListOf("Rioja, La")))
        list.add(ProvinceModel("Lugo", "27"))
        list.add(ProvinceModel("Madrid", "28"))
        list.add(ProvinceModel("Málaga", "29", arrayListOf("Malaga")))
        list.add(ProvinceModel("Murcia", "30"))
        list.add(ProvinceModel("Navarra", "31"))
        list.add(ProvinceModel("Orense", "32", arrayListOf("Ourense")))
        list.add(ProvinceModel("Asturias", "33"))
        list.add(ProvinceModel("Palencia", "34"))
        list.add(ProvinceModel("Las Palmas", "35", arrayListOf("Palmas, Las")))
        list.add(ProvinceModel("Pontevedra", "36"))
        list.add(ProvinceModel("Salamanca", "37"))
        list.add(ProvinceModel("Santa Cruz de Tenerife", "38"))
        list.add(ProvinceModel("Cantabria", "39"))
        list.add(ProvinceModel("Segovia", "40"))
        list.add(ProvinceModel("Sevilla", "41"))
        list.add(ProvinceModel("Soria", "42"))
        list.add(ProvinceModel("Tarragona", "43"))
        list.add(ProvinceModel("Teruel", "44"))
        list.add(ProvinceModel("Toledo", "45"))
        list.add(ProvinceModel("Valencia", "46"))
        list.add(ProvinceModel("Valladolid", "47"))
        list.add(ProvinceModel("Vizcaya", "48", arrayListOf("Bizkaia")))
        list.add(ProvinceModel("Zamora", "49"))
        list.add(ProvinceModel("Zaragoza", "50"))
        list.add(ProvinceModel("Ceuta", "51"))
        // Melilla closes the list at code "52", giving 52 entries in all.
        list.add(ProvinceModel("Melilla", "52"))
        return list
    }

    /**
     * Each call builds the list again, so changes a caller makes never reach the next caller.
     */
    override fun getProvinces(): MutableList<ProvinceModel> {
        return getProvinceList()
    }
}
