/*
 * Models the document types offered in a report's documentation picker as a closed set of
 * subclasses, each carrying the label it displays. The class a value belongs to tells the document
 * kind, while name only holds text, so callers can match on the type in an exhaustive when. Every
 * subclass stores its own copy of the label and returns it from getName. toString forwards to
 * getName, so anything that renders items through toString shows the label.
 */
package com.galvadex.lineadirecta.domain.model

/**
 * Sealed, so the 19 nested classes below are its only subtypes. None is a data class, so equality
 * is by identity and two instances with the same name are not equal.
 */
sealed class ReportDocumentationSpinnerTypeModel(private val name: String) {

    /**
     * Open so subclasses can override it; the base value is whatever string the subclass passed to
     * the constructor.
     */
    open fun getName(): String {
        return name
    }

    /**
     * Returns the label instead of the default class-and-hash text. For example,
     * ReportDocumentationOptionsToChooseBill("Factura").toString() yields "Factura", because the
     * call dispatches to the subclass getName.
     */
    override fun toString(): String {
        return getName()
    }

    /**
     * Each subclass declares its own private name and forwards the same string to the base. Both
     * copies hold equal text, so the override returns the same value the base getter would.
     */
    class ReportDocumentationOptionsToChooseSelect(private val name: String) : ReportDocumentationSpinnerTypeModel(name) {
        override fun getName(): String {
            return name
        }
    }

    class ReportDocumentationOptionsToChooseFriendlyDeclaration(private val name: String) : ReportDocumentationSpinnerTypeModel(name) {
        override fun getName(): String {
            return name
        }
    }

    class ReportDocumentationOptionsToChooseSinisterPictures(private val name: String) : ReportDocumentationSpinnerTypeModel(name) {
        override fun getName(): String {
            return name
        }
    }

    class ReportDocumentationOptionsToChooseVehicleDamages(private val name: String) : ReportDocumentationSpinnerTypeModel(name) {
        override fun getName(): String {
            return name
        }
    }

    class ReportDocumentationOptionsToChooseAccidentDeclaration(private val name: String) : ReportDocumentationSpinnerTypeModel(name) {
        override fun getName(): String {
            return name
        }
    }

    class ReportDocumentationOptionsToChooseCrowded(private val name: String) : ReportDocumentationSpinnerTypeModel(name) {
        override fun getName(): String {
            return name
        }
    }

    class ReportDocumentationOptionsToChooseWitnessDeclaration(private val name: String) : ReportDocumentationSpinnerTypeModel(name) {
        override fun getName(): String {
            return name
        }
    }

    class ReportDocumentationOptionsToChooseComplaint(private val name: String) : ReportDocumentationSpinnerTypeModel(name) {
        override fun getName(): String {
            return name
        }
    }

    class ReportDocumentationOptionsToChooseCounterComplaint(private val name: String) : ReportDocumentationSpinnerTypeModel(name) {
        override fun getName(): String {
            return name
        }
    }

    class ReportDocumentationOptionsToChooseOwnershipProof(private val name: String) : ReportDocumentationSpinnerTypeModel(name) {
        override fun getName(): String {
            return name
        }
    }

    class ReportDocumentationOptionsToChoosePurchasingBudget(private val name: String) : ReportDocumentationSpinnerTypeModel(name) {
        override fun getName(): String {
            return name
        }
    }

    class ReportDocumentationOptionsToChooseDrivingLicense(private val name: String) : ReportDocumentationSpinnerTypeModel(name) {
        override fun getName(): String {
            return name
        }
    }

    class ReportDocumentationOptionsToChooseBillAccesories(private val name: String) : ReportDocumentationSpinnerTypeModel(name) {
        override fun getName(): String {
            return name
        }
    }

    class ReportDocumentationOptionsToChooseBill(private val name: String) : ReportDocumentationSpinnerTypeModel(name) {
        override fun getName(): String {
            return name
        }
    }

    class ReportDocumentationOptionsToChooseJudicialDocumentation(private val name: String) : ReportDocumentationSpinnerTypeModel(name) {
        override fun getName(): String {
            return name
        }
    }

    class ReportDocumentationOptionsToChoosePerfomances(private val name: String) : ReportDocumentationSpinnerTypeModel(name) {
        override fun getName(): String {
            return name
        }
    }

    class ReportDocumentationOptionsToChooseMedicalReport(private val name: String) : ReportDocumentationSpinnerTypeModel(name) {
        override fun getName(): String {
            return name
        }
    }

    class ReportDocumentationOptionsToChooseClientInjuries(private val name: String) : ReportDocumentationSpinnerTypeModel(name) {
        override fun getName(): String {
            return name
        }
    }

    /**
     * Like its siblings, it adds no behaviour beyond its label and differs from the others only by
     * its type.
     */
    class ReportDocumentationOptionsToChooseOther(private val name: String) : ReportDocumentationSpinnerTypeModel(name) {
        override fun getName(): String {
            return name
        }
    }



}
