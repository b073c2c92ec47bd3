package com.galvadex.lineadirecta

import android.Manifest
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import androidx.navigation.fragment.NavHostFragment
import com.galvadex.lineadirecta.ui.MainToolbarsViewActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Documentation and client data, each from the app's start and login: download a policy
 * document and the green card (after its legal notice) as PDF, upload a requested document,
 * ask for a new signing link of an expired document, see my personal data,
 * change the notification e-mail and the address through the street finder, add and remove
 * extra e-mails and phones; and the errors the app checks on the way.
 */
@RunWith(RobolectricTestRunner::class)
class DocumentsJobsTest {

    private val login = LoginJobTest()

    /** Lets the screens finish what they queued, then closes them, so none of it runs into the next test. */
    @After
    fun drainMainLooper() {
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        AppHost.closeScreens()
    }

    private fun texts(main: MainToolbarsViewActivity) = AppHost.visibleTexts(main.window.decorView)

    /** Waits for [done]; on timeout fails naming the screen, its texts and the toolbar button. */
    private fun waitOn(main: MainToolbarsViewActivity, done: () -> Boolean) {
        if (!AppHost.waitUntil(done = done)) {
            val save = main.findViewById<Button>(R.id.bToolbarExit)
            throw AssertionError("on ${login.nav(main).currentDestination?.label ?: login.nav(main).currentDestination?.id}: ${texts(main)}; save shown=${save.isShown} enabled=${save.isEnabled}")
        }
    }

    /** Start, legal terms, light login with the stand-in's client, the dashboard. */
    private fun dashboard(): MainToolbarsViewActivity {
        return login.dashboard()
    }

    /** The dashboard's profile menu entry "my data". */
    private fun openClientData(main: MainToolbarsViewActivity) {
        // The entry opens the client the home screen has loaded: it is there once its policies show.
        waitOn(main) { main.findViewById<View>(R.id.tvHomeProfileClientData)?.hasOnClickListeners() == true && "1000234567" in texts(main) }
        main.findViewById<View>(R.id.tvHomeProfileClientData).performClick()
        waitOn(main) { login.nav(main).currentDestination?.id == R.id.clientDataFragment }
    }

    @Test
    fun clientSeesTheirPersonalData() {
        val main = dashboard()
        openClientData(main)
        waitOn(main) { "Lucia Martin Serrano" in texts(main) }
        val shown = texts(main)
        assertTrue(main.getString(R.string.label_l_client_contact_data_legal_information) in shown)
        assertTrue(shown.toString(), "12345678Z" in shown && "lucia.martin@example.org" in shown && "600111222" in shown)
        assertTrue(shown.toString(), "lucia.trabajo@example.org" in shown && shown.any { "611222333" in it })
        // Each value under its caption, the main e-mail apart from the extra ones.
        assertEquals(main.getString(R.string.label_tv_client_contact_data_email), shown[shown.indexOf("lucia.martin@example.org") - 1])
        assertEquals(main.getString(R.string.label_rv_secondary_email), shown[shown.indexOf("lucia.trabajo@example.org") - 1])
        assertEquals(main.getString(R.string.label_tv_client_data_personal_document), shown[shown.indexOf("12345678Z") - 1])
    }

    /** An address with no floor or door reads without them, not with the word "null". */
    @Test
    fun addressWithoutFloorOrDoorIsShownWithoutThem() {
        val main = dashboard()
        notification().apply { remove("piso"); remove("puerta") }
        openClientData(main)
        waitOn(main) { texts(main).any { "DEL MOLINO" in it } }
        val address = texts(main).single { "DEL MOLINO" in it }
        assertTrue(address, "12" in address && "null" !in address)
    }

    /** Every view under [root] that [pick] accepts. */
    private fun views(root: View?, pick: (View) -> Boolean): List<View> = when {
        root == null -> emptyList()
        root is ViewGroup -> listOfNotNull(root.takeIf(pick)) + (0 until root.childCount).flatMap { views(root.getChildAt(it), pick) }
        else -> listOfNotNull(root.takeIf(pick))
    }

    /** The shown row of the list [listId] with [text] among its texts. */
    private fun row(main: MainToolbarsViewActivity, listId: Int, text: String): View? =
        main.findViewById<RecyclerView>(listId)?.let { list ->
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in AppHost.visibleTexts(it) }
        }

    /** The dashboard's tab bar option "documents", then the car policy in the policy selector: its documentation. */
    private fun openCarDocumentation(main: MainToolbarsViewActivity) = openDocumentation(main, home = false)

    /** The dashboard's tab bar option "documents", then the car or the home policy in the selector. */
    private fun openDocumentation(main: MainToolbarsViewActivity, home: Boolean) {
        val documents = main.getString(R.string.documents_redirect_title)
        waitOn(main) {
            views(main.findViewById(R.id.lTabbar)) { it is Button && it.text == documents && it.isShown }.isNotEmpty()
        }
        views(main.findViewById(R.id.lTabbar)) { it is Button && it.text == documents }.first().performClick()
        pickPolicy(main, home)
    }

    /** The car or the home policy in the documents' policy selector: its documentation. */
    private fun pickPolicy(main: MainToolbarsViewActivity, home: Boolean) {
        waitOn(main) { main.findViewById<RecyclerView>(R.id.rvSelector)?.childCount == 2 }
        val list = main.findViewById<RecyclerView>(R.id.rvSelector)
        (0 until 2).map { list.getChildAt(it) }.first { ("1234LMN" in AppHost.visibleTexts(it)) != home }.performClick()
        waitOn(main) { login.nav(main).currentDestination?.id == R.id.documentationDetailDownloadViewFragment }
    }

    /** Back from a policy's documents (the screen hands its state on as a result) to the selector, then the other policy's. */
    @Test
    fun clientLeavesThePolicysDocumentsForTheOtherPolicys() {
        val main = dashboard()
        openDocumentation(main, home = true)
        waitOn(main) { row(main, R.id.rvDownloadDocumentationToSign, "Suplemento de modificacion") != null }
        main.onBackPressed()
        waitOn(main) { login.nav(main).currentDestination?.id == R.id.documentsAndReceiptsViewFragment }
        pickPolicy(main, home = false)
        waitOn(main) { row(main, R.id.rvDownloadDocumentation, "Condiciones particulares") != null }
    }

    @Test
    fun clientDownloadsAPolicyDocumentAsPdf() {
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val main = dashboard()
        openCarDocumentation(main)
        waitOn(main) { row(main, R.id.rvDownloadDocumentation, "Condiciones particulares") != null }
        val download = row(main, R.id.rvDownloadDocumentation, "Condiciones particulares")!!.findViewById<View>(R.id.clItemDownload)
        assertEquals(listOf(main.getString(R.string.label_cl_item_download), "Condiciones particulares"), AppHost.visibleTexts(download))
        download.performClick()
        val pdf = openedPdf(main)
        assertTrue(pdf.startsWith("%PDF") && "1000234567" in pdf && "Condiciones particulares" in pdf)
    }

    /** The PDF the app opens next for the person to see, read from the app's files. */
    private fun openedPdf(main: MainToolbarsViewActivity): String {
        var opened: Intent? = null
        waitOn(main) { shadowOf(main).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }?.also { opened = it } != null }
        assertEquals("application/pdf", opened?.type)
        val uri = opened!!.data!!
        assertEquals("com.galvadex.lineadirecta.provider", uri.authority)
        // The provider's paths: external_files/ is the app's external files folder.
        assertEquals("external_files", uri.pathSegments.first())
        val file = java.io.File(main.getExternalFilesDir(null), uri.pathSegments.drop(1).joinToString("/"))
        return String(file.readBytes(), Charsets.ISO_8859_1)
    }

    /** The home policy's documents: a document sent before and the policy's conditions, each as PDF. */
    @Test
    fun homePolicyDocumentsDownloadAsPdf() {
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val main = dashboard()
        openDocumentation(main, home = true)
        waitOn(main) { row(main, R.id.rvDownloadDocumentation, "Carta de renovacion") != null }
        row(main, R.id.rvDownloadDocumentation, "Carta de renovacion")!!.findViewById<View>(R.id.clItemDownload).performClick()
        assertTrue(openedPdf(main).let { "2000345678" in it && "Carta de renovacion" in it })
        row(main, R.id.rvDownloadCondicionedDocumentation, "Condicionado general de hogar")!!.findViewById<View>(R.id.clItemDownload).performClick()
        assertTrue(openedPdf(main).let { "2000345678" in it && "Condicionado general de hogar" in it })
    }

    /** The home policy's insurance certificate sent by post to the client's address: its documents then list it as sent by post today. */
    @Test
    fun policyDocumentIsSentByPost() {
        val main = dashboard()
        openDocumentation(main, home = true)
        waitOn(main) { row(main, R.id.rvDownloadDocumentation, "Certificado de seguro") != null }
        // A row that only goes by post offers no download.
        assertTrue(main.getString(R.string.label_cl_item_download) !in AppHost.visibleTexts(row(main, R.id.rvDownloadDocumentation, "Certificado de seguro")))
        row(main, R.id.rvDownloadDocumentation, "Certificado de seguro")!!.findViewById<View>(R.id.clSendToHome).performClick()
        // The address the documents go to, and the send button.
        waitOn(main) { main.findViewById<View>(R.id.bDialogSimpleYes)?.isShown == true && texts(main).any { "MOLINO" in it } }
        AppHost.tap { main.findViewById(R.id.bDialogSimpleYes) }
        waitOn(main) { login.nav(main).currentDestination?.id == R.id.documentationDetailDownloadViewFragment }
        // The page keeps the list it had (its own code draws a handed-back list only when marked for
        // reload); opened again, the certificate reads as sent by post today. The page is left by
        // the toolbar's arrow, which does the page's own back.
        AppHost.tap { main.findViewById(R.id.ivToolbarBack) }
        waitOn(main) { login.nav(main).currentDestination?.id == R.id.documentsAndReceiptsViewFragment }
        pickPolicy(main, home = true)
        val sentByPost = main.getString(R.string.sended_by_postal_documentation, java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy")))
        waitOn(main) { row(main, R.id.rvDownloadDocumentation, sentByPost)?.let { "Certificado de seguro" in AppHost.visibleTexts(it) } == true }
    }

    /**
     * The home policy asks for its cancellation request: its row on the send tab is titled with the
     * policy's notice, and the signed request sent is accepted for the cancellation pending it.
     */
    @Test
    fun homeCancellationRequestIsSent() {
        val picked = java.io.File(ApplicationProvider.getApplicationContext<android.app.Application>().cacheDir, "cancelacion.pdf")
            .apply { writeBytes("%PDF-1.4 solicitud de cancelacion 2000345678".toByteArray()) }
        val main = attachTo("Cancelación de tu póliza de hogar", picked, home = true)
        waitOn(main) { main.findViewById<Button>(R.id.btnDocumentationDetailSend)?.isShown == true && "cancelacion.pdf" in texts(main) }
        main.findViewById<Button>(R.id.btnDocumentationDetailSend).performClick()
        waitOn(main) { dialogShown(main, main.getString(R.string.documentation_upload_cancellation_success_title)) }
        assertTrue(dialogShown(main, main.getString(R.string.no_renovation_success_description)))
    }

    /** The car policy's send tab: a document uploaded before is seen again as PDF. */
    @Test
    fun uploadedDocumentIsSeenAgain() {
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val main = dashboard()
        openCarDocumentation(main)
        main.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tlDocumentationDetail).getTabAt(1)!!.view.performClick()
        waitOn(main) { row(main, R.id.rvDocumentationDetailSendDocuments, "05/03/2025")?.findViewById<View>(R.id.tvSeeItem)?.isShown == true }
        row(main, R.id.rvDocumentationDetailSendDocuments, "05/03/2025")!!.findViewById<View>(R.id.tvSeeItem).performClick()
        assertTrue(openedPdf(main).let { "1000234567" in it && "Permiso de circulacion" in it })
    }

    /** A dialog on screen showing [title]. */
    private fun dialogShown(main: MainToolbarsViewActivity, title: String) =
        login.allFragments(main.supportFragmentManager).any { dialog ->
            dialog is androidx.fragment.app.DialogFragment && dialog.dialog?.isShowing == true &&
                title in AppHost.visibleTexts(dialog.dialog?.window?.decorView)
        }

    private fun toolbarSave(main: MainToolbarsViewActivity): Button = main.findViewById(R.id.bToolbarExit)

    private fun notification() = AppHost.server!!.store.client.getAsJsonObject("beanNotificacion")

    @Test
    fun clientChangesTheirNotificationEmail() {
        val main = dashboard()
        openClientData(main)
        waitOn(main) { main.findViewById<View>(R.id.bClientContactDataEdit)?.isShown == true }
        waitOn(main) { texts(main).containsAll(listOf(R.string.label_b_client_contact_data_edit, R.string.label_b_client_other_data_edit).map { main.getString(it) }) }
        main.findViewById<View>(R.id.bClientContactDataEdit).performClick()
        waitOn(main) {
            main.findViewById<EditText>(R.id.etClientDataEditContactEmail)?.text?.toString() == "lucia.martin@example.org"
        }
        val email = main.findViewById<EditText>(R.id.etClientDataEditContactEmail)
        email.requestFocus()
        email.setText("lucia.nueva@example.org")
        waitOn(main) { toolbarSave(main).isShown && toolbarSave(main).isEnabled }
        toolbarSave(main).performClick()

        waitOn(main) { notification().get("email").asString == "lucia.nueva@example.org" }
        waitOn(main) {
            main.findViewById<EditText>(R.id.etClientDataEditContactEmail)?.text?.toString() == "lucia.nueva@example.org"
        }
        main.onBackPressed()
        waitOn(main) { login.nav(main).currentDestination?.id == R.id.clientDataFragment && "lucia.nueva@example.org" in texts(main) }
    }

    @Test
    fun malformedNotificationEmailCannotBeSaved() {
        val main = dashboard()
        openClientData(main)
        waitOn(main) { main.findViewById<View>(R.id.bClientContactDataEdit)?.isShown == true }
        main.findViewById<View>(R.id.bClientContactDataEdit).performClick()
        waitOn(main) { main.findViewById<EditText>(R.id.etClientDataEditContactEmail)?.text?.isNotEmpty() == true }
        val email = main.findViewById<EditText>(R.id.etClientDataEditContactEmail)
        email.requestFocus()
        email.setText("lucia.nueva@example.org")
        waitOn(main) { toolbarSave(main).isEnabled }
        email.setText("lucia.nueva@example")
        waitOn(main) { !toolbarSave(main).isEnabled }
        assertEquals("lucia.martin@example.org", notification().get("email").asString)
    }

    /** My data, then the "other data" edit button. */
    private fun openOtherData(main: MainToolbarsViewActivity) {
        openClientData(main)
        waitOn(main) { main.findViewById<View>(R.id.bClientOtherDataEdit)?.isShown == true }
        main.findViewById<View>(R.id.bClientOtherDataEdit).performClick()
        waitOn(main) { row(main, R.id.rvOtherEditSecondaryEmail, "lucia.trabajo@example.org") != null }
    }

    /** The add-phone or add-email link, then [value] typed and saved from the toolbar. */
    private fun addOther(main: MainToolbarsViewActivity, linkId: Int, value: String) {
        AppHost.tap { main.findViewById(linkId) }
        waitOn(main) { main.findViewById<EditText>(R.id.tietPhoneOrEmail)?.isShown == true }
        main.findViewById<EditText>(R.id.tietPhoneOrEmail).setText(value)
        waitOn(main) { toolbarSave(main).isShown && toolbarSave(main).isEnabled }
        toolbarSave(main).performClick()
    }

    @Test
    fun clientAddsAnExtraEmailAndRemovesAnother() {
        val main = dashboard()
        openOtherData(main)
        addOther(main, R.id.tvOtherEditAddEmail, "lucia.casa@example.org")
        waitOn(main) { row(main, R.id.rvOtherEditSecondaryEmail, "lucia.casa@example.org") != null }
        assertTrue(AppHost.server!!.store.data.getAsJsonArray("contactEmails").any { it.asJsonObject.get("email").asString == "lucia.casa@example.org" })

        AppHost.tap { row(main, R.id.rvOtherEditSecondaryEmail, "lucia.trabajo@example.org")?.findViewById(R.id.tvDeleteFile) }
        waitOn(main) {
            row(main, R.id.rvOtherEditSecondaryEmail, "lucia.trabajo@example.org") == null &&
                row(main, R.id.rvOtherEditSecondaryEmail, "lucia.casa@example.org") != null
        }
        assertEquals(1, AppHost.server!!.store.data.getAsJsonArray("contactEmails").size())
    }

    @Test
    fun clientAddsAnExtraPhone() {
        val main = dashboard()
        openOtherData(main)
        addOther(main, R.id.tvOtherEditAddPhone, "622333444")
        waitOn(main) { row(main, R.id.rvOtherEditSecondaryPhone, "622333444") != null }
        assertTrue(AppHost.server!!.store.data.getAsJsonArray("contactPhones").any { it.asJsonObject.get("valor").asString == "622333444" })
        // The screen shows no arrow; the device back leaves it.
        assertTrue(!main.findViewById<View>(R.id.ivToolbarBack).isShown)
        main.onBackPressed()
        waitOn(main) { login.nav(main).currentDestination?.id == R.id.clientDataFragment }
    }

    @Test
    fun extraPhoneThatIsNotNineDigitsIsRefused() {
        val main = dashboard()
        openOtherData(main)
        addOther(main, R.id.tvOtherEditAddPhone, "62233")
        waitOn(main) { dialogShown(main, main.getString(R.string.dialog_invalid_data_title)) }
        assertEquals(1, AppHost.server!!.store.data.getAsJsonArray("contactPhones").size())
    }

    /** The car (or home) policy's send tab, "attach" on [document], "documents" in the chooser and [picked] as the chosen file. */
    private fun attachTo(document: String, picked: java.io.File, home: Boolean = false): MainToolbarsViewActivity {
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val main = dashboard()
        openDocumentation(main, home)
        val tabs = main.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tlDocumentationDetail)
        tabs.getTabAt(1)!!.view.performClick()
        waitOn(main) { row(main, R.id.rvDocumentationDetailSendDocuments, document)?.findViewById<View>(R.id.btnDocumentationSendItemAttach)?.isShown == true }
        row(main, R.id.rvDocumentationDetailSendDocuments, document)!!.findViewById<View>(R.id.btnDocumentationSendItemAttach).performClick()

        // The source chooser: "documents", then the file the test provides stands in for the picked one.
        waitOn(main) { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvDialogSelectDocumentsSource).performClick()
        var picker: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        waitOn(main) { shadowOf(main).nextStartedActivityForResult?.takeIf { it.intent.action == Intent.ACTION_GET_CONTENT }?.also { picker = it } != null }
        assertEquals(Intent.ACTION_GET_CONTENT, picker!!.intent.action)
        shadowOf(main).receiveResult(picker!!.intent, android.app.Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(picked)))
        return main
    }

    @Test
    fun clientUploadsARequestedDocument() {
        val picked = java.io.File(ApplicationProvider.getApplicationContext<android.app.Application>().cacheDir, "permiso.pdf")
            .apply { writeBytes("%PDF-1.4 permiso de circulacion 1234LMN".toByteArray()) }
        val main = attachTo("Permiso de circulacion", picked)
        waitOn(main) { main.findViewById<Button>(R.id.btnDocumentationDetailSend)?.isShown == true && "permiso.pdf" in texts(main) }
        AppHost.tap { main.findViewById(R.id.btnDocumentationDetailSend) }
        waitOn(main) {
            dialogShown(main, main.getString(R.string.documents_uploaded)) || dialogShown(main, main.getString(R.string.documents_uploaded_greetings))
        }
        login.allFragments(main.supportFragmentManager).filterIsInstance<androidx.fragment.app.DialogFragment>()
            .mapNotNull { it.dialog?.takeIf { dialog -> dialog.isShowing }?.findViewById<View>(R.id.bDialogAcceptYes) }.first().performClick()
        waitOn(main) { login.nav(main).currentDestination?.id == R.id.documentationDetailDownloadViewFragment }
        // The send tab's history lists the file just uploaded (today's) besides the earlier one.
        val today = java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy"))
        main.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tlDocumentationDetail).getTabAt(1)!!.view.performClick()
        waitOn(main) { row(main, R.id.rvDocumentationDetailSendDocuments, today)?.findViewById<View>(R.id.tvSeeItem)?.isShown == true }
        val uploaded = AppHost.server!!.store.data.getAsJsonArray("uploadedDocuments").single().asJsonObject
        assertEquals("1000234567", uploaded.get("polRef").asString)
        assertEquals("012", uploaded.get("tipoDoc").asString)
        assertEquals("permiso.pdf", uploaded.get("name").asString)
    }

    /** The home policy's documentation, the expired document's "sign" link: the signing form with the client's e-mail. */
    private fun openSigningForm(main: MainToolbarsViewActivity) {
        openDocumentation(main, home = true)
        waitOn(main) { row(main, R.id.rvDownloadDocumentationToSign, "Suplemento de modificacion") != null }
        val sign = row(main, R.id.rvDownloadDocumentationToSign, "Suplemento de modificacion")!!
            .findViewById<View>(R.id.tvDigitalSignExpiredDocumentStartSign)
        // The person scrolls the page down to the link: it is then on screen.
        sign.requestRectangleOnScreen(android.graphics.Rect(0, 0, sign.width, sign.height), true)
        assertTrue(sign.getGlobalVisibleRect(android.graphics.Rect()))
        sign.performClick()
        waitOn(main) { login.nav(main).currentDestination?.id == R.id.digitalSignFormViewFragment2 && "lucia.martin@example.org" in texts(main) }
    }

    @Test
    fun clientAsksForANewSigningLinkOfAnExpiredDocument() {
        val main = dashboard()
        openSigningForm(main)
        // The form hides the toolbar's arrow; its exit button goes back.
        assertTrue(!main.findViewById<View>(R.id.ivToolbarBack).isShown)
        main.findViewById<View>(R.id.btnDigitalSignFormConfirm).performClick()
        waitOn(main) { login.nav(main).currentDestination?.id == R.id.digitalSignSuccessViewFragment }
        val entry = AppHost.server!!.store.data.getAsJsonArray("documentsToSign").map { it.asJsonObject }
            .single { it.getAsJsonObject("document").get("numSecVar").asInt == 2 }
        assertEquals(false, entry.get("expired").asBoolean)
        // The selector's and the form's loading dialogs left with their screens.
        waitOn(main) { !login.loadingShown(main) }
        // Accepting ends back on the documents screen.
        main.findViewById<View>(R.id.btnDigitalSignFormConfirm).performClick()
        waitOn(main) {
            login.nav(main).currentDestination?.id == R.id.documentationDetailDownloadViewFragment &&
                row(main, R.id.rvDownloadDocumentationToSign, "Suplemento de modificacion") != null
        }
    }

    /** The address field [fieldId] of the contact form, [search] typed in the street finder it opens, then [item]. */
    private fun pickAddressPart(main: MainToolbarsViewActivity, fieldId: Int, search: String, item: String) {
        main.findViewById<View>(fieldId).performClick()
        waitOn(main) { login.nav(main).currentDestination?.id == R.id.clientDataAddressSelectorViewFragment && main.findViewById<EditText>(R.id.etClientDataAddressSelectorSearch)?.isShown == true }
        // The finder shows no "Guardar" of the contact form.
        assertTrue(!toolbarSave(main).isShown)
        main.findViewById<EditText>(R.id.etClientDataAddressSelectorSearch).setText(search)
        waitOn(main) { row(main, R.id.rvClientDataAddressSelectorList, item) != null }
        row(main, R.id.rvClientDataAddressSelectorList, item)!!.performClick()
        waitOn(main) { login.nav(main).currentDestination?.id == R.id.clientDataEditContactViewFragment && main.findViewById<TextView>(fieldId)?.text?.contains(item.substringAfter(" ")) == true }
    }

    @Test
    fun clientChangesTheirAddressToTheSuggestedForm() {
        val main = dashboard()
        openClientData(main)
        waitOn(main) { main.findViewById<View>(R.id.bClientContactDataEdit)?.isShown == true }
        main.findViewById<View>(R.id.bClientContactDataEdit).performClick()
        waitOn(main) { main.findViewById<View>(R.id.tvClientDataEditContactAddress)?.hasOnClickListeners() == true }
        main.findViewById<View>(R.id.tvClientDataEditContactAddress).performClick()
        waitOn(main) { main.findViewById<View>(R.id.tvClientDataEditContactProvince)?.isShown == true }
        pickAddressPart(main, R.id.tvClientDataEditContactProvince, "madr", "Madrid")
        pickAddressPart(main, R.id.tvClientDataEditContactTown, "madr", "MADRID")
        pickAddressPart(main, R.id.tvClientDataEditContactRoad, "alca", "CL ALCALA")
        main.findViewById<EditText>(R.id.etClientDataEditContactNumber).setText("45")
        main.findViewById<EditText>(R.id.etClientDataEditContactZipCode).setText("28001")
        waitOn(main) { toolbarSave(main).isShown && toolbarSave(main).isEnabled }
        toolbarSave(main).performClick()

        // The street finder knows the street's own post code and suggests it.
        waitOn(main) { login.nav(main).currentDestination?.id == R.id.clientDataConfirmAddressViewFragment && texts(main).any { "28014" in it } }
        assertEquals("DEL MOLINO", notification().get("descri50Via").asString)
        main.findViewById<View>(R.id.rbSuggestedAddress).performClick()
        waitOn(main) { toolbarSave(main).isShown && toolbarSave(main).isEnabled }
        toolbarSave(main).performClick()
        waitOn(main) { notification().get("descri50Via").asString == "ALCALA" }
        assertEquals("28014", notification().get("codPostal").asString)
        assertEquals("45", notification().get("numero").asString)
        waitOn(main) { login.nav(main).currentDestination?.id == R.id.clientDataEditContactViewFragment }
    }

    /** A renewal looked at and left leaves its refunds under the street finder's result code: the contact form still opens. */
    @Test
    fun contactFormOpensAfterARenewalWasLookedAt() {
        val main = dashboard()
        login.policyDetail(main, "2000345678")
        AppHost.tap { main.findViewById(R.id.lyRenovation) }
        waitOn(main) { login.nav(main).currentDestination?.id == R.id.renewalDashboardViewFragment }
        main.onBackPressed()
        waitOn(main) { login.nav(main).currentDestination?.id == R.id.policeDetailFragment }
        main.onBackPressed()
        waitOn(main) { login.nav(main).currentDestination?.id == R.id.homeDashboardViewFragment }
        openClientData(main)
        AppHost.tap { main.findViewById(R.id.bClientContactDataEdit) }
        waitOn(main) { main.findViewById<EditText>(R.id.etClientDataEditContactEmail)?.text?.toString() == "lucia.martin@example.org" }
        assertEquals(R.id.clientDataEditContactViewFragment, login.nav(main).currentDestination?.id)
    }

    @Test
    fun signingLinkRefusedByTheServerShowsTheErrorScreen() {
        val main = dashboard()
        openSigningForm(main)
        // Meanwhile the document got a new link from another channel: the server refuses this one.
        AppHost.server!!.store.data.getAsJsonArray("documentsToSign").map { it.asJsonObject }
            .single { it.getAsJsonObject("document").get("numSecVar").asInt == 2 }.addProperty("expired", false)
        main.findViewById<View>(R.id.btnDigitalSignFormConfirm).performClick()
        waitOn(main) { login.nav(main).currentDestination?.id == R.id.digitalSignErrorViewFragment }
        waitOn(main) { main.getString(R.string.label_digital_sign_error_text) in texts(main) }
    }

    @Test
    fun emptyFileIsNotUploaded() {
        val picked = java.io.File(ApplicationProvider.getApplicationContext<android.app.Application>().cacheDir, "vacio.pdf").apply { writeBytes(ByteArray(0)) }
        val main = attachTo("Permiso de circulacion", picked)
        waitOn(main) { main.findViewById<Button>(R.id.btnDocumentationDetailSend)?.isShown == true && "vacio.pdf" in texts(main) }
        AppHost.tap { main.findViewById(R.id.btnDocumentationDetailSend) }
        waitOn(main) { dialogShown(main, main.getString(R.string.picture_verification_upload_error_title)) }
        assertEquals(null, AppHost.server!!.store.data.getAsJsonArray("uploadedDocuments"))
    }

    /** The view [id] of the dialog on screen that holds one. */
    private fun inDialog(main: MainToolbarsViewActivity, id: Int): View? =
        login.allFragments(main.supportFragmentManager).filterIsInstance<androidx.fragment.app.DialogFragment>()
            .mapNotNull { it.dialog?.takeIf { dialog -> dialog.isShowing }?.findViewById<View>(id) }.firstOrNull()

    @Test
    fun greenCardIsDownloadedOnceTheLegalNoticeIsRead() {
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val main = dashboard()
        openCarDocumentation(main)
        waitOn(main) { row(main, R.id.rvDownloadDocumentation, "Carta verde") != null }
        row(main, R.id.rvDownloadDocumentation, "Carta verde")!!.findViewById<View>(R.id.clItemDownload).performClick()

        // The notice has to be read to the end before it can be accepted.
        waitOn(main) { inDialog(main, R.id.swLegalAdviceReaded) != null }
        val accepted = inDialog(main, R.id.swLegalAdviceReaded) as android.widget.Switch
        assertTrue(!accepted.isEnabled && !inDialog(main, R.id.btnLegalAdvice)!!.isEnabled)
        val notice = inDialog(main, R.id.srlContainer) as android.widget.ScrollView
        notice.scrollTo(0, notice.getChildAt(0).height)
        waitOn(main) { accepted.isEnabled }
        accepted.performClick()
        waitOn(main) { inDialog(main, R.id.btnLegalAdvice)?.isEnabled == true }
        inDialog(main, R.id.btnLegalAdvice)!!.performClick()

        var opened: Intent? = null
        waitOn(main) { shadowOf(main).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }?.also { opened = it } != null }
        assertEquals("application/pdf", opened?.type)
        assertEquals(true, main.controlLegalTerms["1000234567"])

        // Asked again, the notice shows as already accepted for this policy.
        row(main, R.id.rvDownloadDocumentation, "Carta verde")!!.findViewById<View>(R.id.clItemDownload).performClick()
        waitOn(main) { (inDialog(main, R.id.swLegalAdviceReaded) as? android.widget.Switch)?.isChecked == true }
        assertTrue(inDialog(main, R.id.btnLegalAdvice)!!.isEnabled)
    }
}
