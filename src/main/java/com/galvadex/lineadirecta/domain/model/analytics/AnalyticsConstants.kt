/*
 * Groups string and integer constants for analytics into nested singleton objects, so calling code
 * reaches each text through a qualified path such as
 * AnalyticsConstants.ATP_VALUE.SCREEN.HOME.AJUSTES instead of repeating a literal. ATP_KEY holds
 * key texts, ATE_VALUE and ATP_VALUE hold the values, ATP_VALUE.SCREEN and ATP_VALUE.LABEL split
 * those values into screen names and labels, and ATP_VARIANTS holds one more text. There is no
 * state, logic or required call order; some values are prefixes ending in an underscore, and
 * others are templates with %s or %d that a caller must complete by concatenation or
 * String.format. Every member is a const val, so its text is inlined into each caller at compile
 * time.
 */
package com.galvadex.lineadirecta.domain.model.analytics

/**
 * Acts only as a namespace. Nested object names repeat across branches (HOME, LOGIN, MI_POLIZA,
 * PICTURE_VERIFICATION, SUMA_PROGRAM and others appear under more than one parent), so an import
 * of one nested object can shadow another of the same simple name; qualifying from
 * AnalyticsConstants avoids that.
 */
object AnalyticsConstants {
    /**
     * Key texts that the value groups below are named to line up with. The values mix lowercase
     * words, camelCase and capitalised words, so each one must be used exactly as written: a
     * string comparison or map lookup on a key is case-sensitive, and "Hash" and "hash" are
     * different keys.
     */
    object ATP_KEY {
        /**
         * Its name matches ATP_VALUE.ENVIRONMENT, which holds Int codes rather than strings, so a
         * value stored under this key is a number such as 0 or 1, not text.
         */
        const val ENVIRONMENT = "entorno"
        /**
         * Holds only the key text; nothing in these objects computes or checks a hash, so whatever
         * value goes under this key is produced elsewhere.
         */
        const val HASH_EMAIL = "Hash"
        const val POLICE_ID = "id_poliza"
        /**
         * Named to match ATP_VALUE.POLICE, whose members are the Ints 1 and 0, so the value paired
         * with this key is numeric like the environment one.
         */
        const val POLICE_ACTIVE = "polizaActiva"
        /**
         * Named to match ATP_VALUE.PRODUCT, whose five members are lowercase strings; a product
         * text outside that set is not represented by any constant here.
         */
        const val PRODUCT = "producto"
        /**
         * EVENT_LABEL and SCREEN_NAME line up by name with the nested ATP_VALUE.LABEL and
         * ATP_VALUE.SCREEN groups. Most screen texts in SCREEN begin with an underscore while most
         * LABEL texts do not, which makes it easy to tell the two apart in a string, though some
         * members break that pattern.
         */
        const val EVENT_LABEL = "eventLabel"
        const val SCREEN_NAME = "screenName"
        /**
         * Named to match ATP_VALUE.LABEL.REPORT_TYPE, which holds the five texts kept for this
         * key.
         */
        const val REPORT_TYPE = "tipoParte"
        const val PERSON_REFERENCE_ID = "id_referenciaPersona"
    }

    /**
     * Values grouped per feature. The six members directly inside this object are plain words, and
     * several nested groups repeat those same texts under other names, so a single value can be
     * reached by more than one path.
     */
    object ATE_VALUE {
        /**
         * Holds the same text as ATP_VALUE.LABEL.PAGEVIEW; they are separate constants, so editing
         * one leaves the other unchanged.
         */
        const val PAGEVIEW = "Pageview"

        /**
         * These generic values are reused verbatim inside nested groups: CLIENT_DATA.NAVIGATION
         * and SUMA.NAVEGACION equal NAVEGACION, and CLIENT_DATA.CLIENT_DATA_EDIT equals
         * MODIFICAR_OPERATIVA. Because each copy is its own literal, a change here is not picked
         * up by the nested copies.
         */
        const val NAVEGACION = "Navegacion"
        const val MODIFICAR_OPERATIVA = "Modificar_operativa"
        const val OPERATIVA_EDITAR = "Operativa_Editar"
        const val OPERATIVA_OK = "Operativa_OK"
        const val OPERATIVA_KO = "Operativa_KO"
        const val OPERATIVA = "Operativa"


        /**
         * SUMA_CARD_EVENT has the same text as HOME.SUMA_TARJETA further down, so both names
         * produce an identical value.
         */
        object SUMA_PROGRAM {
            const val SUMA_CARD_EVENT = "SUMA_Tarjeta"
        }
        /**
         * OPERATIVA_EDITAR here repeats the top-level ATE_VALUE.OPERATIVA_EDITAR text, and
         * LOGIN_KO repeats PICTURE_VERIFICATION.LOGIN_KO just below.
         */
        object ROUTING {
            const val LOGIN_KO = "Login_KO"
            const val LOGIN_OK = "Login_OK"
            const val OPERATIVA_EDITAR = "Operativa_Editar"
        }
        /**
         * POLIZAS here equals HOME.POLIZAS, and LOGIN_KO equals ROUTING.LOGIN_KO; the grouping
         * only changes the name a caller writes.
         */
        object PICTURE_VERIFICATION {
            const val POLIZAS = "Polizas"
            const val LOGIN_KO = "Login_KO"
        }

        /**
         * Every member is a renamed copy of a top-level value: NAVIGATION equals NAVEGACION,
         * CLIENT_DATA_EDIT equals MODIFICAR_OPERATIVA, OPERATIVE_KO and OPERATIVE_OK equal
         * OPERATIVA_KO and OPERATIVA_OK, and OPERATIVA_EDITAR equals OPERATIVA_EDITAR. Editing any
         * of them breaks that equality.
         */
        object CLIENT_DATA {
            const val NAVIGATION = "Navegacion"
            const val CLIENT_DATA_EDIT = "Modificar_operativa"
            const val OPERATIVE_KO = "Operativa_KO"
            const val OPERATIVE_OK = "Operativa_OK"
            const val OPERATIVA_EDITAR = "Operativa_Editar"
        }
        /**
         * INICIO holds the same text as HOME.MULTAS_INICIO.
         */
        object MULTAS {
            const val INICIO = "Multas_Inicio"
        }

        object SUMA {
            const val NAVEGACION = "Navegacion"
        }
        /**
         * PEDIR_GRUA_INICIO here has the same text as HOME.PEDIR_GRUA_INICIO and
         * MI_POLIZA.PEDIR_GRUA_INICIO, so all three names give one identical value.
         */
        object LOGIN {
            const val FOTOVERIFICACION_INICIO = "FotoVerificacion_Inicio"
            const val LOGIN_INICIO = "Login_Inicio"
            const val LOGIN_OPERATIVA_KO = "Login_Operativa_KO"
            const val LOGIN_OPERATIVA_OK = "Login_Operativa_OK"
            const val PEDIR_GRUA_INICIO = "PedirGrua_Inicio"
            const val PRIMER_ACCESO = "PrimerAcceso"
        }

        /**
         * Values for the main screen. The object named HOME has a sibling object named HOME under
         * ATP_VALUE.SCREEN and another under ATP_VALUE.LABEL, so a bare HOME import must be chosen
         * with care.
         */
        object HOME {
            const val INICIO = "Inicio"

            const val MI_PROGRAMA_SUMA = "MiProgramaSuma"

            const val CONTRATAR_OTRO_SEGURO = "ContratarOtroSeguro"

            const val CONTRATAR_OTRO_SEGURO_INICIO = "ContratarOtroSeguro_Inicio"

            const val POLIZAS = "Polizas"

            const val PERFIL = "Perfil"

            const val MIS_DATOS = "MisDatos"

            const val RECIBOS_INICIO = "Recibos_Inicio"

            const val SUMA_PUNTOS = "SUMA_Puntos"

            const val PEDIR_GRUA_INICIO = "PedirGrua_Inicio"

            const val PARTES_INICIO = "Partes_Inicio"
            const val MULTAS_INICIO = "Multas_Inicio"

            const val LOGO = "Logo"

            /**
             * This value alone in the group is written in lowercase with an underscore, and string
             * comparison is case-sensitive, so it must be reproduced exactly.
             */
            const val TUTORIAL_BEGIN = "tutorial_begin"

            const val CERRAR_SESION = "CerrarSesion"

            const val AJUSTES = "Ajustes"

            const val SUMA_TARJETA = "SUMA_Tarjeta"
        }

        /**
         * Values for the policy screen; PEDIR_GRUA_INICIO repeats the text used in HOME and LOGIN.
         */
        object MI_POLIZA {
            const val ASISTENCIA_CONSULTAR = "Asistencia_Consultar"
            const val MULTAS = "Multas"
            const val PEDIR_GRUA_INICIO = "PedirGrua_Inicio"
            const val PARTE_INICIO = "Parte_Inicio"
        }

        /**
         * The only error value under ATE_VALUE; the separate ATP_VALUE.LABEL.ERRORS group holds
         * other error texts.
         */
        object ERROR {
            const val SERVER_ERROR = "Error_servidor"
        }
    }

    /**
     * Unlike ATP_KEY, this branch mixes types: ENVIRONMENT and POLICE hold Int, and
     * LABEL.AditionalCoverage holds two Int members among strings, so a caller cannot assume every
     * value here is a String.
     */
    object ATP_VALUE {
        /**
         * Two Int codes, 0 and 1, kept as numbers; they go with the key ATP_KEY.ENVIRONMENT by
         * name.
         */
        object ENVIRONMENT {
            const val PRE = 0
            const val PRO = 1
        }

        /**
         * ACTIVE is 1 and UNACTIVE is 0, Int codes paired by name with ATP_KEY.POLICE_ACTIVE. Any
         * test against them must compare Ints, since the Int 1 is not equal to the String "1".
         */
        object POLICE {
            const val ACTIVE = 1
            const val UNACTIVE = 0
        }

        /**
         * Lowercase product texts paired by name with ATP_KEY.PRODUCT; SAFE_AND_GO is the only one
         * with underscores.
         */
        object PRODUCT {
            const val CAR = "coche"
            const val MOTO = "moto"
            const val HEALTH = "salud"
            const val HOME = "hogar"
            const val SAFE_AND_GO = "safe_and_go"
        }

        /**
         * Screen names. Most begin with an underscore and build their path from segments joined by
         * underscores, but some members (for example in MIS_DATOS, ConducTop and RECIBOS) are
         * label-style texts without one.
         */
        object SCREEN {

            /**
             * Inside this object, HOME names both the object and its first constant, so that
             * constant is written SCREEN.HOME.HOME from outside.
             */
            object HOME {
                const val HOME = "_home"
                const val AJUSTES = "_home_ajustes"
                const val PERFIL = "_home_perfil"
                const val CONTRATAR_OTRO_SEGURO = "_home_contratarOtroSeguro"

                /**
                 * Every text here shares the prefix "_primerAcceso_tutorial_" and differs only in
                 * its last segment.
                 */
                object TUTORIAL {
                    const val BIENVENIDA = "_primerAcceso_tutorial_bienvenida"
                    const val PARTE = "_primerAcceso_tutorial_parte"
                    const val GRUA = "_primerAcceso_tutorial_parteYGrua"
                    const val POLIZA = "_primerAcceso_tutorial_poliza"
                    const val SUMA = "_primerAcceso_tutorial_tarjetaSUMA"
                    const val MULTAS = "_primerAcceso_tutorial_multas"
                    const val DOCUMENTOS = "_primerAcceso_tutorial_documentos"
                    const val CONTRATAR = "_primerAcceso_tutorial_contratar"
                    const val PERSONA = "_primerAcceso_tutorial_persona"
                    const val MENURAPIDO = "_primerAcceso_tutorial_menuRapido"
                }

                /**
                 * Mixes screen names that start with "_home_misDatos", label-style texts without a
                 * leading underscore, lowercase fragments meant as template arguments, and %s
                 * templates that callers fill with String.format.
                 */
                object MIS_DATOS {
                    const val HOME_MIS_DATOS = "_home_misDatos"
                    const val MODAL_REVISA_TUS_DATOS  = "_home_misDatos_Modal_RevisaTusDatos"

                    const val HOME_MIS_DATOS_DATOS_CONTACTO_EDICION = "_home_misDatos_DatosContacto_Edicion"
                    /**
                     * Template with one %s. For example, formatting it with MIS_DATOS_EMAIL
                     * ("email") yields "_home_misDatos_DatosContacto_Edicion_email", which is
                     * exactly HOME_MIS_DATOS_DATOS_CONTACTO_EDICION_EMAIL, so the template and the
                     * fixed constants can produce the same text.
                     */
                    const val HOME_MIS_DATOS_DATOS_CONTACTO_EDICION_CAMPO_EDITADO = "_home_misDatos_DatosContacto_Edicion_%s"
                    const val HOME_MIS_DATOS_DATOS_CONTACTO_EDICION_DIRECCION = "_home_misDatos_DatosContacto_Edicion_direccion"
                    const val HOME_MIS_DATOS_DATOS_CONTACTO_EDICION_MOVIL = "__home_misDatos_DatosContacto_Edicion_movil"
                    const val HOME_MIS_DATOS_DATOS_CONTACTO_EDICION_TELEFONO = "_home_misDatos_DatosContacto_Edicion_telefono"
                    const val HOME_MIS_DATOS_DATOS_CONTACTO_EDICION_EMAIL = "_home_misDatos_DatosContacto_Edicion_email"

                    const val HOME_MIS_DATOS_OTROS_DATOS_EDICION = "_home_misDatos_OtrosDatos_Edicion"
                    /**
                     * Template with one %s. Formatting it with MIS_DATOS_TELEFONO ("telefono")
                     * gives "_home_misDatos_OtrosDatos_Edicion_telefono"; a call without an
                     * argument throws MissingFormatArgumentException.
                     */
                    const val HOME_MIS_DATOS_OTROS_DATOS_EDICION_CAMPO_EDITADO = "_home_misDatos_OtrosDatos_Edicion_%s"
                    /**
                     * Lowercase fragments, not full names; together with MIS_DATOS_EMAIL and
                     * MIS_DATOS_DIRECCION below they are the pieces that fit the %s templates of
                     * this group.
                     */
                    const val MIS_DATOS_TELEFONO = "telefono"
                    const val MIS_DATOS_MOVIL = "movil"
                    /**
                     * From here on the group holds label-style texts without a leading underscore,
                     * for adding or removing phones and emails and for editing personal and bank
                     * data.
                     */
                    const val MIS_DATOS_OTROS_DATOS_QUITAR_TELEFONO = "MisDatos_OtrosDatos_Quitar_Telefono"
                    const val MIS_DATOS_OTROS_DATOS_AGREGAR_TELEFONO = "MisDatos_OtrosDatos_Agregar_Telefono"
                    const val MIS_DATOS_OTROS_DATOS_QUITAR_EMAIL = "MisDatos_OtrosDatos_Quitar_Email"
                    const val MIS_DATOS_OTROS_DATOS_AGREGAR_EMAIL = "MisDatos_OtrosDatos_Agregar_Email"
                    const val MIS_DATOS_DATOS_PERSONALES_EDITAR = "MisDatos_DatosPersonales_Editar"
                    const val MIS_DATOS_CUENTABANCARIA_EDITAR = "Cuentabancaria_Editar"
                    const val MIS_DATOS_CUENTABANCARIA_EDICION_GUARDAR = "Cuentabancaria_Edicion_Guardar"
                    const val MIS_DATOS_CUENTABANCARIA_EDICION_ANIADIRCUENTA = "Cuentabancaria_Edicion_AniadirCuenta"
                    const val MIS_DATOS_CUENTABANCARIA_EDICION_MODALCAMBIOSINMEDIATOS = "Cuentabancaria_Edicion_ModalCambiosInmediatos"
                    const val MIS_DATOS_DATOS_CONTACTO_EDITAR = "MisDatos_DatosContacto_Editar"
                    const val MIS_DATOS_OTROS_DATOS_EDITAR = "MisDatos_OtrosDatos_Editar"
                    /**
                     * The identifier contains the non-ASCII letter Ó, which Kotlin accepts, so
                     * callers must type that exact character. Formatting the value with
                     * "DatosContacto" gives "MisDatos_DatosContacto_Guardar".
                     */
                    const val MIS_DATOS_SECCIÓN_GUARDAR = "MisDatos_%s_Guardar"
                    const val MIS_DATOS_MOSTRAR_MODAL_CAMBIO_REALIZADO_CORRECTAMENTE = "Cuentabancaria_Edicion_ModalCambiosRealizado_OK"
                    const val MIS_DATOS_EDICION_MODAL_RENOVACION_ENVIADA = "Cuentabancaria_Edicion_ModalCambiosRealizado_RenovacionEnviada"
                    const val MIS_DATOS_EDICION_MODAL_RECIBO_ENVIADO = "Cuentabancaria_Edicion_ModalCambiosRealizado_ReciboEnviado"
                    const val MODAL_NO_PODEMOS_REALIZAR_CAMBIO = "Modal_NoPodemosRealizarCambio"

                    /**
                     * These five fixed texts follow the same shape as the %s address templates in
                     * LABEL.MI_POLIZA: formatting "%s_Edicion_Direccion_Original" with "MisDatos"
                     * yields exactly "MisDatos_Edicion_Direccion_Original" as held here.
                     */
                    const val MIS_DATOS_EDICION_DIRECCION_ORIGINAL = "MisDatos_Edicion_Direccion_Original"
                    const val MIS_DATOS_EDICION_DIRECCION_SUGERIDA = "MisDatos_Edicion_Direccion_Sugerida"
                    const val MIS_DATOS_EDICION_DIRECCION_NUEVADIRECCION = "MisDatos_Edicion_Direccion_NuevaDireccion"
                    const val MIS_DATOS_EDICION_DIRECCION_APARTADOCORREOS = "MisDatos_Edicion_Direccion_ApartadoCorreos"
                    const val MIS_DATOS_EDICION_DIRECCION_GUARDAR = "MisDatos_Edicion_Direccion_Guardar"

                    /**
                     * Lowercase fragments like MIS_DATOS_TELEFONO and MIS_DATOS_MOVIL above, sized
                     * to fill the %s templates of this group rather than to stand alone.
                     */
                    const val MIS_DATOS_EMAIL = "email"
                    const val MIS_DATOS_DIRECCION = "direccion"

                    /**
                     * Unlike most members of this group, these two start with "_misDatos" rather
                     * than "_home_misDatos".
                     */
                    const val MIS_DATOS_DATOS_CONTACTO_EDICION_DIRECCION_NUEVA_DIRECCION = "_misDatos_DatosContacto_Edicion_direccion_Nueva_Direccion"
                    const val MIS_DATOS_DATOS_CONTACTO_EDICION_DIRECCION_NUEVA_DIRECCION_SUGERIDA = "_misDatos_DatosContacto_Edicion_direccion_Nueva_Direccion_Sugerida"

                    const val MODAL_INFORMACION_LEGAL = "Modal_InformacionLegal"
                }
            }

            /**
             * SUMMARY and BONUS differ only by the "_prima" suffix, so the second is the first
             * with one more segment.
             */
            object CLIENT_DATA {
                const val SUMMARY ="_misDatos_DatosPersonales_edicion_Resumen"
                const val BONUS ="_misDatos_DatosPersonales_edicion_Resumen_prima"
            }

            /**
             * One screen text; the matching label sits in ATP_VALUE.LABEL.EXPIRED_SESSION.
             */
            object EXPIRED_SESSION {
                const val SESION_CADUCADA = "_sesionCaducada"
            }

            /**
             * Screen names for the photo flow. PHOTO_CONFIRM ends in an underscore because it is a
             * prefix: PHOTO_VERIFICATION_CONFIRMATION below appends a part name to it.
             */
            object PICTURE_VERIFICATION {
                const val INTRO = "_fotoverificacion_inicio"
                const val LOGIN = "_fotoverificacion_login"
                const val OUTSIDE_INFO = "_fotoverificacion_tutorial_exteriorVehiculo"
                const val INSIDE_INFO = "_fotoverificacion_InstruccionesFotos_PostValidacion"
                const val OUTSIDE_FORM = "_fotoverificacion_fotos_VehiculoExterior"
                const val INSIDE_FORM = "_fotoverificacion_fotos_VehiculoInterior"
                const val DOCUMENTATION_FORM = "_fotoverificacion_fotos_Documentacion"
                const val DISTRIBUTOR = "_fotoverificacion_RepetirFotos_PostValidacion"
                /**
                 * Prefix only; the full text is formed by appending a segment, as SCREEN_NAME in
                 * the next object does.
                 */
                const val PHOTO_CONFIRM = "_fotoverificacion_ValidarFotos_"
                const val RESULT = "_fotoverificacion_vehiculo_fotosSubidas"
                const val RESULT_48 = "_fotoverificacion_vehiculo_fotosSubidas_menos48h"
                const val SIN_POLIZAS_PENDIENTES = "_fotoverificacion_sinPolizasPendientes"
                const val EN_GESTION = "_fotoverificacion_enGestion"
                const val AUN_NO_DISPONIBLE = "_fotoverificacion_AunNoDisponible"
                const val UPLOAD_PHOTOS = "_fotoverificacion_subiendoFotos"
                const val UPLOAD_PHOTOS_RETRY = "_fotoverificacion__subiendoFotos_error"
                const val UPLOAD_PHOTOS_RESEND = "_fotoverificacion_subiendoFotos_resubir"
                const val PENELOPE_MOTORBIKE_UNAVAILABLE = "_fotoverificacion_denegacionMoto"
            }

            /**
             * Groups one derived screen name, a few label prefixes and the suffixes that complete
             * them.
             */
            object PHOTO_VERIFICATION_CONFIRMATION {
                /**
                 * Built at compile time by joining two constants. From inside SCREEN,
                 * PICTURE_VERIFICATION resolves to the sibling SCREEN.PICTURE_VERIFICATION rather
                 * than LABEL.PICTURE_VERIFICATION, because Kotlin looks in the nearest enclosing
                 * scope first, so the result is "_fotoverificacion_ValidarFotos_" +
                 * "VehiculoInterior" = "_fotoverificacion_ValidarFotos_VehiculoInterior". Changing
                 * PHOTO_CONFIRM changes this value too.
                 */
                const val SCREEN_NAME = PICTURE_VERIFICATION.PHOTO_CONFIRM + "VehiculoInterior"
                /**
                 * Ends with an underscore so one of the error suffixes below can be appended; with
                 * ERROR_BOTH the result is "MostrarModal_ErrorSubirFoto_VisionLunaYNitidez".
                 */
                const val SHOW_ERROR = "MostrarModal_ErrorSubirFoto_"
                const val CLOSE_ERROR_DIALOG = "CerrarModal_ErrorSubirFoto"
                const val INSIDE_FORM = "VehiculoInterior"
                /**
                 * INSIDE_CONFIRM and INSIDE_REPEAT are prefixes ending in an underscore, to be
                 * completed the same way as SHOW_ERROR.
                 */
                const val INSIDE_CONFIRM = "Confirmar_FotosInterior_"
                const val INSIDE_REPEAT = "Repetir_FotosInterior_"
                /**
                 * Suffixes made to follow SHOW_ERROR; ERROR_BOTH is literally ERROR_VISION plus
                 * "Y" plus ERROR_DEFINITION.
                 */
                const val ERROR_VISION = "VisionLuna"
                const val ERROR_DEFINITION ="Nitidez"
                const val ERROR_BOTH ="VisionLunaYNitidez"
            }

            /**
             * INFO_VERIFICATION has the same text as PICTURE_VERIFICATION.INTRO, so both names
             * produce one screen name.
             */
            object APPOINTMENT_MANAGEMENT {
                const val INFO_VERIFICATION = "_fotoverificacion_inicio"
                const val CHANGE_APPOINTMENT_CALL ="_fotoverificacion_CambiarCita_Llamar"
                const val CHANGE_APPOINTMENT ="_fotoverificacion_cambiarCita"
            }

            /**
             * CAMBIAR_APP holds the same text as USUARIO_CONTRASENA. Both values contain the
             * non-ASCII letter ñ, which survives only while the source is read as UTF-8, the
             * Kotlin default.
             */
            object LOGIN {
                const val ACCESO = "_login"
                const val USUARIO_CONTRASENA = "_login_usuarioYContraseña"
                const val CLAVE_UNICA = "_login_claveUnica"
                const val CONDICIONES_Y_PRIVACIDAD = "_primerAcceso_condicionesUsoYprivacidad"
                const val CAMBIAR_APP = "_login_usuarioYContraseña"
                const val HUELLA_DACTILAR = "_login_huellaDactilar"
            }

            /**
             * Screen names for the policy area. The members from CONFIRMACION_DIRECCION onward are
             * %s templates whose argument becomes the leading part of the name.
             */
            object MI_POLIZA {
                const val MI_POLIZA = "_miPoliza"
                const val CAPITALES_COBERTURAS = "_miPoliza_detalle_capitalesYCoberturas"
                const val CAPITALES_COBERTURAS_COVERAGE = "_miPoliza_detalle_coberturas"
                const val DETALLE = "_miPoliza_detalle"
                const val METODOS_PAGO = "_miPoliza_detalle_metodosPago"
                const val DETALLE_EDICION_CAPITALES = "_miPoliza_detalle_Edicion_Capitales"
                const val DETALLE_EDICION_DATOS_HIPOTECARIOS = "_miPoliza_detalle_Edicion_DatosHipotecarios"
                const val DETALLE_EDICION_COLOR = "_miPoliza_detalle_Edicion_Color"
                const val DETALLE_EDICION_MATRICULA  = "_miPoliza_detalle_Edicion_Matricula"
                const val DETALLE_METODOS_PAGO_EDITAR = "_miPoliza_detalle_metodosPago_Edicion"
                const val DETALLE_METODOS_PAGO_NUEVA_CUENTA = "_miPoliza_detalle_metodosPago_Edicion_NuevaCuenta"
                const val PERSONAS_INCLUIDAS = "_miPoliza_detalle_personasIncluidas"
                const val MI_POLIZA_ENCUESTA_SATISFACCION = "_encuestaSatisfaccion"
                const val MI_POLIZA_EDICION = "_miPoliza_Edicion"
                /**
                 * Same text as LABEL.MI_POLIZA.CONFIRMATION_TECH_CANCEL_EDITION, even though that
                 * group otherwise holds labels.
                 */
                const val CONFIRMATION_TECH_CANCEL_EDITION = "_miPoliza_confirmacion_edicion"
                const val CONFIRMACION_DIRECCION_ADDRESS = "_miPoliza_Capitales_Edicion_Direccion_Guardar_confirmacion_direccion"
                const val CONFIRMACION_DIRECCION_CONFIRM = "_miPoliza_Capitales_Modal_NecesarioLlamar_confirmacion_direccion"
                /**
                 * One-argument template. Formatting it with
                 * "_miPoliza_Capitales_Edicion_Direccion_Guardar" gives
                 * "_miPoliza_Capitales_Edicion_Direccion_Guardar_confirmacion_direccion", which is
                 * exactly CONFIRMACION_DIRECCION_ADDRESS, so the fixed member above is one fill of
                 * this template.
                 */
                const val CONFIRMACION_DIRECCION = "%s_confirmacion_direccion"
                const val CONFIRMACION_DIRECCION_NUEVA_DIRECCION = "%s_confirmacion_direccion_Nueva_Direccion"
                const val CONFIRMACION_DIRECCION_NUEVA_DIRECCION_SUGERIDA = "%s_confirmacion_direccion_Nueva_Direccion_Sugerida"
                /**
                 * The telephone-or-email templates share the stem "%s_confirmacion_telefonoemail"
                 * and add one more segment each, so they all take the same single argument.
                 */
                const val CONFIRMACION_TELEFONO_EMAIL = "%s_confirmacion_telefonoemail"
                const val CONFIRMACION_TELEFONO_EMAIL_OTROS_DATOS = "%s_confirmacion_telefonoemail_OtrosDatos"
                const val CONFIRMACION_TELEFONO_EMAIL_OTROS_DATOS_NUEVO_EMAIL="%s_confirmacion_telefonoemail_OtrosDatos_Nuevo_Email"
                const val CONFIRMACION_TELEFONO_EMAIL_OTROS_DATOS_NUEVO_TELEFONO="%s_confirmacion_telefonoemail_OtrosDatos_Nuevo_Telef"

            }

            /**
             * Written in camel case, unlike most sibling objects; a second object with the same
             * name sits under ATP_VALUE.LABEL.
             */
            object ConducTop {
                const val CONDUCTOP_ALTA_VINCULACION = "_home_conductop_AltaVinculacion"
                /**
                 * The value holds the non-ASCII letter ó, so it must be kept exactly when compared
                 * or copied.
                 */
                const val CONDUCTOP_INFROMATION_HOME = "_home_conductop_información"
                const val CONDUCTOP_REGALO = "_home_conductop_regalo"
                /**
                 * Starts without an underscore, unlike the other screen names in this object.
                 */
                const val CONDUCTOP_SELECCION_POLIZA = "Conductop_SeleccionPoliza"
            }

            /**
             * The label counterparts are in ATP_VALUE.LABEL.WIDGET.
             */
            object WIDGET {
                const val WIDGET = "_widget"
            }

            /**
             * Screen names for receipts. MI_POLIZA_DETALLE_RECIBOS_PAGOS and
             * MI_POLIZA_DETALLE_PAID_RECEIPTS hold the same text, so either name gives one value
             * and editing one does not update the other.
             */
            object RECIBOS {
                const val MI_POLIZA_DETALLE_RECIBOS = "_miPoliza_detalle_recibos"
                const val MI_POLIZA_DETALLE_RECIBOS_PAGO_CORRECTO = "_miPoliza_detalle_recibos_pagorealizado"
                const val MI_POLIZA_DETALLE_RECIBOS_PAGOS = "_miPoliza_detalle_recibos_pagos"
                const val MI_POLIZA_DETALLE_PAID_RECEIPTS = "_miPoliza_detalle_recibos_pagos"
                const val MI_POLIZA_DETALLE_RECIBOS_REEMBOLSOS = "_miPoliza_detalle_recibos_reembolsos"
                const val MI_POLIZA_DETALLE_SELECCION_TARJETA = "_miPoliza_recibo_seleccionTarjeta"
                /**
                 * Starts without an underscore, like Conductop_SeleccionPoliza in ConducTop.
                 */
                const val SELECCION_POLIZA = "Recibos_seleccionPoliza"

            }

            /**
             * SOLICITAR_GRUA_RESERVADA and SOLICITAR_GRUA_CANCELAR_GRUA here have the same text as
             * the like-named members of SOLICITAR_GRUA below, and SOLICITAR_GRUA_SEGUIMIENTO_GRUA
             * equals SOLICITAR_GRUA.SOLICITAR_GRUA_GRUA_NO_EFI.
             */
            object ROUTING {
                const val SOLICITAR_GRUA_SELECCION_POLIZA = "_solicitarGrua_seleccionPoliza"
                const val SOLICITAR_GRUA_LOGIN = "_solicitarGrua_login"
                const val SOLICITAR_GRUA_SOLICITANDO = "_solicitarGrua_solicitando"
                const val SOLICITAR_GRUA_SOLICITADO = "_solicitarGrua_gruaSolicitada"
                const val SOLICITAR_GRUA_ENVIAR_MENSAJE = "_solicitarGrua_enviarMensaje"
                const val SOLICITAR_GRUA_RESERVADA = "_solicitarGrua_reservada"
                const val SOLICITAR_GRUA_RESERVAR_CONSULTAR ="_solicitarGrua_consultarReserva"
                const val SOLICITAR_GRUA_CANCELAR_GRUA = "_solicitarGrua_cancelarGrua"
                const val SOLICITAR_GRUA_COMPLETADO = "_solicitarGrua_completado"
                const val SOLICITAR_GRUA_MAPA = "_solicitarGrua_mapa"
                const val SOLICITAR_GRUA_SEGUIMIENTO_GRUA = "_solicitarGrua_seguimientoGrua"
            }

            /**
             * The nested RESERVAR_GRUA object holds texts that also appear in LABEL.Tow as
             * RESERVAR_FECHA, RESERVAR_HORA, RESERVAR_GUARDAR and RESERVAR_CONTINUAR.
             */
            object SOLICITAR_GRUA {

                object RESERVAR_GRUA {
                    const val RESERVAR_GRUA_FECHA = "reservarGrua_Fecha"
                    const val RESERVAR_GRUA_HORA = "reservarGrua_Hora"
                    const val RESERVAR_GRUA_GUARDAR = "reservarGrua_Guardar"
                    const val RESERVAR_GRUA_CONTINUAR = "reservarGrua_Continuar"
                }

                const val SOLICITAR_GRUA_SOLICITUD_GRUA = "_solicitarGrua_solicitudGrua"
                const val SOLICITAR_GRUA_ASIGNANDO_GRUA = "_solicitarGrua_asignacionGrua"
                /**
                 * Same text as ROUTING.SOLICITAR_GRUA_SEGUIMIENTO_GRUA.
                 */
                const val SOLICITAR_GRUA_GRUA_NO_EFI = "_solicitarGrua_seguimientoGrua"
                const val SOLICITAR_GRUA_PERCANCE = "_solicitarGrua_percance"
                const val SOLICITAR_GRUA_RESERVAR = "_solicitarGrua_reservar"
                const val SOLICITAR_GRUA_RESERVADA = "_solicitarGrua_reservada"
                const val SOLICITAR_GRUA_CANCELAR_GRUA = "_solicitarGrua_cancelarGrua"
                const val SOLICITAR_GRUA_FECHA_ACTUALIZADA = "_solicitarGrua_ModificarFechaHoraReserva"
                const val SOLICITAR_GRUA_BLOQUEO = "_solicitarGrua_BloqueoExcesoSolicitudGrua"
                const val SOLICITAR_UBICACION_DEL_VEHICULO = "_solicitarGrua_ubicacionDelVehiculo"
            }

            /**
             * Screen names for documentation, all starting with "_miPoliza_detalle_documentacion",
             * plus a nested LABEL object.
             */
            object DOCUMENTATION {
                const val SCREEN_NAME_SELECT_POLICE = "_miPoliza_detalle_documentacion_seleccionPoliza"
                const val SCREEN_NAME_ATTACH_DOCUMENTATION = "_miPoliza_detalle_documentacion_adjuntable"
                const val SCREEN_NAME_SENT_DATA = "_miPoliza_detalle_documentacion_datosEnvio"
                const val SCREEN_NAME_OTHER_DATA = "_miPoliza_detalle_documentacion_datosEnvio_OtrosDatos"
                const val SCREEN_NAME_EMAIL_SENT = "_miPoliza_detalle_documentacion_datosEnvio_EmailEnviado"
                const val SCREEN_NAME_ADDRESS_TO_SEND = "_miPoliza_detalle_documentacion_direccionEnvio"
                const val SCREEN_NAME_DOWNLOAD_DOCUMENTATION = "_miPoliza_detalle_documentacion_descargar"
                const val SCREEN_NAME_UPLOAD_DOCUMENT = "_miPoliza_detalle_documentacion_subirDocumento"
                const val SCREEN_NAME_SELECT_POLICE_GREEN = "_miPoliza_detalle_documentacion_descargar_cartaVerde"

                /**
                 * This LABEL is nested under SCREEN.DOCUMENTATION and is separate from
                 * ATP_VALUE.LABEL; inside DOCUMENTATION the bare name LABEL resolves to this one
                 * first. Several values are one-argument %s templates.
                 */
                object LABEL {
                    const val CANCEL = "Cancelar"
                    const val EDIT_DIRECTION ="Editar_Direccion"
                    const val DOWNLOAD = "Descargar"
                    const val OTHER_CONTACT_DATA = "OtrosDatosContacto"
                    const val SEND = "Enviar"
                    const val CONTINUE_WITH_SIGN = "ContinuarFirma"
                    /**
                     * Template: formatting with a name replaces %s, so "Firmar_%s" with "Poliza"
                     * gives "Firmar_Poliza"; a call without an argument throws
                     * MissingFormatArgumentException.
                     */
                    const val SIGN = "Firmar_%s"
                    const val REMEMBER_SIGN =  "MostrarModal_RecuerdaFirmar"
                    const val REMEMBER_SIGN_START_SIGN ="Modal_RecuerdaFirmar_IniciarFirma"
                    const val REMEMBER_SIGN_DOWNLOAD = "Modal_RecuerdaFirmar_DescargarSinFirmar"
                    const val REMEMBER_SIGN_EMAIL_SENT =  "MostrarModal_RecuerdaFirmar_EmailEnviado"
                    const val REMEMBER_SIGN_EMAIL_SENT_ACCEPT = "Modal_RecuerdaFirmar_EmailEnviado_Aceptar"
                    const val SELECT_POLICE = "SeleccionarPoliza"
                    const val ADD_EMAIL ="Aniadir_Email"
                    const val CONFIRM = "Confirmar"
                    const val ADD_PHONE ="Aniadir_Telefono"
                    const val DELETE = "Eliminar"
                    const val ADD_OTHER_FILE = "AnadirOtroArchivo"
                    const val DOCUMENT = "DocumentoSubido"
                    /**
                     * Each *_MORE_NAME member takes one argument placed after its fixed stem, as
                     * "Descargar_%s" with "Recibo" gives "Descargar_Recibo".
                     */
                    const val DOCUMENTATION_NEED_MORE_NAME ="DocumentacionNecesitamos_%s"
                    const val REQUEST_MORE_NAME= "Solicitar_%s"
                    const val PENDING_SIGN = "PendienteFirmar_%s"
                    const val DOWNLOAD_MORE_NAME = "Descargar_%s"
                    const val ATTACH_MORE_NAME = "Adjuntar_%s"
                    const val ATTACHMENT_DOCUMENT_MORE_NAME = "DocumentoAdjuntable_%s"
                    /**
                     * Formatting this template with "CartaRescision" gives
                     * "DocumentoSubido_CartaRescision", the same text as
                     * UPLOADED_DOCUMEBT_RECISION_LETTER, and DOCUMENT holds the stem
                     * "DocumentoSubido" without a suffix.
                     */
                    const val UPLOADED_DOCUMENT = "DocumentoSubido_%s"
                    /**
                     * The _MORE_NAME member is a template and UPLOADED_DOCUMENT_REQUESTED below is
                     * its fixed stem without the trailing argument.
                     */
                    const val UPLOADED_DOCUMENT_REQUESTED_MORE_NAME = "DocumentoSubido_Solicitado_%s"
                    const val UPLOADED_DOCUMEBT_RECISION_LETTER = "DocumentoSubido_CartaRescision"
                    const val UPLOADED_DOCUMENT_REQUESTED ="DocumentoSubido_Solicitado"
                }
            }

            /**
             * Screen names that start with "_suma_"; the labels for the same area are in
             * ATP_VALUE.LABEL.SUMA_PROGRAM.
             */
            object SUMA_PROGRAM {
                const val SUMA_INFORMATION_CONDITIONS = "_suma_informacion_condiciones"
                const val SUMA_ACCEPT_CONDITIONS = "_suma_condiciones_aceptar"
                const val SUMA_TUTORIAL  = "_suma_ventajas"
                const val SUMA_CARD ="_suma_miTarjeta"
                const val SUMA_HISTORIC = "_suma_misPuntos"
                const val SUMA_PROGRAM_OK_SUMA_KO_QR ="_suma_miPrograma_SinConsentimientos"
                const val SUMA_PROGRAM_ALL_OK = "_suma_miPrograma_TeSumas_completa"
                const val SUMA_PROGRAM_KO_SUMA_KO_QR = "_suma_miPrograma_UneteAlPrograma"
                const val SUMA_POLICE_SELECTOR  = "_suma_seleccionPoliza"
            }

            /**
             * Screen names for opening a report. APERTURA_PARTE_COMENTARIOS_EXTRA holds the same
             * text as REPORTS_INJURY.INJURY_APERTURA_PARTE_COMENTARIOS_EXTRA.
             */
            object REPORTS {
                const val APERTURA_PARTE_STRING_EMPTY = ""
                const val APERTURA_INICIO_DEL_PARTE = "_aperturaParte_TipoParte"
                const val APERTURA_INVOLUCRADOS = "_aperturaParte_Contrario"
                const val APERTURA_PARTE_DETALLE = "_aperturaParte_Detalle"
                const val APERTURA_INFORMACION_GENERAL = "_aperturaParte_InformacionGeneral"
                const val APERTURA_PARTE_COMENTARIOS_EXTRA ="_aperturaParte_ComentariosExtra"
                const val APERTURA_PARTE_DANIOS = "_aperturaParte_Danios"
                const val APERTURA_PARTES_GESTION ="_aperturaParte_PartesEnGestion"
            }

            /**
             * One screen text; the labels for it are in ATP_VALUE.LABEL.NOTIFICATION.
             */
            object NOTIFICATION {
                const val NOTIFICATION_REJECTED_RECEIPT ="_notificacionPush_ReciboRechazado"

            }

            /**
             * The first two members are fixed names and the last two are the same names plus a %s
             * segment. Formatting APERTURA_PARTE_DANIOS_VEHICULO_PROPIO_SELECCION_DANOS with
             * LABEL.DAMAGES.DAMAGES_FRONTAL gives "_aperturaParte_Danios_VehiculoPropio_Frontal".
             */
            object REPORTS_DAMAGES {
                const val APERTURA_PARTE_DANIOS_VEHICULO_PROPIO = "_aperturaParte_Danios_VehiculoPropio"
                const val APERTURA_PARTE_DANIOS_VEHICULO_CONTRARIO = "_aperturaParte_Danios_VehiculoContrario"
                const val APERTURA_PARTE_DANIOS_VEHICULO_PROPIO_SELECCION_DANOS = "_aperturaParte_Danios_VehiculoPropio_%s"
                const val APERTURA_PARTE_DANIOS_VEHICULO_PCONTRARIO_SELECCION_DANOS = "_aperturaParte_Danios_VehiculoContrario_%s"
            }
            /**
             * Each of the next three objects holds a single screen name.
             */
            object REPORTS_MANAGEMENT_DETAIL {
                const val MANAGEMENT_DETAIL_PARTES_DETALLE ="_partes_Detalle"

            }

            object REPORTS_INJURY {
                const val INJURY_APERTURA_PARTE_COMENTARIOS_EXTRA = "_aperturaParte_ComentariosExtra"

            }

            object REPORTS_MANAGEMENT_UPLOAD_DOCUMENTATION {
               const val MANAGEMENT_UPLOAD_DOCUMENTATION = "_aperturaParte_PartesEnGestion_AdjuntarDocumento"
            }


            /**
             * Screen names for renewal. MY_RENOVATION_ADVANTAGES_WEBVIEW ends with an underscore
             * because it is a prefix; appending LABEL.MY_RENEWAL.VENTAJA_MANITAS would give
             * "_miPoliza_detalle_miRenovacion_Misventajas_Manitas".
             */
            object MY_RENOVATION {
                const val MY_RENOVATION_DETAIL = "_miPoliza_detalle_miRenovacion"
                const val AMOUNTS_AND_RECEIPTS = "_miPoliza_detalle_miRenovacion_ImporteyRecibos"
                const val CAPITAL_AND_COVERAGES = "_miPoliza_detalle_miRenovacion_Coberturas"
                const val MY_RENOVATION_ADD_EMAIL = "_miPoliza_detalle_miRenovacion_FaltaEmail_Aniadir"
                const val MY_RENOVATION_SELECT_EMAIL = "_miPoliza_detalle_miRenovacion_FaltaEmail_Seleccionar"
                const val MY_RENOVATION_MISSING_EMAIL = "_miPoliza_detalle_miRenovacion_FaltaEmail"
                const val MY_RENOVATION_ADVANTAGE_AMAZON = "_miPoliza_detalle_miRenovacion_Misventajas_Amazon"
                const val MY_RENOVATION_ADVANTAGE_ECI_CANJEADO = "_miPoliza_detalle_miRenovacion_Misventajas_ECIcanjeado"
                const val MY_RENOVATION_CARD_SAVE = "_miPoliza_miRenovacion_TarjetaGuardada"
                const val MY_RENOVATION_ADVANTAGE_FUEL_CHEQUE_RENEWED = "_miPoliza_detalle_miRenovacion_Misventajas_ChequeCepsaRenovacion"
                const val MY_RENOVATION_ADVANTAGE_ECI = "_miPoliza_detalle_miRenovacion_Misventajas_ECI"
                const val MY_RENOVATION_ADVANTAGE_FUEL_CHEQUE = "_miPoliza_detalle_miRenovacion_Misventajas_ChequeCepsa"
                const val MY_RENOVATIO_SELECT_CARD = "_miPoliza_miRenovacion_SeleccionarTarjeta"
                const val MY_RENOVATIO_PAY_WITH_CARD = "_miPoliza_miRenovacion_MetodoPago"

                const val MY_RENOVATION_ADVANTAGE_FUEL = "_miPoliza_detalle_miRenovacion_Misventajas_BonoCombustible"
                /**
                 * Unlike the members above, these start with "_miPoliza_miRenovacion" rather than
                 * "_miPoliza_detalle_miRenovacion".
                 */
                const val MY_RENOVATION_PERIODICITY = "_miPoliza_miRenovacion_Periodicidad"
                const val MY_RENOVATION_RECEIPT_PAID = "_miPoliza_miRenovacion_ReciboPagado"
                const val MY_RENOVATION_SELECT_BANK_ACCOUNT = "_miPoliza_miRenovacion_SeleccionarCuenta"
                const val MY_RENOVATION_ADD_BANK_ACCOUNT_SAVED = "_miPoliza_miRenovacion_CuentaGuardada"
                const val MY_RENOVATION_ADD_BANK_ACCOUNT = "_miPoliza_detalle_NuevaCuenta"
                const val MY_RENOVATION_ADVANTAGES_WEBVIEW = "_miPoliza_detalle_miRenovacion_Misventajas_"
            }

            /**
             * Screen names starting with "_multas"; the labels are in LABEL.MULTAS.
             */
            object MULTAS {
                const val MULTAS = "_multas"

                const val SELECCION_METODO = "_multas_seleccionMetodo"
                const val IMAGEN_SUBIDA = "_multas_imagenSubida"
                const val LLAMANOS = "_multas_llamanos"

                const val ERROR_SUBIR_IMAGEN = "_multas_errorSubirImagen"
                const val PENALTIES_COVERAGE = "_multas_ContratarCobertura"
            }

            /**
             * Screen names, one of which is a %s template. A second object with the same name
             * under LABEL holds labels and two Int members.
             */
            object AditionalCoverage {
                /**
                 * Template: formatting with a coverage name, for example "Asistencia", gives
                 * "_upselling_Coberturas_Asistencia".
                 */
                const val ADDITIONAL_COVERAGE_DETAIL = "_upselling_Coberturas_%s"
                const val ADDITIONAL_COVERAGE_LIST = "_mipoliza_ConsultaPoliza_MejoraTuPoliza"
                const val ADDITIONAL_COVERAGE_RESUME = "_upselling_ResumenCambioPoliza"
                const val ADDITIONAL_COVERAGE_CONFIRMATION_EMAIL = "_upselling_ResumenCambio_ConfirmacionEmail"
                const val ADDITIONAL_COVERAGE_CONFIRMATION_POSTAL = "_upselling_ResumenCambio_ConfirmacionCarta"
                const val ADDITIONAL_COVERAGE_RESUME_CONTACT_DATA = "_upselling_ResumenCambio_EditarEmail"

                const val ADDITIONAL_COVERAGE_WEBVIEW_SEE_MORE = "_upselling_Coberturas_SaberMasInfo"
                const val ADDITIONAL_COVERAGE_WEBVIEW_CONSULT = "_upselling_Coberturas_ConsultarInfo"
            }
        }

        /**
         * Labels, mostly without a leading underscore. Some groups here also carry screen-style
         * texts, such as ManagementCard.MI_POLIZA_DETALLE_METODOS_PAGO, and the PROMOTIONS group
         * holds two screen names.
         */
        object LABEL {
            /**
             * Same text as ATE_VALUE.PAGEVIEW.
             */
            const val PAGEVIEW = "Pageview"

            /**
             * Receipt labels. Most begin with "Recibos_" but several, such as SAVE_CARD and the
             * Modal_ members, do not, so a prefix test on "Recibos_" does not select the whole
             * group.
             */
            object RECIBOS {
                const val RECIBOS_SIN_PAGOS = "Recibos_SinPagos"
                const val RECIBOS_DESCUENTO_TARJETA_SUMA = "Recibos_Descuento_TarjetaSuma"
                const val RECIBOS_DESCUENTO_TARJETA_ORO = "Recibos_Descuento_TarjetaOro"
                const val RECIBOS_DESCUENTO_TARJETA_RESUMEN_DESCUENTOS ="Recibos_Descuento_ResumenDescuentos"
                const val RECIBOS_DESCUENTO_TARJETA_COMPANIA =  "Recibos_Descuento_Campania"
                const val RECIBOS_PAGAR_CON_TARJETA = "Recibos_PagarConTarjeta"
                const val RECIBOS_PAGAR_CON_TARJETA_MOSTRAR_MODAL = "Recibos_PagarConTarjeta_Mostrar"
                const val RECIBOS_PAGAR_CON_TARJETA_PAGADO_ACEPTAR= "Recibos_PagarConTarjeta_Pagado_Aceptar"
                const val RECIBOS_REEMBOLSO_REEMBOLSADO ="Recibos_Reembolso_Reembolsado"
                const val RECIBOS_SIN_REEMBOLSOS ="Recibos_SinReembolsos"
                const val RECIBOS_DESCARGA_RECIBO = "Recibos_DescargarRecibo"
                const val INTENTO_REEMBOLSO_FALLIDO = "IntentoDeReembolsoFallido"
                const val SAVE_CARD = "GuardarTarjeta"
                const val MI_POLIZA_DETALLE_RECEIPTS_PENDING_PAYMENT ="Modal_Recibo_PendienteDePago"
                const val MODAL_PROMOCIONES_IR_WEB = "Modal_Promociones_IrWeb"
                const val MODAL_PROMOCIONES_SEGUIR_APP = "Modal_Promociones_SeguirEnApp"
                const val MODAL_RENOVACION_IR_A_WEB ="MiRenovacion_IrAWeb"
                const val MODAL_RENOVACION_SEGUIR_EN_APP  = "MiRenovacion_PermanecerApp"
                const val MODAL_PROMOCIONES_FUEL_CHEQUE ="ChequeCepsaRenovacion_TusPromociones"
                const val MODAL_PROMOCIONES = "Modal_Promociones"
                const val NO_VALID_CARDS = "MostrarModulo_TarjetaNoValidadaDigital"
                const val NO_CARDS_SAVED = "MostrarModulo_SinTarjetasGuardadas"
                const val PAGAR_RECIBO_CANCEL = "PagarRecibo_Cancelar"
                const val PAGAR_RECIBO_CONTINUE = "PagarRecibo_Continuar"
            }
            /**
             * The five texts kept for ATP_KEY.REPORT_TYPE by name. SALIR here and
             * REPORTS.PARTES_SALIR hold the same text.
             */
            object REPORT_TYPE {
                const val ENTRE_DOS_VEHICULOS = "EntroDosVehiculos"
                const val SOLO_MI_VEHICULO = "SoloMiVehiculo"
                const val SALIR = "Salir"
                const val LUNAS = "Lunas"
                const val OTRO_TIPO = "OtroTipo"

            }
            /**
             * Labels for reports. PARTES_SIGUIENTE and PARTES_BOTON_SIGUIENTE hold the same text,
             * as does DAMAGES.DAMAGES_SIGUIENTE.
             */
            object REPORTS {
                const val APERTURA_PARTE_MODAL_ABIERTO_SIN_BOTONES="AperturaParte_Modal_Abierto_SinBotones"
                const val APERTURA_PARTE_MODAL_ABIERTO_CON_BOTONES_AHORA ="AperturaParte_Modal_Abierto_ConBotones_Ahora"
                const val APERTURA_PARTE_MODAL_ABIERTO_CON_BOTONES_OTRO_MOMENTO ="AperturaParte_Modal_Abierto_ConBotones_OtroMomento"
                const val APERTURA_PARTE_MODAL_ABIERTO_CON_BOTONES  ="AperturaParte_Modal_Abierto_ConBotones"
                const val APERTURA_PARTE_MODAL_CONTINUA_WEB ="AperturaParte_Modal_ContinuaWeb"
                const val APERTURA_PARTE_MODAL_RETENCION = "AperturaParte_Modal_Retencion"
                const val APERTURA_PARTE_MODAL_RETENCION_ABANDONAR="AperturaParte_Modal_Retencion_Abandonar"
                const val APERTURA_PARTE_MODAL_RETENCION_CONTINUAR = "AperturaParte_Modal_Retencion_Continuar"
                const val APERTURA_PARTE_MODAL_RECIBO_PENDIENTE = "AperturaParte_Modal_ReciboPendiente"
                const val APERTURA_PARTE_MODAL_LUNAS_CONTINUAR = "AperturaParte_Modal_Lunas_Continuar"
                const val APERTURA_PARTE_MODAL_LUNAS = "AperturaParte_Modal_Lunas"
                const val APERTURA_PARTE_MODAL_SIN_COBERTURAS ="AperturaParte_Modal_SinCoberturas"
                const val PARTES_SALIR = "Salir"
                /**
                 * The %d needs an integral argument: "PartesEnGestión_%d".format(2) gives
                 * "PartesEnGestión_2", while passing a String throws
                 * IllegalFormatConversionException. The value also contains the non-ASCII letter
                 * ó.
                 */
                const val PARTES_PARTES_EN_GESTION = "PartesEnGestión_%d"
                const val PARTES_SIGUIENTE ="Siguiente"
                const val PARTES_ANIADIR_FOTO ="ParteAmistoso_AniadirFoto"
                const val PARTES_AMISTOSO_SI = "ParteAmistoso_Si"
                const val PARTES_VER_PARTE = "Ver_Parte"
                const val PARTES_BOTON_ABRIR_PARTE = "Abrir_Parte"
                const val PARTES_BOTON_SIGUIENTE = "Siguiente"
                const val PARTES_FACTURA ="Partes_Factura"
            }

            /**
             * One label, the counterpart of SCREEN.EXPIRED_SESSION.
             */
            object EXPIRED_SESSION {
                const val LOGIN_VOLVER_A_CONECTARSE = "Login_VolverConectarse"
            }

            /**
             * Login labels. Most share the "AccesoLogin_" prefix; the scroll, first-access,
             * version-control and fingerprint members do not.
             */
            object LOGIN {
                const val ACCESO_SIN_POLIZA_ACTIVA = "AccesoLogin_Acceder_SinPolizas"
                const val ACCESO_GRUA = "AccesoLogin_PedirUnaGrua"
                const val ACCESO_FOTOVERIFICACION = "AccesoLogin_FotoVerificacion"
                const val ACCESO_LOGIN = "AccesoLogin_Login"
                const val ACCESO_DIALOG_NECESITAS_AYUDA = "AccesoLogin_NecesitasAyuda"
                const val ACCESO_DIALOG_NECESITAS_AYUDA_RECUPERAR = "AccesoLogin_NecesitasAyuda_RecuperarContrasena"
                const val ACCESO_DIALOG_NECESITAS_AYUDA_SOPORTE_TECNICO = "AccesoLogin_NecesitasAyuda_ReportarProblema"
                const val ACCESO_DIALOG_RECUPERAR_CONTRASENA = "AccesoLogin_CuentaBloqueada_RecuperarContrasena"
                const val ACCESO_RECORDAR_USUARIO = "AccesoLogin_RecordarUsuario"
                const val ACCESO_ACCEDER = "AccesoLogin_Acceder"
                const val ACCESO_SEDA_CLIENT ="AccesoLogin_ClienteSEDA"
                const val ACCESO_OTRA_PERSONA = "AccesoLogin_SoyOtraPersona"
                /**
                 * Each pair is a fixed text and the same text plus a "_ir" or "_Ir" suffix; the
                 * lowercase and capitalised suffixes differ, and string comparison is
                 * case-sensitive.
                 */
                const val ACCESO_LOGIN_PG5 ="AccesoLogin_PolizaDeLDA"
                const val ACCESO_LOGIN_PG5_GO = "AccesoLogin_PolizaDeLDA_ir"
                const val ACCESO_LOGIN_LDA = "AccesoLogin_PolizaDePG5"
                const val ACCESO_LOGIN_LDA_GO = "AccesoLogin_PolizaDePG5_Ir"
                const val ACCESO_OLVIDASTE_CONTRASENA = "AccesoLogin_OlvidasteContraseña"
                const val ACCESO_DIALOG_RECUPERAR_CONTRASENA_CANCELAR = "AccesoLogin_CuentaBloqueada_Cancelar"
                const val ACCESO_MOSTRAR_DIALOG_RECUPERAR_CONTRASENA = "AccesoLogin_CuentaBloqueada"
                const val ACCESO_MOSTRAR_DIALOG_ERROR_LOGIN = "AccesoLogin_IdentificacionIncorrecta"
                /**
                 * Four fixed texts for 25, 50, 75 and 100; no code here picks among them.
                 * SUMA_PROGRAM.SUMA_DOCU_SIGN_50 and SUMA_DOCU_SIGN_100 hold the same texts as the
                 * 50 and 100 members.
                 */
                const val SCROLL_25 = "Scroll_25"
                const val SCROLL_50 = "Scroll_50"
                const val SCROLL_75 = "Scroll_75"
                const val SCROLL_100 = "Scroll_100"
                const val PRIMER_ACCESO_PRIMERA_VEZ = "PrimerAcceso_AccedoPrimeraVez"
                const val PRIMER_ACCESO_ACCEDER = "PrimerAcceso_Acceder"
                const val PRIMER_ACCESO_ACEPTO = "PrimerAcceso_Acepto"
                const val CONTROL_VERSION_IR_WEB = "IrAWeb"
                /**
                 * Same text as SCREEN.DOCUMENTATION.LABEL.DOWNLOAD and
                 * LABEL.DOCUMENTATION.DOCUMENTATION_GREEN_CARD_DOWNLOAD.
                 */
                const val CONTROL_VERSION_DESCARGAR = "Descargar"
                const val CLAVE_UNICA_ACEPTAR = "ClaveUnica_Aceptar"
                const val HUELLA_DACTILAR_ACEPTO = "HuellaDactilar_Acepto"
                const val HUELLA_DACTILAR_NO_ACEPTO = "HuellaDactilar_NoAcepto"
                const val LOGIN_OPERATIVA_OK = "Login_Operativa_OK"
            }

            /**
             * Labels for the main screen and settings. Several pairs here hold identical texts:
             * FOTOVERIFICACION_HOW_VERIFY equals VERIFICACION_NECESARIA, and
             * FOTOVERIFICATION_EN_GESTION equals FOTOVERIFICACION_IN_PROCESS.
             */
            object HOME {
                const val HOME = "Home"
                const val HOME_CARD_NEW_POLICY = "Home_CardNuevaPoliza "
                const val SEGURO_COCHE = "SeguroCoche"
                const val SEGURO_HOGAR = "SeguroHogar"
                const val SEGURO_MOTO = "SeguroMoto"
                const val CAMBIAR_CONTRASENA = "CambiarContrasenia"
                const val SEGURO_OTHER = "OtrosSeguros"
                const val CONDICIONES_USO = "CondicionesUso"
                const val POLITICA_PRIVACIDAD = "PoliticaPrivacidad"
                const val CRASHLYTICS_DESACTIVAR = "Crashlytics_Desactivar"
                const val CRASHLYTICS_ACTIVAR = "Crashlytics_Activar"
                const val ENCUENTAS_DESACTIVAR ="EncuestaSatisfaccion_Desactivar"
                const val SOPORTE_TECNICO = "SoporteTecnico"
                const val TOUCH_ID_DESACTIVAR = "TouchID_Desactivar"
                const val TOUCH_ID_ACTIVAR = "TouchID_Activar"
                const val CAMBIAR_CONTRASENA_IR_A_WEB = "CambiarContrasenia_IrAWeb"
                const val CAMBIAR_CONTRASENA_SEGUIR_EN_APP = "CambiarContrasenia_SeguirEnApp"
                const val MENU_DESPLEGABLE = "MenuDesplegable"
                const val MENU_INFERIOR = "MenuInferior"
                const val SOPORTE_TECNICO_DIALOGO_CANCEL = "SoporteTecnico_Cancelar"
                const val SOPORTE_TECNICO_DIALOGO_OK = "SoporteTecnico_Aceptar"
                const val PERFIL_DESPLEGABLE = "PerfilDesplegable"
                /**
                 * These photo-verification texts reappear in SupplementsVerification: RETRY,
                 * RETRY_CLICK, ENABLE_SOON, FINISHED, PENDING, CLAIM and CLAIM_CLICK each equal
                 * one of them.
                 */
                const val FOTOVERIFICACION_ERROR_UPLOADING_PHOTOS ="Fotoverificacion_ErrorAlSubirImagenes"
                const val FOTOVERIFICACION_15_DAYS_AVAILABLE = "Fotoverificacion_En15diasEstaraDisponible"
                const val FOTOVERIFICATION_EN_GESTION = "Fotoverificacion_EnGestion"
                const val FOTOVERIFICATION_EN_GESTION_24= "Fotoverificacion_EnGestion_Menos24h"
                const val FOTOVERIFICACION_HOW_VERIFY_CLICKED= "Fotoverificacion_ComoFotoverificar"
                const val FOTOVERIFICACION_IN_PROCESS= "Fotoverificacion_EnGestion"
                const val FOTOVERIFICACION_HOW_VERIFY= "Fotoverificacion_NecesarioFotoverificar"
                const val FOTOVERIFICACION_RETRY_UPLOAD= "Fotoverificacion_Error_Reintentar"
                const val FOTOVERIFICACION_NEED_REUPLOAD_CONTINUE= "Fotoverificacion_NecesarioResubir_continuar"
                const val FOTOVERIFICACION_NEED_REUPLOAD= "Fotoverificacion_NecesarioResubir"
                const val VERIFICACION_NECESARIA = "Fotoverificacion_NecesarioFotoverificar"
                /**
                 * Prefix ending in an underscore, completed by appending a policy identifier or
                 * other segment.
                 */
                const val CLICK_POLICE = "ClickPoliza_"
                const val SHOW_LABEL_RENOVATION = "MostrarEtiqueta_EnRenovacion"
                /**
                 * CONDUCTOP_LOGADO, CONDUCTOP_IR_STORE and DESCARGAR hold the same texts as the
                 * like-named members of LABEL.ConducTop.
                 */
                const val CONDUCTOP_LOGADO = "Conductop_Logado"
                const val CONDUCTOP_IR_STORE = "Conductop_IrStore"
                const val DESCARGAR = "Conductop_Descargar"

            }

            /**
             * Policy labels. From CONFIRMATION_EDITION_CONFIRM down, many are %s templates whose
             * argument is one of the section words such as "Cuentabancaria", "MiVehiculo",
             * "Capitales", "DatosHipotecarios" or "MiPoliza".
             */
            object MI_POLIZA {
                const val POLIZA_EDITAR = "Poliza_Editar"
                const val SOLICITAR_GRUA = "SolicitarUnaGrua"
                const val ABRIR_PARTE = "AbrirUnParte"
                const val VER_MULTAS = "VerMultas"
                const val CONSULTAR_ASISTENCIA_AVERIA = "Consultar_Asistencia_Asistenciaporaveria"
                const val CONSULTAR_ASISTENCIA_ACCIDENTE = "Consultar_Asistencia_Asistenciaporaccidente"
                const val MY_RENOVATION = "MiRenovacion"
                const val POLIZA_EDITAR_GUARDAR = "Poliza_Editar_Guardar"
                const val POLIZA_EDITAR_OK="Poliza_Editar_OK"
                const val ENCUESTA_EDITANDO="Encuesta_InputText"
                const val ENCUESTA_VALORAR_APP="ValoraApp_Valorar"
                const val ENCUESTA_MOSTRAR_MODAL_VALORAR_APP_NATIVO="ValoraApp_MostrarModalNativo"
                const val ENCUESTA_ENVIAR="Encuesta_Enviar"
                const val ENCUESTA_MOSTRAR_MODAL_GRACIAS_POR_AYUDAR="Encuesta_GraciasPorValorarnos"
                const val SHOW_MY_RENOVATION = "Mostrar_MiRenovacion"
                /**
                 * Screen-style text in a label group; it equals
                 * SCREEN.MI_POLIZA.CONFIRMATION_TECH_CANCEL_EDITION.
                 */
                const val CONFIRMATION_TECH_CANCEL_EDITION = "_miPoliza_confirmacion_edicion"
                /**
                 * Formatting with MY_POLICE_CONFIRMATION_EDITION_BANK_ACCOUNT gives
                 * "Cuentabancaria_Edicion_Confirmar"; the cancel template below gives
                 * "Cuentabancaria_Edicion_Cancelar" for the same argument.
                 */
                const val CONFIRMATION_EDITION_CONFIRM = "%s_Edicion_Confirmar"
                const val CONFIRMATION_EDITION_CANCEL = "%s_Edicion_Cancelar"
                /**
                 * These five plain words are the section names that fit the %s templates in this
                 * group.
                 */
                const val MY_POLICE_CONFIRMATION_EDITION_BANK_ACCOUNT = "Cuentabancaria"
                const val MY_POLICE_CONFIRMATION_EDITION_MY_VEHICLE = "MiVehiculo"
                const val MY_POLICE_CONFIRMATION_EDITION_CAPITAL ="Capitales"
                const val MY_POLICE_CONFIRMATION_EDITION_MORTGAGE_DATA = "DatosHipotecarios"
                const val MY_POLICE_CONFIRMATION_EDITION = "MiPoliza"
                /**
                 * Address templates. Formatting this one with "MisDatos" gives
                 * "MisDatos_Edicion_Direccion_Original", exactly
                 * SCREEN.HOME.MIS_DATOS.MIS_DATOS_EDICION_DIRECCION_ORIGINAL.
                 */
                const val CONFIRMATION_EDITION_ADDRESS_ORIGINAL_ADDRESS = "%s_Edicion_Direccion_Original"
                const val CONFIRMATION_EDITION_ADDRESS_SUGGESTED_DIRECTION = "%s_Edicion_Direccion_Sugerida"
                const val CONFIRMATION_EDITION_ADDRESS_DIRECTION_NEW_DIRECTION = "%s_Edicion_Direccion_NuevaDireccion"
                const val CONFIRMATION_EDITION_ADDRESS_DIRECTION_SAVE = "%s_Edicion_Direccion_Guardar"
                const val CONFIRMATION_EDITION_ADDRESS_ADDRESS_POST_OFFICE = "%s_Edicion_Direccion_ApartadoCorreos"
                const val CONFIRMATION_EDITION_TELEPHONE_OR_EMAIL_OTHER_DATA = "%s_Edicion_OtrosDatos"
                const val CONFIRMATION_EDITION_TELEPHONE_OR_EMAIL_NEW_EMAIL = "%s_Edicion_NuevoEmail"
                const val CONFIRMATION_EDITION_TELEPHONE_OR_EMAIL_NEW_PHONE = "%s_Edicion_NuevoTelefono"
                /**
                 * Modal templates; with MY_POLICE_CONFIRMATION_EDITION they give texts such as
                 * "MiPoliza_Modal_RevisaDatos" and "MiPoliza_Modal_Recuperacion_Continuar".
                 */
                const val MODAL_REVISA_DATOS = "%s_Modal_RevisaDatos"
                const val MODAL_NECESARIO_LLAMAR = "%s_Modal_NecesarioLlamar"
                const val MODAL_CONFIRMACION = "%s_Modal_Confirmacion"
                const val MODAL_RECUPERACION = "%s_Modal_Recuperacion"
                const val MODAL_RECUPERACION_CONTINUAR = "%s_Modal_Recuperacion_Continuar"
                const val MODAL_RECUPERACION_ABANDONAR = "%s_Modal_Recuperacion_Abandonar"
                /**
                 * Two of these three are templates: "MasInfo_%s" and "CardCoberturaAdicional_%s"
                 * each take one argument, while VerMasCoberturas is fixed.
                 */
                const val MY_POLICY_COVERAGE_NAME = "MasInfo_%s"
                const val MY_POLICY_COVERAGE_SEE_MORE = "VerMasCoberturas"
                const val MY_POLICY_COVERAGE_SELECTED_POSITION = "CardCoberturaAdicional_%s"


            }

            /**
             * Fixed edit and save labels, split into a vehicle set and a housing set.
             */
            object MI_POLIZA_EDICION{
                const val MI_VEHICULO_EDITAR = "MiVehiculo_Editar"
                const val MI_VEHICULO_EDICION_GUARDAR ="MiVehiculo_Edicion_Guardar"
                const val MI_VIVIENDA_DATOS_HIPOTECARIOS = "MiVivienda_DatosHipotecarios_Editar"
                const val MI_VIVIENDA_CAPITALES_EDITAR = "MiVivienda_Capitales_Editar"
                const val MI_VIVIENDA_EDICION_GUARDAR = "MiVivienda_Edicion_Guardar"
                const val MI_VIVIENDA_EDICION_VIVIENDA_VINCULADA ="MiVivienda_Edicion_ViviendaVinculada"
                const val MI_VIVIENDA_EDICION_NO_VINCULADA ="MiVivienda_Edicion_ViviendaNoVinculada"
                const val MI_VIVIENDA_EDICION_ARRENDADOR_PUBLICO="MiVivienda_Edicion_ViviendaArrendadorPublico"
            }
            /**
             * Photo-verification labels. Members ending in an underscore are prefixes and the part
             * names are suffixes, so FORM_TAKE_PHOTO + OUTSIDE_FORM_FRONT_RIGHT gives
             * "Fotos_SacarFoto_DelanteraDerecha". Several label texts are nearly alike, so the
             * exact constant matters.
             */
            object PICTURE_VERIFICATION {
                const val INSIDE_FORM_ODOMETER = "Cuentakilometros"
                const val INSIDE_FORM_DASHBOARD = "Salpicadero"
                const val DOCUMENTATION_FORM_ITV =  "TarjetaITV"
                const val DOCUMENTATION_FORM_DRIVING_LICENSE = "CarnetConducirReverso"
                /**
                 * The names and texts of these document members do not pair in the same order, so
                 * a caller must use the text held, not the one the name suggests.
                 */
                const val DOCUMENTATION_FORM_CIRCULATION_PERMIT ="CarnetConducirAnverso"
                const val DOCUMENTATION_FORM_DATA_SHEET_FRONT  ="FichaTecnica"
                const val DOCUMENTATION_FORM_DATA_SHEET_BACK ="PermisoCirculacion"
                const val WRONG_PHOTO_TAKE_PHOTO = "FotoIncorrecta_SacarFoto_"
                const val WRONG_PHOTO_ATTACH_PHOTO = "FotoIncorrecta_AdjuntarFoto_"
                const val FORM_REQUESTED_PHOTOS  ="FotosSolicitadas_"
                const val ACCEPT_REQUIREMENTS_DIALOG = "AceptarModal_Requisitos_Foto"
                const val SHOW_REQUIREMENTS_DIALOG = "MostrarModal_Requisitos_Foto"
                const val DISTRIBUTOR_DOCUMENTATION ="Documentacion"
                const val DISTRIBUTOR_OUTSIDE = "ExteriorCoche"
                const val DISTRIBUTOR_INSIDE = "Repetir_FotosInterior"
                const val DISTRIBUTOR_SEND = "Enviar"
                const val DISTRIBUTOR_SEND_INSIDE = "Enviar_FotosInterior"
                /**
                 * Private, so only code inside this object can read it; the public
                 * ATTACH_WRONG_PHOTO_* members below hold full texts that start with the same
                 * prefix.
                 */
                private const val ATTACH_WRONG_PHOTO_DIALOG = "MostrarModal_FotoIncorrecta_"
                const val ATTACH_PHOTO_DIALOG = "MostrarModal_Tutorial"
                const val ATTACH_PHOTO = "Fotos_AdjuntarFoto_"
                const val RESULT_PHOTOS_UPLOADED_ACCEPT = "FotosSubidas_Aceptar"
                const val FORM_TAKE_PHOTO = "Fotos_SacarFoto_"
                const val FORM_SEND_PHOTOS = "Fotos_SubirLasFotos"
                /**
                 * Its text is "MostrarModal_FotoIncorrecta_" followed by "Lateral", the private
                 * prefix above plus a suffix, written out in full so it stays public.
                 */
                const val ATTACH_WRONG_PHOTO_SIDE = "MostrarModal_FotoIncorrecta_Lateral"
                const val ATTACH_WRONG_PHOTO_BRIGHT = "MostrarModal_FotoIncorrecta_Nitidez"
                const val ATTACH_WRONG_PHOTO_SIDE_AND_BRIGHT = "MostrarModal_FotoIncorrecta_LateralYnitidez"
                const val ERROR_ACCEPT = "Error_Aceptar"
                const val SINLOGIN_ERROR="SinLogin_Error"
                const val SINLOGIN_COMENZAR = "SinLogin_Comenzar"
                const val POLIZA_DESDE_HOME="Home_Fotoverificar"
                const val SINPOLIZAS_CERRARMODAL="SinPolizasPendientes_CerrarModal"
                const val INTRO_START = "Comenzar"
                const val OUTSIDE_INFO_ADD_PHOTO = "IncluirFotografias"
                const val INSIDE_INFO_ADD_PHOTO = "Incluir_FotosInterior"
                const val OUTSIDE_FORM_FRONT_RIGHT ="DelanteraDerecha"
                const val OUTSIDE_FORM_FRONT_LEFT = "DelanteraIzquierda"
                const val OUTSIDE_FORM_BACK_RIGHT = "TraseraDerecha"
                const val OUTSIDE_FORM_BACK_LEFT = "TraseraIzquierda"
                const val UPLOAD_PHOTOS_RETRY ="Error_VolverSubirFotos"
                /**
                 * Private like ATTACH_WRONG_PHOTO_DIALOG; WRONG_PHOTO_TAKE_PHOTO and
                 * WRONG_PHOTO_ATTACH_PHOTO above begin with this text and are the public forms.
                 */
                private const val WRONG_PHOTO="FotoIncorrecta_"
            }

            /**
             * MANAGEMENT_DETAIL_PARTES_ANIADIR_DOCUMENTOS holds the same text as
             * DOCUMENTATION.DOCUMENTATION_ADD_DOCUMENTS.
             */
            object MANAGEMENT_DETAIL {
                const val MANAGEMENT_DETAIL_PARTES_ANIADIR_DOCUMENTOS = "Partes_aniadirDocumentos"

                const val MANAGEMENT_DETAIL_PARTES_VER_RESUMEN ="Partes_verResumen"

                const val MANAGEMENT_DETAIL_PARTES_CITATALLER = "Partes_citaTaller"
            }
            /**
             * One label for an observations input.
             */
            object INJURY {
                const val INJURY_INPUTTEXT_OBSERVACIONES = "InputText_Observaciones"

            }
            /**
             * DOCUMENTATION_ADD_DOCUMENTS_OK and _KO extend DOCUMENTATION_ADD_DOCUMENTS with a
             * result suffix, and DOCUMENTATION_SELECT_REPORT_TYPE is a prefix, "Partes_", that
             * needs a segment appended.
             */
            object DOCUMENTATION {
                const val DOCUMENTATION_ADD_DOCUMENTS = "Partes_aniadirDocumentos"

                const val DOCUMENTATION_ADD_DOCUMENTS_OK ="Partes_aniadirDocumentos_OK"

                const val DOCUMENTATION_ADD_DOCUMENTS_KO = "Partes_aniadirDocumentos_KO"

                const val DOCUMENTATION_SELECT_REPORT_TYPE = "Partes_"

                const val DOCUMENTATION_GREEN_CARD_READED = "Switch_ClausulaInformativa"

                const val DOCUMENTATION_GREEN_CARD_MORE_INFO ="VerMasInformacion"

                const val DOCUMENTATION_GREEN_CARD_DOWNLOAD = "Descargar"
            }
            /**
             * Damage labels: fixed words plus the templates DAMAGES_FOTO and DAMAGES_EDITAR.
             * Formatting DAMAGES_FOTO with DAMAGES_FRONTAL gives "AniadirFoto_Frontal", and
             * DAMAGES_EDITAR with DAMAGES_TRASERA gives "Editar_Trasera".
             */
            object DAMAGES {
                const val DAMAGES_PROPIOS = "DaniosPropios"

                const val DAMAGES_FRONTAL = "Frontal"

                const val DAMAGES_TRASERA = "Trasera"

                const val DAMAGES_FOTO = "AniadirFoto_%s"

                const val DAMAGES_SIGUIENTE= "Siguiente"

                const val DAMAGES_EDITAR= "Editar_%s"

                const val DAMAGES_CONTRARIO = "DaniosContrario"

                const val DAMAGES_GUARDAR_DANIOS= "GuardarDanios"

                const val DAMAGES_OTROS = "Otros"

                const val DAMAGES_ANIADIR_DANIOS_PROPIOS = "AniadirDanios_DaniosPropios"

                const val DAMAGES_ANIADIR_DANIOS_CONTRARIO = "AniadirDanios_DaniosContrario"

            }

            /**
             * Tow labels. The PERCANCE_*_TIPO and *_CERRAR_MODAL members and
             * PERCANCE_PERSONAS_DESPLEGABLE hold the same texts as the like-named members of Tow;
             * CANCELAR_GRUA_RESERVADA equals Tow.GRUA_RESERVADA_CANCELAR.
             */
            object ROUTING {
                const val ABRIR_PARTE = "seguimientoGrua_AbrirParte"

                const val BLOQUEO_GRUA_LLAMAR = "BloqueoExcesoSolicitudGrua_Llamar"

                const val BLOQUEO_GRUA_VOLVER ="BloqueoExcesoSolicitudGrua_Volver "

                const val CANCELAR_GRUA_RESERVADA ="gruaReservada_Cancelar"

                const val CANCELAR_GRUA_CANCELAR_MODAL = "CancelarGrua_CancelarModal"

                const val CANCELAR_GRUA_ACEPTAR_MODAL = "CancelarGrua_AceptarModal"

                const val CANCELAR_GRUA_ACEPTAR_CANCELACION="cancelarGrua_AceptarCancelacion"

                const val SEGUIMIENTO_GRUA_LLAMAR= "seguimientoGrua_Llamar"

                const val RESERVAR ="Reservar"

                const val SOLICITAR_ABRIR_PARTE ="SolicitarGrua_AbrirParte"

                const val GRUA_SOLICITADA_ACEPTAR_MODAL="GruaSolicitada_AceptarModal"

                const val SOLICITAR_GRUA_ENVIAR_MENSAJE_ENVIAR_KO = "SolicitarGrua_enviarMensaje_Enviar_KO"

                const val SOLICITAR_GRUA_ENVIAR_MENSAJE_ENVIAR_OK="SolicitarGrua_enviarMensaje_Enviar_OK"

                const val SOLICITAR_GRUA_SIN_LOGIN_ERROR ="SolicitarGrua_SinLogin_Error"

                const val SOLICITAR_GRUA_SIN_LOGIN_CONTINUAR="SolicitarGrua_SinLogin_Continuar"

                const val PERCANCE_RESERVAR_ERROR ="Percance_Reservar_Error"

                const val PERCANCE_PEDIRAHORA = "Percance_PedirAhora"

                const val PERCANCE_PEDIRAHORA_ERROR ="Percance_PedirAhora_Error"

                const val SEGUIMIENTO_GRUA_CANCELAR = "seguimientoGrua_Cancelar"

                const val CANCELAR_GRUA_CERRAR = "cancelarGrua_Cerrar"

                const val PERCANCE_RESERVAR ="Percance_Reservar"

                const val PERCANCE_UBICACION = "Percance_Ubicacion"

                const val MAPA_NOSAYUDAS_ENVIAR_KM = "Mapa_NosAyudas_EnviarKm"

                const val MAPA_NOSAYUDAS_ENVIAR_DESCONOCIDO = "Mapa_NosAyudas_EnviarDesconocido"

                const val MAPA_NOSAYUDAS_CERRAR_MODAL = "Mapa_NosAyudas_CerrarModal"

                const val MAPA_DIRECCION = "Mapa_Direccion"

                const val MAPA_CONFIRMAR = "Mapa_Confirmar"

                const val MAPA_NOSAYUDAS = "Mapa_NosAyudas"

                const val PERCANCE_SUBTERRANEO_SI = "Percance_Subterraneo_Si"

                const val PERCANCE_SUBTERRANEO_NO ="Percance_Subterraneo_No"

                /**
                 * A bare word, the same text as CLIENT_DATA.ACCEPT_PHONE_DIALOG.
                 */
                const val ACEPTAR = "Aceptar"

                const val PERCANCE_AVERIA_TIPO = "Percance_Averia_Tipo"
                const val PERCANCE_PERSONAS_DESPLEGABLE = "Percance_Personas_Desplegable"
                const val PERCANCE_AVERIA_CERRAR_MODAL ="Percance_Averia_CerrarModal"
                const val PERCANCE_ACCIDENTE_TIPO ="Percance_Accidente_Tipo"
                const val PERCANCE_ACCIDENTE_CERRAR_MODAL ="Percance_Accidente_CerrarModal"
            }

            /**
             * Label counterparts of SCREEN.WIDGET, each starting with "Widget_".
             */
            object WIDGET {
                const val WIDGET_SUMA = "Widget_Suma"

                const val WIDGET_ABRIR_PARTE = "Widget_AbrirParte"

                const val WIDGET_SOLICITAR_GRUA = "Widget_SolicitarGrua"
            }

            /**
             * The show and click labels are one-argument templates that differ only in the
             * "MostrarBanner_" prefix. With ATP_VALUE.PRODUCT.HOME the pair gives
             * "MostrarBanner_Xselling_hogar" and "Banner_Xselling_hogar".
             */
            object CROSS_SELLING_BANNER {
                const val SHOW_BANNER = "MostrarBanner_Xselling_%s"
                const val CLICK_BANNER = "Banner_Xselling_%s"
            }

            /**
             * The largest label group, for renewal. It mixes fixed labels, prefixes ending in an
             * underscore such as RENOVACION_SHOW, RENOVACION_CHOOSE and RENOVACION_SABER_MAS, and
             * bare fragments such as the payment periods and VENTAJA_* names that those prefixes
             * take.
             */
            object MY_RENEWAL {
                const val RENOVACION_BANNER_LLAMADA_REALIZADA = "MostrarBanner_LlamadaRealizada"

                const val RENOVACION_CONTINUAR_PAGO_WEB_OK = "ModalContinuaPagoWeb_ContinuarWeb"

                const val RENOVACION_RECIBOS = "Recibos"
                const val RENOVACION_CONFIRMADA = "MomentoRenovacion_HemosConfirmadoLaRenovacion"

                const val RENOVACION_CONVERSACION = "MomentoRenovacion_Conversacion"


                const val RENOVACION_BIC_KO = "BICSwift_KO"

                const val RENOVACION_IBAN_KO = "NumeroCuenta_KO"

                const val RENOVACION_CONTINUAR_PAGO_WEB_KO = "ModalContinuaPagoWeb_Cerrar"

                const val RENOVACION_IBAN_OK = "NumeroCuenta_OK"

                /**
                 * Prefix; appending a payment period gives for example "Elegir_PagoAnual" with
                 * RENOVACION_SHOW_ANNUAL.
                 */
                const val RENOVACION_CHOOSE = "Elegir_"

                const val RENOVACION_BIC_OK = "BICSwift_OK"

                const val RENOVACION_DETALLE = "Detalle"

                const val RENOVACION_SHOW_QUARTERLY = "PagoTrimestral"

                const val RENOVACION_SEE_RECEIPTS = "VerRecibos"

                const val RENOVACION_PAGAR_AHORA = "PagarAhora"

                const val RENOVACION_SHOW_BIANNUAL = "PagoSemestral"

                const val RENOVACION_DETALLE_RECIBOS_MAS_INFO ="MasInformacion"

                const val RENOVACION_MOSTRAR_RECIBO_PAGADO ="Mostrar_ReciboPagado"

                const val RENOVACION_MOSTRAR_PRIMER_RECIBO_COBRADO = "Renovacion_CobroPrimerRecibo"

                const val RENOVACION_MOSTRAR_RECIBO_COBRADO ="Mostrar_ReciboCobrado"

                /**
                 * The month-count texts are fixed words meant to follow a prefix;
                 * RENOVACION_SHOW_FOUR_MONTHS_CONSECUTIVE and RENOVACION_SHOW_FOUR_MONTHS hold the
                 * same text.
                 */
                const val RENOVACION_SHOW_EIGHT_MONTHS_CONSECUTIVE ="PagoEnOchoMeses"
                const val RENOVACION_SHOW_ELEVEN_MONTHS_CONSECUTIVE ="PagoEnOnceMeses"
                const val RENOVACION_SHOW_FIVE_MONTHS_CONSECUTIVE ="PagoEnCincoMeses"
                const val RENOVACION_SHOW_FOUR_MONTHS_CONSECUTIVE ="PagoEnCuatroMeses"
                const val RENOVACION_SHOW_FOUR_MONTHS ="PagoEnCuatroMeses"
                const val RENOVACION_SHOW_NINE_MONTHS_CONSECUTIVE ="PagoEnNueveMeses"
                const val RENOVACION_SHOW_SEVEN_MONTHS_CONSECUTIVE ="PagoEnSieteMeses"
                const val RENOVACION_SHOW_TEN_MONTHS_CONSECUTIVE ="PagoEnDiezMeses"
                const val RENOVACION_SHOW_THREE_MONTHS_CONSECUTIVE ="PagoEnTresMeses"
                const val RENOVACION_SHOW_TWO_MONTHS_CONSECUTIVE ="PagoEnDosMeses"
                const val CARD_AVAILABLE ="Mostrar_CambioTarjeta"
                const val RENOVACION_SHOW_SIX_MONTHS_CONSECUTIVE ="PagoEnSeisMeses"

                const val RENOVACION_MOSTRAR_PAGAR_AHORA ="Mostrar_PagarAhora"
                const val RENOVACION_MOSTRAR_VENTAJAS ="Mostrar_MisVentajas"

                /**
                 * Prefix for advantages; appending VENTAJA_MANITAS gives
                 * "Mostrar_MisVentajas_Manitas", and RENOVACION_MOSTRAR_VENTAJAS is the same text
                 * without the trailing underscore.
                 */
                const val RENOVACION_MOSTRAR_VENTAJA ="Mostrar_MisVentajas_"

                const val AUTHORIZE_CARD_HOLDER = "AutorizoGuardadoTarjeta"
                const val CONDITIONAL_REFUND_AMOUNT_NOT_CONSUMED = "DevolucionCondicionadaImporteNoConsumido"
                const val CONDITIONAL_REFUND_AMOUNT_NOT_CONSUMED_SHOWED = "Mostrar_DevolvemosImporteNoConsumido"
                const val CONDITIONAL_REFUND_DISCOUNT = "Mostrar_DevolucionCondicionadaDescuentos"
                const val CONDITIONAL_REFUND_DISCOUNT_SHOWED = "Mostrar_DevolucionCondicionadaDescuentosAplicados"
                const val CONDITIONAL_REFUND_HOW_TO = "DevolucionCondicionadaComoRecibirlo"
                const val CONDITIONAL_REFUND_HOW_TO_SHOWED = "Mostrar_DevolucionCondicionadaComoRecibirlo"
                /**
                 * The square brackets are part of the text, not a template, so String.format
                 * leaves them as they are.
                 */
                const val CONDITIONAL_REFUND_MODAL_SHOW = "Mostrar_DevolucionCondicionada[Modal]"
                const val CONDITIONAL_REFUND_RENEWAL_WITH_CARD = "DevolucionCondicionadaRenovarConTarjeta"
                const val CONDITIONAL_REFUND_RENEWAL_WITH_CARD_SHOWED = "Mostrar_DevolucionCondicionadaRenovarConTarjeta"
                const val CONDITIONAL_REFUND_SEE_AMOUNT = "DevolucionCondicionadaVerImporte"
                const val CONDITIONAL_REFUND_SEE_PAY_TYPE = "Mostrar_DevolucionCondicionadaFormaDePago"
                const val CONDITIONAL_REFUND_SHOW = "Mostrar_DevolucionCondicionada"
                const val CONDITIONAL_REFUND_TRANSFER = "Mostrar_DevolucionCondicionadaTransferencia"
                const val CONFIRM_EXISTING_CARD = "Confirmar_TarjetaExistente"
                const val CONFIRM_NEW_CARD = "Confirmar_NuevaTarjeta"
                const val CONFIRM_WITOUTH_CARD = "Confirmar_SinTarjetaGuardada"
                const val NO_CARD_AVAILABLE = "Mostrar_SinTarjetaGuardada"
                const val RENOVACION_AHORRAR_CAMBIO_PAGO = "Mostrar_AhorrarConCambioAPagoTrimestral "
                const val RENOVACION_AUTOMATICAMENTE = "MomentoRenovacion_Automaticamente"
                const val RENOVACION_CAMBIOS_REALIZADOS = "MomentoRenovacion_CambiosRealizados"
                const val RENOVACION_CAPITAL_AND_COVERAGERS_MODAL_FRANCHISE = "Modal_Franquicia"
                const val RENOVACION_COBRO_RECIBO_ECI = "Renovacion_CobroReciboECI"
                const val RENOVACION_CONFIRMAR_CUENTA_EXISTENTE = "Confirmar_CuentaExistente"
                const val RENOVACION_CONFIRMAR_NUEVA_CUENTA = "Confirmar_NuevaCuenta"
                const val RENOVACION_CONTINUAR_EN_LA_APP = "Modal_ContinuarApp"
                /**
                 * RENOVACION_DESCARGAR_RECIBO and RENOVACION_DOWNLOAD_RECEIPT hold the same text
                 * under two names.
                 */
                const val RENOVACION_DESCARGAR_RECIBO = "DescargarRecibo"
                const val RENOVACION_DOWNLOAD_RECEIPT = "DescargarRecibo"
                const val RENOVACION_EDITAR_CAMBIO_PAGO_TARJETA = "EditarCambiarPagoTarjeta"
                const val RENOVACION_EDITAR_CUENTA_BANCARIA = "EditarCuentaBancaria"
                const val RENOVACION_EDITAR_PERIODICIDAD_PAGO = "EditarPeriodicidadPago"
                const val RENOVACION_LLAMAR_PARA_PAGAR = "Mostrar_LlamaParaPagar"
                const val RENOVACION_MAS_INFORMACION_IMPORTE = "MasInformacion_ImporteFinal"
                const val RENOVACION_MAS_INFORMACION_PAGO = "MasInformacion_FormaDePago"
                const val RENOVACION_MAS_INFORMACION_PRODUCTO = "MasInformacion_Producto"
                const val RENOVACION_PAGAR_AHORA_STICKY = "Sticky_PagarAhoraConTarjeta"
                /**
                 * RENOVACION_RECUPERACION_KO holds the same text as
                 * SUMA_PROGRAM.SUMA_CONDITIONS_DIALOG_CANCEL.
                 */
                const val RENOVACION_RECUPERACION_KO = "ModalRecuperacion_Salir"
                const val RENOVACION_RECUPERACION_MODAL = "ModalRecuperacion_Mostrar"
                const val RENOVACION_RECUPERACION_OK = "ModalRecuperacion_Continuar"
                const val RENOVACION_RENOVAR_STICKY = "Sticky_RenovarAhoraConTarjeta"
                const val RENOVACION_SABER_MAS = "SaberMas_"
                const val RENOVACION_SEE_RENEWAL = "VerRenovacion"
                /**
                 * Prefix "Mostrar_"; with RENOVACION_SHOW_MONTHLY it gives "Mostrar_PagoMensual".
                 */
                const val RENOVACION_SHOW = "Mostrar_"
                const val RENOVACION_SHOW_ANNUAL = "PagoAnual"
                const val RENOVACION_SHOW_DIALOG_PAY_WEB = "ModalContinuaPagoWeb_Mostrar"
                const val RENOVACION_SHOW_MONTHLY = "PagoMensual"
                const val RENOVACION_SHOW_TWO_MOTHS = "PagoCadaDosMeses"
                const val RENOVACION_VENTAJAS_ANIADIR_EMAIL = "AniadirEmail"
                const val RENOVACION_VENTAJAS_CONDUCT_TOP = "ConducTop"
                const val RENOVACION_VENTAJAS_CONSEGUIR_REGALO = "ConseguirRegalo"
                const val RENOVACION_VENTAJAS_EMAIL_GUARDAR_KO = "RevisaDatos"
                const val RENOVACION_VENTAJAS_EMAIL_GUARDAR_OK = "Guardar"
                const val RENOVACION_VENTAJAS_MODAL_CERRAR = "Modal_Cerrar"
                const val RENOVACION_VENTAJAS_MODAL_CONTINUAR = "Modal_ContinuarWeb"
                const val RENOVACION_VENTAJAS_MODAL_ENVIO_OK = "EnvioCorrecto"
                const val RENOVACION_VENTAJAS_MODAL_SEGUIR_APP = "Modal_ContinuarApp"
                const val RENOVACION_VENTAJAS_MODIFICAR_EMAIL = "ModificarEmail"
                const val RENOVACION_VENTAJAS_NAV_TUS_PROMOCIONES = "TusPromociones"
                const val RENOVACION_VENTAJAS_RECIBIR_REGALO = "RecibirRegalo"
                const val RENOVACION_VENTAJAS_REENVIAR_EMAIL = "ReenviarEmail"
                const val RENOVACION_VENTAJAS_SELECCIONAR_EMAIL = "SeleccionarEmail"
                const val RENOVACION_VENTAJAS_SIN_EMAIL = "SinEmail"
                const val SAVE_CARD_FOR_FUTUR = "GuardarTarjetaParaFuturo"
                const val SELECT_ON_RENEWAL_DATE = "Seleccionar_PagarDespuesConTarjeta"
                const val SELECT_PAY_NOW = "Seleccionar_PagarAhora"

                /**
                 * Advantage names used as suffixes for the prefixes above; each is one word
                 * without separators.
                 */
                const val VENTAJA_MANITAS = "Manitas"

                const val VENTAJA_ELECTRODOMESTICOS = "Electrodomesticos"

                const val VENTAJA_BOLSO_MANO = "BolsoManoPlus"

                const val VENTAJA_VEHICULO_SUSTITUCION_GRATIS = "VehiculoSustitucionGratis"

                const val VENTAJA_SERVICIO_MULTAS = "GestionMultas"

                const val VENTAJA_MANTENIMIENTO_VEHICULO = "MantenimientoVehiculo"

                const val VENTAJA_PROTECCION_ACCIDENTES = "PlanMundialAccidentes"

                const val VENTAJA_ASISTENCIA_VIAJE_UNIVERSAL = "AsistenciaViajeUniversal"

                const val VENTAJA_REMOLCAJE = "Remolcaje"

                const val VENTAJA_AYUDA_MECANICA = "AyudaMecanica"

                const val VENTAJA_DEFENSA = "DefensaJuridica"

                const val VENTAJA_CASCO = "Casco"

                const val VENTAJA_MOVILES = "Moviles"

                const val VENTAJA_ASISTENCIA_URBANA = "AsistenciaUrbana"

                const val VENTAJA_DANIOS_ANIMALES = "DaniosAnimales"

                const val VENTAJA_EQUIPACION_TECNICA = "EquipacionTecnica"

                const val VENTAJA_MANTENIMIENTO = "Mantenimiento"

                const val VENTAJA_AHORRO_POLIZA = "AhorrasEnTuPoliza"

                const val VENTAJA_26_ANIOS = "Conductor26anios"

                const val VENTAJA_COBERTURA_NEUMATICOS = "Neumaticos"

                const val VENTAJA_ASISTENCIA_VIAJE ="AsistenciaViaje"

                const val VENTAJA_SEGURO_CONDUCTOR_AMPLIADO = "ConductorAmpliado"

                const val VENTAJA_ATENCION_JURIDICA = "AtencionJuridica"

                const val VENTAJA_VEHICULO_SUSTITUCION = "VehiculoSustitucion"

                const val VENTAJA_DUPLICADO_LLAVE = "DuplicadoLlaves"

                const val VENTAJA_MASCOTA_VIAJERA = "MascotasViajeras"
            }

            /**
             * Label counterparts of SCREEN.NOTIFICATION.
             */
            object NOTIFICATION {
                const val NOTIFICATION_ACCEDER_RECIBO="Acceder_ReciboRechazado"
                const val NOTIFICATION_NAVEGACION_RECIBO="Acceso_NotificacionPush_reciboRechazado"
            }

            /**
             * Client-data labels. CLOSE_PHONE_DIALOG, CANCELATE, CONTINUE and ACCEPT_PHONE_DIALOG
             * are bare words, and BONUS_AFFECTED_POLICES ends in an underscore so a segment can be
             * appended.
             */
            object CLIENT_DATA {
                const val SHOW_MANDATORY_PHONE_DIALOG = "Modal_RevisaTelefonoContacto"
                const val CLIENT_DATA_EDIT = "DatosPersonales_Editar"
                const val SHOW_FINISH_DIALOG = "MostrarModal_Confirmacion"
                const val ACCEPT_FINISH_DIALOG = "ModalConfirmacion_Finalizar"
                const val SHOW_EXIT_DIALOG = "MostrarModal_SeguroQuieresCancelar"
                const val CANCEL_EXIT_DIALOG =  "SeguroQuieresCancelar_Cancelar"
                const val ACCEPT_EXIT_DIALOG = "SeguroQuieresCancelar_Aceptar"
                const val BONUS_RECEIPTS_START ="Mostrar_DesgloseRecibos"
                const val BONUS_AFFECTED_POLICES ="PolizasAfectadas_"
                const val BONUS_SUMMARY_TAB =  "Resumen"
                const val BONUS_RECEIPTS_TAB = "TusRecibos"
                const val CLOSE_PHONE_DIALOG = "Cerrar"
                const val CANCELATE = "Cancelar"
                const val CONTINUE = "Continuar"
                const val ACCEPT_PHONE_DIALOG = "Aceptar"

            }

            /**
             * Promotion labels plus two screen names (the SCREEN_NAME_* members). Several members
             * are %s or %d templates, and one template takes two arguments.
             */
            object PROMOTIONS {

                const val NO_PROMOTIONS = "SinPromociones"
                const val PENDING_CEPSA = "PromocionPendiente_Cepsa"
                const val PENDING_AMAZON = "PromocionPendiente_Amazon"
                const val OLD_PROMOTION_AMAZON = "PromocionAntigua_Amazon"
                const val OLD_PROMOTION_CEPSA = "PromocionAntigua_Cepsa"
                const val OLD_PROMOTION_REFUND = "PromocionAntigua_Reembolso"
                const val PENDING_REFUND = "PromocionPendiente_Reembolso"
                const val DIALOG_NEEDED_PAY = "MostrarModal_NecesarioPagarRecibo"
                const val SCREEN_NAME_PROMOTIONS = "_miPoliza_detalle_recibos_promociones"
                const val SCREEN_NAME_CEPSA_CHECK = "_miPoliza_detalle_recibos_promociones_codigos"
                /**
                 * One-argument templates; "PromocionActiva_%s" with "Reembolso" gives
                 * "PromocionActiva_Reembolso".
                 */
                const val PROMOTION_ACTIVATED_IN_48 = "PromocionActivada48h_%s"
                const val PROMOTION_TO_MY_CODES = "VerMisCodigos"
                const val PROMOTION_ACTIVATED = "PromocionActiva_%s"
                /**
                 * Takes two %s arguments in order: "%s_%s_Informacion".format("PromocionActiva",
                 * "Reembolso") gives "PromocionActiva_Reembolso_Informacion", and a call with only
                 * one argument throws MissingFormatArgumentException.
                 */
                const val BUTTON_PROMOTION_INFO = "%s_%s_Informacion"
                const val BUTTON_GO_TO_RECEIPTS = "NecesarioPagarRecibo_IrARecibos"
                const val BUTTON_ACTIVE_PROMOTION = "PromocionPendiente_%s_Activar"
                const val BUTTON_ACCEPT_POLICY_CONDITION_SUMA = "PromocionPendiente_%s_MarcarProgramaSUMA"
                const val BUTTON_ACCEPT_POLICY_CONDITION = "PromocionPendiente_%s_MarcarCondiciones"
                const val BUTTON_ACCEPT_CONDITIONS_CEPSA = "PromocionPendiente_Cepsa_AceptarCondiciones"
                /**
                 * The %d needs an integral argument: formatting with 5 gives "Codigosmostrados_5",
                 * while a String argument throws IllegalFormatConversionException.
                 */
                const val CEPSA_CHECK_COUNT = "Codigosmostrados_%d"
                const val ACTIVATED_REFUND = "PromocionActivada_Reembolso"
                const val ACTIVATED_CEPSA = "PromocionActivada_Cepsa"
                const val ACTIVATED_AMAZON = "PromocionActivada_Amazon"
                const val ADD_TO_WALLET = "PromocionActivada_%s_AniadirWallet"
                const val LINK_PAY_WITH_CARD = "PromocionActivada_%s_PagarRenovacion"

            }
            /**
             * SUMA labels. SUMA_PROGRAM_CARD_MORE_INFO and SUMA_CARD_MORE_INFO hold the same text,
             * and SUMA_DOCU_SIGN_50 and SUMA_DOCU_SIGN_100 equal LOGIN.SCROLL_50 and
             * LOGIN.SCROLL_100.
             */
            object SUMA_PROGRAM {
                const val SUMA_PROGRAM_CARD_SHOW = "TarjetaSuma"
                const val SUMA_PROGRAM_CARD_MORE_INFO = "Descuentos_MasInformacion"
                const val SUMA_PROGRAM_CARD_GENERAL_CONDITIONS = "SUMA_CondicionesGenerales"
                const val SUMA_PROGRAM_CARD_PRIVACY =  "SUMA_PoliticaPrivacidad"
                const val SUMA_PROGRAM_CARD_YOU_BACK = "SUMA_CondicionesCepsa"
                const val SUMA_PROGRAM_CARD_JOIN = "UneteAlPrograma"

                const val SUMA_TUTORIAL_SECOND_SCREEN = "Diapositiva_2"

                const val SUMA_TUTORIAL_THIRD_SCREEN = "Diapositiva_3"

                const val SUMA_CARD_MORE_INFO = "Descuentos_MasInformacion"

                const val SUMA_CARD_SHOW_MONEY = "MiTarjeta_Saldo"

                const val SUMA_CARD_INFO = "MiTarjeta_Informacion"

                const val SUMA_CARD_SHARE_QR = "CompartirCodigoQR"

                const val SUMA_CARD_WALLET = "DescargarWallet"

                const val SUMA_CARD_CEPSA_DIALOG_SHOWN = "Mostrar_ModalSUMASinCepsa"

                const val SUMA_CARD_LEARN_MORE_INFO ="Sabermas_SumaSinCepsa"

                const val SUMA_CARD_CEPSA_DIALOG_ACCEPT = "Aceptar_ModalSUMASinCepsa"

                const val SUMA_CARD_CEPSA_DIALOG_CLOSE = "Cerrar_ModalSUMASinCepsa"

                const val SUMA_CONDITIONS_DIALOG_ACCEPT = "ModalRecuperacion_Aceptar"

                const val SUMA_CONDITIONS_DIALOG_CANCEL = "ModalRecuperacion_Salir"

                const val SUMA_CONDITIONS_DIALOG = "MostrarModal_Recuperacion"

                const val SUMA_CONTINUE = "Continuar"

                /**
                 * A bare "Home", the same text as LABEL.HOME.HOME.
                 */
                const val SUMA_HOME_AMOUNT = "Home"

                const val SUMA_HOME_SUBSCRIPTION = "Home_Suma_Suscribirse"

                const val SUMA_POLICE_SELECTOR_POLICE = "SeleccionarPoliza"

                const val SUMA_PROGRAM_TO_QR_CODE="CodigoQR"

                const val SUMA_PROGRAM_VIDEO ="ReproducirVideo"

                const val SUMA_DOCU_SIGN_50 = "Scroll_50"

                const val SUMA_DOCU_SIGN_100 = "Scroll_100"

                const val SUMA_DOCU_SIGN_FINISHED = "MostrarModal_AltaCorrecta"

            }

            /**
             * Appointment labels. BACK_MODAL_HOUR_NOT_ALLOWED is the bare word "Volver", the same
             * text as AditionalCoverage.ADDITIONAL_COVERAGE_DETAIL_WEBVIEW_BACK.
             */
            object APPOINTMENT_MANAGEMENT {
                const val WILL_CALL_YOU = "Verificacion_TeLlamaremosDiasAntes"
                const val WILL_CALL_YOU_48 = "Verificacion_TeLlamaremos48Horas"

                const val BACK_MODAL_HOUR_NOT_ALLOWED = "Volver"

                const val QUERY_APPOINTMENT = "Verificacion_ConsultarCita"
                const val ENTER_ADDRESS = "InputText_Direccion"
                const val QUERY_VERIFICATION ="Verificacion_ConsultarVerificacion"
                const val CONFIRM_NEW_APPOINTMENT = "Confirmar_NuevaCita"
                const val CALL_TO = "Llamar"
                const val HIDE_MODAL_HOUR_NOT_ALLOWED = "cerrarModal_CitaNoDisponible"
                const val UPDATE_APPOINTMENT = "Verificacion_CambiarCita"
                const val SHOW_MODAL_HOUR_NOT_ALLOWED =  "mostrarModal_CitaNoDisponible"


                const val RESERVED_APPOINTMENT = "Verificacion_CitaReservada"
            }

            /**
             * Fixed error texts; the lone ATE_VALUE.ERROR group holds a different one.
             */
            object ERRORS {
                const val TIME_OUT = "Timeout"
                const val NO_INTERNET = "Sin_internet"
            }

            /**
             * CONDUCTOP_LOGADO, CONDUCTOP_IR_STORE and CONDUCTOP_DESCARGAR equal the like-named
             * members of LABEL.HOME.
             */
            object ConducTop {
                const val CONDUCTOP_AMPLIAR_QR = "Conductop_AmpliarQR"
                const val CONDUCTOP_CHEQUE_DISPONIBLE = "Conductop_ChequeDisponible"
                const val CONDUCTOP_DESCARGAR = "Conductop_Descargar"
                const val CONDUCTOP_IR_STORE = "Conductop_IrStore"
                const val CONDUCTOP_LOGADO = "Conductop_Logado"
                const val CONDUCTOP_QUIERO_UNIRME = "Conductop_QuieroUnirme"
                const val CONDUCTOP_UNIRSE = "Conductop_Unirse"
            }

            /**
             * Fine labels. ANADIR_IMAGEN's value has the non-ASCII letter ñ although its name does
             * not, and CONTRACT_COVERAGE is the only member without the "Multas_" prefix.
             */
            object MULTAS {
                const val ACEPTAR = "Multas_Aceptar"
                const val ANADIR_IMAGEN = "Multas_AñadirImagen"
                const val CAMARA = "Multas_Camara"
                const val CANCELAR_MODAL = "Multas_CancelarModal"
                const val CONTRACT_COVERAGE = "ContratarCobertura"
                const val ERROR_SUBIR_IMAGEN = "Multas_ErrorSubirImagen"
                const val FOTOS = "Multas_Fotos"
                const val LLAMANOS = "Multas_Llamanos"
                const val LLAMANOS_ACEPTAR = "Multas_Llamanos_Aceptar"
                const val LLAMANOS_CANCELAR = "Multas_Llamanos_Cancelar"
            }

            /**
             * Tow labels. The RESERVAR_* members hold the same texts as
             * SCREEN.SOLICITAR_GRUA.RESERVAR_GRUA, and GRUA_RESERVADA_CANCELAR equals
             * ROUTING.CANCELAR_GRUA_RESERVADA.
             */
            object Tow {
                const val ASIGNACION_GRUA = "Asignacion_CancelarGrua"
                const val GRUA_CANCELADA_CANCELAR = "CancelarGrua_Cancelar"
                const val GRUA_CANCELADA_MODAL_CANCELAR_CERRAR = "CancelarGrua_ModalCancelarCerrar"
                const val GRUA_CANCELADA_VOLVER = "CancelarGrua_Volver"
                const val GRUA_RESERVADA_CANCELAR = "gruaReservada_Cancelar"
                const val GRUA_RESERVADA_EDITAR = "gruaReservada_Editar"
                const val GRUA_RESERVADA_VER_DETALLE = "gruaReservada_VerDetalle"
                const val MOD_FECHA_HORA_CONTINUAR = "gruaReservada_ModificarFechaHoraContinuar"
                const val PERCANCE_ACCIDENTE = "Percance_Accidente"
                const val PERCANCE_ACCIDENTE_CERRAR_MODAL = "Percance_Accidente_CerrarModal"
                const val PERCANCE_ACCIDENTE_TIPO = "Percance_Accidente_Tipo"
                const val PERCANCE_AVERIA = "Percance_Averia"
                const val PERCANCE_AVERIA_CERRAR_MODAL = "Percance_Averia_CerrarModal"
                const val PERCANCE_AVERIA_TIPO = "Percance_Averia_Tipo"
                const val PERCANCE_EDITAR_TELEFONO = "Percance_EditarTelefono"
                const val PERCANCE_EDITAR_UBICACION = "Percance_EditarUbicacion"
                const val PERCANCE_INFORMACION_ADICIONAL = "Percance_InformacionAdicional"
                const val PERCANCE_OTRO_TIPO_AVERIA = "Percance_OtroTipoAveria"
                const val PERCANCE_PARKING_NO = "Percance_Parking_No"
                const val PERCANCE_PARKING_SI = "Percance_Parking_Si"
                const val PERCANCE_PEDIR_GRUA = "Percance_PedirGrua"
                const val PERCANCE_PERSONA_DESPLEGABLE = "Percance_Personas_Desplegable"
                const val PERCANCE_SUBTIPO_ACCIDENTE = "Percance_SubTipoAccidente"
                const val PERCANCE_SUBTIPO_AVERIA = "Percance_SubTipoAveria"
                const val RESERVAR_CONTINUAR = "reservarGrua_Continuar"
                const val RESERVAR_FECHA = "reservarGrua_Fecha"
                const val RESERVAR_GUARDAR = "reservarGrua_Guardar"
                const val RESERVAR_HORA = "reservarGrua_Hora"
                const val SEGUIMIENTO_GRUA_CAMBIO_BATERIA = "seguimientoGrua_CambioBateria"
                const val SEGUIMIENTO_GRUA_CAMBIO_BATERIA_CERRAR = "seguimientoGrua_CambioBateriaCerrar"
                const val SEGUIMIENTO_GRUA_CAMBIO_BATERIA_VOLVER = "seguimientoGrua_CambioBateriaVolver"
                const val SEGUIMIENTO_GRUA_CANCELAR_GRUA = "seguimientoGrua_CancelarGrua"
                const val SEGUIMIENTO_GRUA_CARD_TIEMPO_SUPERIOR_AL_HABITUAL = "seguimientoGrua_CardTiempoSuperiorAlHabitual"
                const val SEGUIMIENTO_GRUA_COMUNICAR_UN_PARTE = "seguimientoGrua_ComunicarUnParte"
                const val SEGUIMIENTO_GRUA_ELIGE_TU_TALLER_ACEPTAR = "seguimientoGrua_EligeTuTallerAceptar"
                const val SEGUIMIENTO_GRUA_ELIGE_TU_TALLER_CERRAR = "seguimientoGrua_EligeTuTallerCerrar"
                const val SEGUIMIENTO_GRUA_LLAMAR_GRUA = "seguimientoGrua_LlamarGrua"
                const val SEGUIMIENTO_GRUA_MODAL_CAMBIO_BATERIA = "seguimientoGrua_ModalCambioBateria"
                const val SEGUIMIENTO_GRUA_MOSTRAR_ELIGE_TU_TALLER = "seguimientoGrua_MostrarEligeTuTaller"
                const val SEGUIMIENTO_GRUA_MOSTRAR_EN_MAPA = "seguimientoGrua_MostrarMapa"
                const val SEGUIMIENTO_GRUA_MOSTRAR_TU_GRUA_ESTA_LLEGANDO = "seguimientoGrua_MostrarTuGruaEstaLlegando"
                const val SEGUIMIENTO_GRUA_VER_EN_MAPA = "seguimientoGrua_VerEnMapa"
                const val SOLICITAR_GRUA_TOW_SELECTOR_RESERVE_LATER = "SolicitudGrua_Reservar"
                const val SOLICITAR_GRUA_TOW_SELECTOR_RESERVE_NOW = "SolicitudGrua_PedirAhora"
                const val UBICACION_VEHICULO_CAMBIAR_UBICACION_MAPA = "Ubicacion_CambiarUbicacionMapa"
                const val UBICACION_VEHICULO_CONFIRMAR_KM = "Ubicacion_ConfirmarKM"
                const val UBICACION_VEHICULO_DATO_ADICIONAL = "Ubicacion_DatoAdicional"
                const val UBICACION_VEHICULO_DIRECCION_VEHICULO = "Ubicacion_DireccionVehiculo"
                const val UBICACION_VEHICULO_EXPLORAR_MAPA = "Ubicacion_ExplorarMapa"
                const val UBICACION_VEHICULO_GUARDAR_DIRECCION = "Ubicacion_GuardarDireccion"
                const val UBICACION_VEHICULO_MODAL_CAMBIAR_UBICACION = "Ubicacion_ModalCambiarUbicacion"
                const val UBICACION_VEHICULO_MODAL_CAMBIAR_UBICACION_CERRAR = "Ubicacion_ModalCambiarUbicacionCerrar"
                const val UBICACION_VEHICULO_OBTENER_UBICACION = "Ubicacion_ObtenerUbicacion"
                const val UBICACION_VEHICULO_UBICACION_NO_LO_SE = "Ubicacion_Nolose"
            }

            /**
             * Card-management labels. Four identifiers start with the non-ASCII letter Ñ, and
             * MI_POLIZA_DETALLE_METODOS_PAGO is a screen-style text equal to
             * SCREEN.MI_POLIZA.METODOS_PAGO.
             */
            object ManagementCard {
                const val AÑADIR_TARJETA = "Tarjeta_Aniadir"
                const val AÑADIR_TARJETA_EDITAR = "Tarjeta_Editar"
                const val AÑADIR_TARJETA_RECIBO_GESTION = "Tarjeta_Edicion_ReciboEnGestion"
                const val AÑADIR_TARJETA_TOMADOR_PAGO_DISTINTO = "Tarjeta_Edicion_TomadorPagadorDistintos"
                const val DELETE_CREDIT_CARD_BACK_CLICKED = "Tarjeta_Edicion_ModalEliminarTarjeta_Volver"
                const val DELETE_CREDIT_CARD_CONTINUE_CLICKED = "Tarjeta_Edicion_ModalEliminarTarjeta_Continuar"
                const val DELETE_CREDIT_CARD_CROSS_CLICKED = "Tarjeta_Edicion_ModalEliminarTarjeta_Cerrar"
                const val DELETE_CREDIT_CARD_ERROR_CROSS_CLICKED = "Tarjeta_Edicion_ModalTomadorPagadorDistintos_Cerrar"
                const val DELETE_CREDIT_CARD_ERROR_SHOW = "Tarjeta_Edicion_ModalTomadorPagadorDistintos"
                const val DELETE_CREDIT_CARD_SHOW = "Tarjeta_Edicion_ModalEliminarTarjeta"
                const val DELETE_CREDIT_CARD_SUCCESS_CROSS_CLICKED = "Tarjeta_Edicion_ModalTarjetaEliminada_Cerrar"
                const val DELETE_CREDIT_CARD_SUCCESS_SHOW = "Tarjeta_Edicion_ModalTarjetaEliminada"
                const val DELETE_CREDIT_CARD_SUCCESS_SUBMIT_CLICKED = "Tarjeta_Edicion_ModalTarjetaEliminada_Aceptar"
                const val MI_POLIZA_DETALLE_METODOS_PAGO = "_miPoliza_detalle_metodosPago"
                const val PAYMENT_METHOD_DELETE_CREDIT_CARD = "Tarjeta_Eliminar"
            }

            /**
             * Members come in pairs, a state text and a matching _CLICK text. Many equal
             * LABEL.HOME members: CLAIM, CLAIM_CLICK, ENABLE_SOON, FINISHED, PENDING, RETRY and
             * RETRY_CLICK each repeat one.
             */
            object SupplementsVerification {
                const val CLAIM = "Fotoverificacion_NecesarioResubir"
                const val CLAIM_CLICK = "Fotoverificacion_NecesarioResubir_continuar"
                const val ENABLE_SOON = "Fotoverificacion_En15diasEstaraDisponible"
                const val ENABLE_SOON_CLICK = "Fotoverificacion_ConsultarVerificacion"
                const val FINISHED = "Fotoverificacion_EnGestion"
                const val FINISHED_24_CLICK = "Fotoverificacion_ConsultarVerificacion_Menos24h"
                const val FINISHED_CLICK = "Fotoverificacion_ConsultarVerificacion"
                const val MY_POLICE_CLICK = "CambioSolicitado_MasInformacion"
                const val MY_POLICE_COVERAGE = "CambioSolicitado_Cobertura"
                const val MY_POLICE_VEHICLE = "CambioSolicitado_Vehiculo"
                const val NO_VERIFICATION = ""
                const val NO_VERIFICATION_CLICK = ""
                const val PENDING = "Fotoverificacion_NecesarioFotoverificar"
                const val PENDING_CLICK = "Fotoverificacion_Fotoverificar"
                const val RETRY = "Fotoverificacion_ErrorAlSubirImagenes"
                const val RETRY_CLICK = "Fotoverificacion_Error_Reintentar"
                const val SUCCESS = "Verificacion_Exitosa"
                const val SUCCESS_CLICK = "Fotoverificacion_Exitosa_MasInformacion"
            }

            /**
             * Mixes labels with two Int members, ADDITIONAL_COVERAGE_MAX_TITLE_LENTGH (35) and
             * ADDITIONAL_COVERAGE_ADDED_POSITION (1), so the object is not all strings; it shares
             * its name with SCREEN.AditionalCoverage.
             */
            object AditionalCoverage {
                const val ADDITIONAL_COVERAGE_MAX_TITLE_LENTGH = 35
                const val ADDITIONAL_COVERAGE_RESUME_CANCEL  = "CancelarCambio"
                const val ADDITIONAL_COVERAGE_RESUME_SHOW_CANCEL_DIALOG = "MostrarModal_CancelarAmpliacionPoliza"
                const val ADDITIONAL_COVERAGE_RESUME_CANCEL_DIALOG_CANCEL_PROCESS =   "CancelarAmpliacion"
                const val ADDITIONAL_COVERAGE_RESUME_CANCEL_DIALOG_CLOSE  = "CerrarModal_ CancelarAmpliacionPoliza"
                const val ADDITIONAL_COVERAGE_RESUME_CONTACT_DATA_SUBMIT = "Guardar"
                const val ADDITIONAL_COVERAGE_RESUME_EDIT_CONTACT_DATA = "Editar_DatosContacto"
                const val ADDITIONAL_COVERAGE_RESUME_SHOW_BANK_ACCOUNT_UPDATED ="MostrarModal_CuentaActualizada"
                const val ADDITIONAL_COVERAGE_RESUME_EDIT_PAYMENT_DATA ="Editar_MetodoPago"
                const val ADDITIONAL_COVERAGE_RESUME_EDIT_PAYMENT_METHODE ="CambiarPagoTarjeta"
                const val ADDITIONAL_COVERAGE_RESUME_SHOW_CONTACT_DATA_UPDATED = "MostrarModal_DatosContactoModificados"
                const val ADDITIONAL_COVERAGE_RESUME_SHOW_BANK_CARD_UPDATED = "MostrarModal_NuevaTarjeta"
                const val ADDITIONAL_COVERAGE_RESUME_SHOW_FREE_COVERAGE ="MostrarModal_CoberturaGratis"
                const val ADDITIONAL_COVERAGE_RESUME_SUBMIT  = "Confirmar"
                const val ADDITIONAL_COVERAGE_ADDED_POSITION = 1
                const val ADDITIONAL_COVERAGE_DETAIL_WEBVIEW_BACK = "Volver"
                const val ADDITIONAL_COVERAGE_DETAIL_CONTRACT= "Contratar"
            }

        }
    }

    /**
     * One text, kept apart from the key and value branches.
     */
    object ATP_VARIANTS {
        const val PENELOPE_VARIANT = "PG5"
    }
}
