package com.galvadex.lineadirecta.data.net.model

class ResponseClientDataEditBonusApi {
  /**
   * The cotizacion property is private and this is not a data class, so this class exposes nothing
   * and compares by identity.
   */
  class ListaCalculoSuplementoHogar(
    private val cotizacion: Cotizacion
  ) {
    /**
     * All properties are private, so code outside can't read any quote field. Equality, hashCode
     * and toString still cover every one of them.
     */
    data class Cotizacion(
      private val clvProducto: Any,
      private val cod3TipoPago: String,
      private val codCot: String,
      private val codCotRenov: Any,
      private val fechaCot: Any,
      private val fechaEntradaVigor: Any,
      private val figuras: Figuras,
      private val horaCot: String,
      private val horaEntradaVigor: Any,
      private val indSupervision: String,
      private val indTipoCot: String,
      private val indVehiculo: String,
      private val mayores13: Any,
      private val menores: List<Any>,
      private val objDatosCoberturas: ObjDatosCoberturas,
      private val objDatosPlazos: ObjDatosPlazos,
      private val presupuesto: Presupuesto,
      private val tipoPoliza: Any,
      private val vehiculo: Vehiculo,
      private val versionCot: String,
      private val versionCotRenov: Any
    ) {
      /**
       * impt9Tot is the only nullable field here. The other amounts are non-null Strings, so
       * arithmetic on them needs parsing first.
       */
      data class Presupuesto(
        val clvProducto: String,
        val formasPago: List<Any>,
        val impt9FranOblig: String,
        val impt9FranVol: String,
        val impt9Tot: String?,
        val impt9TotPoliza: Any,
        val imptFranquicia: String,
        val indDocumentacionPdte: Any,
        val indVerificacion: Any
      )

      /**
       * This is a plain class, not a data class, so equality is by identity. Two Cotizacion values
       * holding separate but identical Vehiculo objects therefore compare unequal.
       */
      class Vehiculo(
        private val accesorios: List<Any>,
        private val anyoCompra: String,
        private val carSegm: String,
        private val cilindrada: String,
        private val cod2Mat: String,
        private val codGaraje: String,
        private val codUso: String,
        private val codVCat: String,
        private val color: Color,
        private val combustible: String,
        private val descri50_letra: String,
        private val descri50_prohi: String,
        private val fechaLanzamiento: Any,
        private val fechaMatricula: String,
        private val idConsulta: String,
        private val impt9Vcat: Any,
        private val indMotoPrueba: String,
        private val indNuevaAdqui: String,
        private val indVehiculo: String,
        private val matiz: Any,
        private val numKmTotales: String,
        private val numKmsAnuales: String,
        private val numPuertas: String,
        private val peso: String,
        private val potencia: String,
        private val ref12Mat: String,
        private val ref15Marca: String,
        private val ref15Modelo: String,
        private val ref20Bastidor: String,
        private val ref25Version: String,
        private val tipo3Vehi: String
      )
    }
  }

}
