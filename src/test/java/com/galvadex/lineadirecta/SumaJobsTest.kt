package com.galvadex.lineadirecta

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.galvadex.lineadirecta.stubserver.StubServer
import com.galvadex.lineadirecta.ui.MainToolbarsViewActivity
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Issue 13, Suma loyalty programme, promotions and ConducTOP, from the app's start (legal terms,
 * light login, the dashboard): using the Suma card (its QR code made from the card number, the
 * wallet pass, sharing the QR, the partners); seeing the Suma balance and movements, and the
 * error a withdrawn card's movements give.
 */
@RunWith(RobolectricTestRunner::class)
class SumaJobsTest {

    private val login = LoginJobTest()
    private lateinit var server: StubServer

    /** From the app's start: legal terms, light login with the stand-in's user, the dashboard. */
    private fun dashboard(): MainToolbarsViewActivity {
        val main = login.openLightLogin()
        server = AppHost.server!!
        login.signIn(main, "12345678Z", "Clave2024")
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.homeDashboardViewFragment })
        return main
    }

    private fun decodeQr(bitmap: Bitmap): String {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
    }

    @Test
    fun sumaCardShowsItsQrCodeWalletPassAndPartners() {
        val main = dashboard()
        openSumaCard(main)
        assertTrue(AppHost.waitUntil { (main.findViewById<ImageView>(R.id.ivSumaCardQr).drawable as? BitmapDrawable)?.bitmap != null })
        assertEquals("7070 0000 1234 5678", main.findViewById<TextView>(R.id.tvSumaCardQrNumber).text.toString())
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.vSumaCardQr).visibility)
        assertEquals("18,40", main.findViewById<TextView>(R.id.tvSumaCardMoney).text.toString())
        val qr = (main.findViewById<ImageView>(R.id.ivSumaCardQr).drawable as BitmapDrawable).bitmap
        assertEquals("7070000012345678", decodeQr(qr))
        // The brand's partners, Cepsa apart (it has its own notice).
        assertEquals(2, main.findViewById<ViewPager2>(R.id.vpCollaborators).adapter?.itemCount)

        main.findViewById<View>(R.id.ivSumaCardQrWallet).performClick()
        var wallet: Intent? = null
        assertTrue(AppHost.waitUntil { shadowOf(main).nextStartedActivity?.also { wallet = it } != null })
        val pass = wallet!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/pkpass", pass.type)
        // Left open: closing a content stream trips Robolectric's file-descriptor shadow on this JDK.
        val passBytes = main.contentResolver.openInputStream(pass.data!!)!!.readBytes()
        val passJson = java.util.zip.ZipInputStream(passBytes.inputStream()).use { zip ->
            generateSequence { zip.nextEntry }.first { it.name == "pass.json" }
            zip.readBytes().toString(Charsets.UTF_8)
        }
        assertTrue(passJson.contains("\"message\":\"7070000012345678\""))

        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        main.findViewById<View>(R.id.btnSumaCardQrShare).performClick()
        var share: Intent? = null
        assertTrue(AppHost.waitUntil { shadowOf(main).nextStartedActivity?.also { share = it } != null })
        val sent = share!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertTrue(AppHost.waitUntil { server.store.data.getAsJsonObject("suma").getAsJsonArray("operations")?.any { it.asJsonObject.get("operacion").asString == "compartircodigoqr" } == true })
    }

    /** The dashboard's Suma card button, then the card screen with its data loaded. */
    private fun openSumaCard(main: MainToolbarsViewActivity) {
        assertTrue(AppHost.waitUntil { main.findViewById<Button>(R.id.btnHomeCardSuma)?.hasOnClickListeners() == true })
        main.findViewById<Button>(R.id.btnHomeCardSuma).performClick()
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.sumaCardViewFragment3 })
        assertTrue(AppHost.waitUntil { main.findViewById<TextView>(R.id.tvSumaCardQrNumber)?.text?.isNotEmpty() == true })
    }

    @Test
    fun sumaBalanceAndMovementsAreShown() {
        val main = dashboard()
        openSumaCard(main)
        assertEquals("18,40", main.findViewById<TextView>(R.id.tvSumaCardMoney).text.toString())

        main.findViewById<View>(R.id.clSumaCardUserFooter).performClick()
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.sumaHistoricViewFragment })
        assertTrue(AppHost.waitUntil { main.findViewById<TextView>(R.id.tvSumaHistoricProviderName)?.text?.toString() == "Repostaje" })
        assertEquals("12/05/2025", main.findViewById<TextView>(R.id.tvSumaHistoricProviderDate).text.toString())
        assertEquals("32", main.findViewById<TextView>(R.id.tvSumaHistoricEarnedPoints).text.toString())
        assertEquals("64,00", main.findViewById<TextView>(R.id.tvSumaHistoricEurosAcumulated).text.toString())
        assertEquals("3,20", main.findViewById<TextView>(R.id.tvSumaHistoricRenewalSaving).text.toString())
    }

    @Test
    fun movementsOfAWithdrawnCardShowTheErrorDialog() {
        val main = dashboard()
        openSumaCard(main)
        // The card is withdrawn on the server meanwhile: its movements are refused (404).
        server.store.data.getAsJsonObject("suma").getAsJsonObject("card").addProperty("tieneSuma", "N")
        main.findViewById<View>(R.id.clSumaCardUserFooter).performClick()

        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.sumaHistoricViewFragment })
        val title = main.getString(R.string.dialog_simple_title_error)
        assertTrue(AppHost.waitUntil {
            login.allFragments(main.supportFragmentManager).any { dialog ->
                dialog is androidx.fragment.app.DialogFragment && dialog.dialog?.isShowing == true &&
                    title in AppHost.visibleTexts(dialog.dialog?.window?.decorView)
            }
        })
    }
}
