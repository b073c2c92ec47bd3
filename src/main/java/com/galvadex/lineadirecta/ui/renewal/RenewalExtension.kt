/*
 * Maps an advantage code to the type name used for that advantage. Known codes are matched
 * exactly. An empty code falls back to comparing the given URL with a fixed page address whose
 * base is chosen by isPenelope(). Any other code, or an unmatched URL, yields an empty string.
 */
package com.galvadex.lineadirecta.ui.renewal

import com.galvadex.lineadirecta.data.utils.isPenelope

/**
 * Codes must match exactly, so a code with spaces or missing leading zeros returns "". Both
 * "00000025" and "00000011" give "Remolcaje".
 */
fun String.getAdvantageType(url: String): String =
        when (this) {
            "03010031" -> "Electrodomesticos"
            "03010045" -> "Manitas"
            "03010046" -> "Mantenimiento"
            "00000030" -> "MantenimientoVehiculo"
            "00000025" -> "Remolcaje"
            "00000031" -> "Neumaticos"
            "00000010" -> "VehiculoSustitucion"
            "00000029" -> "EquipacionTecnica"
            "00000011" -> "Remolcaje"
            "00000034" -> "DuplicadoLlaves"
            "00000007" -> "DefensaJuridica"
            "00000020" -> "PlanMundialAccidentes"
            "00000015" -> "AtencionJuridica"
            "00000023" -> "ConductorAmpliado"
            "00000006" -> "AsistenciaViaje"
            "00000026" -> "AyudaMecanica"
            "00000027" -> "AsistenciaUrbana"
            "00000033" -> "Moviles"
            "00000024" -> "DaniosAnimales"
            "00000021" -> "AsistenciaViajeUniversal"
            "00000022" -> "BolsoManoPlus"
            "00000035" -> "MascotasViajeras"
            "00000009" -> "GestionMultas"
            "00000036" -> "Casco"
            // Without a code, the advantage is identified by its page URL
            "" -> {
                // Each URL is compared whole, including its base. A page from the other base, or a
                // URL with an extra query string, falls through to "".
                when {
                    url ==
                            "${if (isPenelope()) "https://www.insurer-two.example/app/" else "https://www.insurer-one.example/app/"}este-anyo-ahorras-en-tu-poliza.html" ->
                        "AhorrasEnTuPoliza"

                    url ==
                            "${if (isPenelope()) "https://www.insurer-two.example/app/" else "https://www.insurer-one.example/app/"}conductor-menor-de-26-anyos.html" ->
                        "Conductor26anios"

                    // Here the condition is negated and the branches are swapped, so the base
                    // chosen is the same as in the checks above.
                    url ==
                            "${if (!isPenelope()) "https://www.insurer-one.example/app/" else "https://www.insurer-two.example/app/"}vehiculo-de-sustitucion-gratuito.html" ->
                        "VehiculoSustitucionGratis"

                    else -> ""
                }
            }
            else -> ""
        }
