package com.galvadex.lineadirecta.data.net.model

import com.galvadex.lineadirecta.domain.getYearOfADate
import com.galvadex.lineadirecta.domain.model.BeanListadoRecibosCampaignModel
import com.galvadex.lineadirecta.domain.model.BeanObtenerPromocionesToAppModel
import com.galvadex.lineadirecta.domain.model.BeanPromocionesFromAppModel
import com.galvadex.lineadirecta.domain.model.ConducTopStatusModel
import com.galvadex.lineadirecta.domain.model.DatosSumaModel
import com.galvadex.lineadirecta.domain.model.ListaRecibosModel
import com.galvadex.lineadirecta.domain.model.ListadoPromocionesModel
import java.util.Calendar
import java.util.Locale

/**
 * The API's ofertPolref becomes polRef in the domain model.
 */
fun ResponseConducTopMarkApi.ConductopPoliciesRef.toDomainModel(): ConducTopStatusModel.ConductopPoliciesRef {
	return ConducTopStatusModel.ConductopPoliciesRef(
		polRef = this.ofertPolref
	)
}

/**
 * This is the inverse of BeanListadoRecibosCampaignModel.toDataModel. A field added to one must be
 * added to the other, or it is lost on a round trip.
 */
fun BeanListadoRecibosCampaign.toDomainModel(): BeanListadoRecibosCampaignModel {
	return BeanListadoRecibosCampaignModel(
		campana15Puntos = this.campana15Puntos,
		campanaReembolsoInmediato = this.campanaReembolsoInmediato,
		codError = this.codError,
		controlPago = this.controlPago,
		guardarTarjeta = this.guardarTarjeta,
		listaRecibos = this.listaRecibos?.map { it.toDomainModel() },
		origen = this.origen,
		pagoIniciado = this.pagoIniciado,
		polRef = this.polRef,
		reciboSeleccionado = this.reciboSeleccionado,
		renov = this.renov,
	)
}

fun BeanListadoRecibosCampaignModel.toDataModel(): BeanListadoRecibosCampaign {
	return BeanListadoRecibosCampaign(
		campana15Puntos = this.campana15Puntos,
		campanaReembolsoInmediato = this.campanaReembolsoInmediato,
		codError = this.codError,
		controlPago = this.controlPago,
		guardarTarjeta = this.guardarTarjeta,
		listaRecibos = this.listaRecibos?.map { it.toDataModel() },
		origen = this.origen,
		pagoIniciado = this.pagoIniciado,
		polRef = this.polRef,
		reciboSeleccionado = this.reciboSeleccionado,
		renov = this.renov,
	)
}

fun ListadoPromociones.toDomainModel(): ListadoPromocionesModel {
	return ListadoPromocionesModel(
		clvCampana = this.clvCampana,
		importe = this.importe,
		codProveedor= this.codProveedor,
		polRef = this.polRef,
		usuario = this.usuario,
		tipoCampana = this.tipoCampana,
		estadoCampana = this.estadoCampana,
		codigoCheque = this.codigoCheque,
		fechaPromo = this.fechaPromo,
		anioPromo = fechaPromo?.getYearOfADate(),
		anioActual = Calendar.getInstance().get(Calendar.YEAR),
		estadoActiva = this.estadoActiva,
		estadoActivaPagado = this.estadoActivaPagado,
		estadoPendiente = this.estadoPendiente,
		estadoPagadaConCheque = this.estadoPagadaConCheque,
		estadActivoPagadoPdte48H = this.estadActivoPagadoPdte48H,
		tipoReembolso = this.tipoReembolso,
		tipo = this.tipoCampana.parseTypeObject()
	)
}

// Numeric campaign type code: amazon 0, cepsa 1, OTROS 2, anything else (cheque included) 4
fun String?.parseTypeObject() : Int{
	// A null receiver fails every comparison and also yields 4. Each branch calls the default
	// locale's case mapping, and none of the compared words contains an "i".
	return if (this?.lowercase(Locale.getDefault()) == "amazon") 0
	else if (this?.lowercase(Locale.getDefault()) == "cepsa") 1
	else if (this?.lowercase(Locale.getDefault()) == "cheque") 4
	else if (this?.uppercase(Locale.getDefault()) == "OTROS") 2
	else 4
}

/**
 * Some fields change name here: direccionEstablecimientoHabitual becomes direccionEstablecimiento,
 * motivoAltaTarjeta becomes motivoTarjeta and tieneOro becomes tienePoliza. listaDesgloseTarjetas
 * is passed through without conversion.
 */
fun DatosSuma.toDomainModel(): DatosSumaModel {
	return DatosSumaModel(
		bienAsegurado =	bienAsegurado,
		descuentoAcumulado = descuentoAcumulado,
		direccionEstablecimiento = direccionEstablecimientoHabitual,
		estadoPlastico = estadoPlastico,
		fechaRenovacion = fechaRenovacion,
		fechainicio = fechainicio,
		listaDesgloseTarjetas = listaDesgloseTarjetas,
		motivoTarjeta = motivoAltaTarjeta,
		nombreEstablecimiento = nombreEstablecimientoHabitual,
		numPoliza = numPoliza,
		numTarjetaSuma = numTarjetaSuma,
		tienePoliza = tieneOro,
		tieneSuma = tieneSuma,
		tipoPoliza = tipoPoliza,
		tuvoSuma = tuvoSuma
	)
}

/**
 * vouchersList becomes an empty list when absent, while listadoPromociones and the other nested
 * values stay null.
 */
fun BeanObtenerPromocionesToApp.toDomainModel(): BeanObtenerPromocionesToAppModel {
	return BeanObtenerPromocionesToAppModel(
		beanListadoRecibos = this.beanListadoRecibos?.toDomainModel(),
		codigoPassbook = this.codigoPassbook,
		codigoQr = this.codigoQr,
		datosSuma = this.datosSuma?.toDomainModel(),
		email = this.email,
		esTomador = this.esTomador,
		fechaPromo = this.fechaPromo,
		hayRecibosRechazados = this.hayRecibosRechazados,
		listadoPromociones = this.listadoPromociones?.map { it.toDomainModel() },
		numTarjetaSuma = this.numTarjetaSuma,
		pagoTarjeta = this.pagoTarjeta,
		ultimaRenovacion = this.ultimaRenovacion,
		ultimaVariacion = this.ultimaVariacion,
		vouchersList = this.vouchersList?.map { it.toDomainModel() } ?: listOf(),
	)
}

/**
 * Missing voucher fields become empty strings, so the domain voucher never holds null.
 */
fun BeanObtenerPromocionesToApp.PromotionsCepsaVouchersListData.toDomainModel(): BeanObtenerPromocionesToAppModel.PromotionsCepsaVouchersList {
	return BeanObtenerPromocionesToAppModel.PromotionsCepsaVouchersList(
		voucherCode = this.voucherCode ?: "",
		voucherAmount = this.voucherAmount ?: "",
		voucherExpirationDate = this.voucherExpirationDate ?: ""
	)
}

/**
 * tipoPoliza is matched against the enum constant names, so "CAR" maps to "C", "MOTORBIKE" to "M"
 * and "HOME" to "H". A null or unmatched value also sends "C".
 */
fun BeanPromocionesFromAppModel.toDataModel(): BeanPromocionesFromAppApi {
	return BeanPromocionesFromAppApi(
		polRef= this.polRef,
		clvCampana= this.clvCampana,
		tipoCampana= this.tipoCampana,
		estadoCampana= this.estadoCampana,
		estadoPlastico = this.estadoPlastico,
		tipoPoliza = if(this.tipoPoliza == BeanPromocionesFromAppApi.Type.CAR.name) { "C"
		} else if (this.tipoPoliza == BeanPromocionesFromAppApi.Type.MOTORBIKE.name) { "M"
		} else if (this.tipoPoliza == BeanPromocionesFromAppApi.Type.HOME.name) { "H"
		} else "C"
	)
}

/**
 * Only listaRecibosDescuentos is converted element by element. listaRecibosCombinados is passed
 * through as is. ListaRecibosModel.toDataModel mirrors this.
 */
fun ListaRecibos.toDomainModel(): ListaRecibosModel {
	return ListaRecibosModel(
		descFormaPago = this.descFormaPago,
		descripcionSituacion= this.descripcionSituacion,
		esReciboCombinado= this.esReciboCombinado,
		fechaEmision=this.fechaEmision,
		fechaEmisionEspecial= this.fechaEmisionEspecial,
		fechaMovimiento= this.fechaMovimiento,
		importeBruto= this.importeBruto,
		importeRecargo=this.importeRecargo,
		importeTotal =this.importeTotal,
		listaRecibosCombinados =this.listaRecibosCombinados,
		listaRecibosDescuentos =this.listaRecibosDescuentos?.map { it.toDomainModel() },
		numeroSecuencia =this.numeroSecuencia,
		orden =this.orden,
		pagadoParcial =this.pagadoParcial,
		polRef = this.polRef,
		primaCero= this.primaCero,
		refOperacion =this.refOperacion,
		renov =this.renov,
		situacion =this.situacion,
		sumaDescuentos =this.sumaDescuentos,
		tarjeta= this.tarjeta,
		tieneDescCampanas =this.tieneDescCampanas,
		tieneDescTarjOro_Suma =this.tieneDescTarjOro_Suma,
		tipoPago =this.tipoPago
	)
}

fun ListaRecibosModel.toDataModel(): ListaRecibos {
	return ListaRecibos(
		descFormaPago = this.descFormaPago,
		descripcionSituacion= this.descripcionSituacion,
		esReciboCombinado= this.esReciboCombinado,
		fechaEmision=this.fechaEmision,
		fechaEmisionEspecial= this.fechaEmisionEspecial,
		fechaMovimiento= this.fechaMovimiento,
		importeBruto= this.importeBruto,
		importeRecargo=this.importeRecargo,
		importeTotal =this.importeTotal,
		listaRecibosCombinados =this.listaRecibosCombinados,
		listaRecibosDescuentos =this.listaRecibosDescuentos?.map { it.toDataModel() },
		numeroSecuencia =this.numeroSecuencia,
		orden =this.orden,
		pagadoParcial =this.pagadoParcial,
		polRef = this.polRef,
		primaCero= this.primaCero,
		refOperacion =this.refOperacion,
		renov =this.renov,
		situacion =this.situacion,
		sumaDescuentos =this.sumaDescuentos,
		tarjeta= this.tarjeta,
		tieneDescCampanas =this.tieneDescCampanas,
		tieneDescTarjOro_Suma =this.tieneDescTarjOro_Suma,
		tipoPago =this.tipoPago
	)
}
