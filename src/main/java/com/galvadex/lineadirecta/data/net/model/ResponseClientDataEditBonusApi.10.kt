package com.galvadex.lineadirecta.data.net.model

/**
 * Every level is nullable, so callers must null-check outputdata and each list before reading
 * results.
 */
data class ResponseClientDataEditBonusApi(
    /*Nombre	Tipo ndicador	Oblig./Cond.	Descripción*/
    val outputdata: Outputdata?
) {
    /*Nombre	 Tipo	          Descripción*/
    data class Outputdata(
        val resultadoOpe: String?, //	T 1 OK - KO
        val resultadoMen: String?, // 	T 15 O AVISO - 1 ERROR - 9 ERROR TEC
        val listaCalculoSuplementoHogar: ListaCalculoSuplementoHogar?, // SUPLEMENTOS HOGAR
        val listaCalculoSuplementoMotor: ListaCalculoSuplementoMotor?, // SUPLEMENTOS MOTOR
        val beanCotizacionDatosPersonalesApi: BeanCotizacionDatosPersonalesApi?,
        val listaMensajes: List<ListaMensajes>?,
    )

    /**
     * This is a plain class rather than a data class, so two instances are equal only when they
     * are the same object.
     */
    class ListaCalculoSuplementoHogar( //    <PREFIX>   Tipo		O/F Descrip
        val poliza: Poliza,
    ) {
        /**
         * tipoPoliza is typed Any here but String in the motor Poliza, so its type must be checked
         * before it is used as text.
         */
        data class Poliza( //    <PREFIX>   Tipo		O/F Descrip
            val fechaVigor: String,       //	T8	1/1 Fecha entrada en vigor
            val horaVigor: String,       //	T8	1/1	Hora entrada en vigor
            val indPrimaCero: String,       //	T1	1/1	Simular(S,N) Tipo calculo
            val indRenovacion: String,       //	T20	1/1	Indicador de renovacion
            val indVehiculo: String,       //	T20	?/N	Identificador Vehiculo
            val numsecRenov: String,       //	T20	?/N	SECRENOVAC
            val numsecVar: String,       //	T20	1/1	Expediente
            val polref: String,       //	T8	1/1	Referencia poliza
            val producto: String,       //	T4	1/1	Cod. producto
            val refPersona: String,     //	T8	1/1	Referencia de persona Cuenta
            val refPersonaPagador: String,       //	T8	?/1 Referencia de persona pagador
            val tipoEntidad: String,       //	T4	1/1	Tipo de entidad, CAJAS
            val tipoPoliza: Any,       //	T1	1/1	Tipo poliza
        )
    }

    data class ListaCalculoSuplementoMotor( //    <PREFIX>   Tipo		O/F Descrip
        val poliza: Poliza,
        val listaDimensiones: ListaDimensiones?,
    ) {
        /**
         * This holds the same fields as the home Poliza, but in a different order, so positional
         * arguments and componentN indexes do not match between the two.
         */
        data class Poliza( //    <PREFIX>   Tipo		O/F Descrip
            val tipoEntidad: String,       //	T4	1/1	Tipo de entidad, CAJAS
            val refPersona: String,     //	T8	1/1	Referencia de persona Cuenta
            val refPersonaPagador: String,       //	T8	?/1 Referencia de persona pagador
            val producto: String,       //	T4	1/1	Cod. producto
            val polref: String,       //	T8	1/1	Referencia poliza
            val fechaVigor: String,       //	T8	1/1 Fecha entrada en vigor
            val horaVigor: String,       //	T8	1/1	Hora entrada en vigor
            val indPrimaCero: String,       //	T1	1/1	Simular(S,N) Tipo calculo
            val tipoPoliza: String,       //	T1	1/1	Tipo poliza
            val indVehiculo: String,       //	T20	?/N	Identificador Vehiculo
            val numsecVar: String,       //	T20	1/1	Expediente
            val numsecRenov: String,       //	T20	?/N	SECRENOVAC
            val indRenovacion: String,       //	T20	1/1	Indicador de renovacion
        )

        data class ListaDimensiones( //    <PREFIX>   Tipo		O/F Descrip
            val numMatricula: String,      //	T20	1/1	  	Matricula vehiculo
            val desMarca: String,      //	T8	?/N	Id. usuario(clave) 	T74
            val desModelo: String,      //	T8	?/N	Id. usuario(clave) 	T74
        )
    }

    /**
     * All three lists, car, home and motorbike, share the ListaCotizacionesHogar element type. The
     * lists themselves are non-null, but any entry in them may be null.
     */
    data class BeanCotizacionDatosPersonalesApi(
        val listaCotizacionesCoche: List<ListaCotizacionesHogar?>,
        val listaCotizacionesHogar: List<ListaCotizacionesHogar?>,
        val listaCotizacionesMoto: List<ListaCotizacionesHogar?>,
    ) {
        /**
         * Both quote objects are non-null here, while polizaHogar and polizaMotor are nullable, so
         * each entry always carries a home and a motor quote but may lack either policy.
         */
        data class ListaCotizacionesHogar(
            val codRespuesta: String,
            val cotizacionHogar: CotizacionHogar,
            val cotizacionMotor: CotizacionMotor,
            val polizaHogar: PolizaHogar?,
            val polizaMotor: PolizaMotor?,
            val result: Boolean,
        ){
            /**
             * Every field is private and nullable. Because this is a data class, all of them still
             * take part in equals, hashCode, toString and copy.
             */
            data class PolizaMotor(
                private val objDatosVehiculo: ObjDatosVehiculo?,
                private val objDatosPrecio: ObjDatosPrecio?,
                private val objDatosCoberturas: ObjDatosCoberturas?,
                private val indValidaciones: Boolean?,
                private val polref: String?,
                private val numSecRenov: String?,
                private val numSecVar: String?,
                private val imptPrima: String?,
                private val fechaEntradaVigor: String?,
                private val indVehiculo: String?,
                // Top-level account-data model of this package
                private val objDatosNumCuenta: com.galvadex.lineadirecta.data.net.model.ObjDatosNumCuenta?,
                private val objDatosFiguras: PolizaHogar.ObjDatosFiguras?,
                private val formaPago: String?,
                private val imptPrimaDouble: Double?,
                private val strFechaEntradaVigor: String?,
                private val diferenciaImporte: Double?,
                private val importeTotal: Double?,
                private val primerRecibo: Double?,
                private val restoRecibos: Double?,
                private val recargoFinanciero: Double?,
                private val indRenovacion: String?,
                private val indValidacionesDatosBancarios: Boolean?
            )
        }
    }
}
