/*
 * Stores vehicle-verification policies and their photos in a Room database file named
 * "LdaDatabase", and at construction tries to rewrite that file as an SQLCipher-encrypted copy.
 * Incoming photos are resolved from URI strings to files, compressed, and copied with a "C"
 * suffix, and then the policy row and the image row are inserted. Image reads filter by policy ref
 * and a 24-hour cutoff, and hand each image to the platform data manager. Because the Room
 * instance is lazy, the conversion in init runs before Room first opens the file.
 */
package com.galvadex.lineadirecta.data.repository

import android.content.Context
import android.net.Uri
import androidx.room.Room
import com.galvadex.lineadirecta.data.db.LdaDatabase
import com.galvadex.lineadirecta.data.db.entities.toDbModel
import com.galvadex.lineadirecta.data.db.entities.toDomainModel
import com.galvadex.lineadirecta.data.utils.copyImageWithSuffixBeforeExtension
import com.galvadex.lineadirecta.data.utils.FileUtils
import com.galvadex.lineadirecta.data.utils.getImageWithSuffixBeforeExtension
import com.galvadex.lineadirecta.domain.exception.UnsupportedOperationException
import com.galvadex.lineadirecta.domain.log.Logger
import com.galvadex.lineadirecta.domain.manager.PlatformDataManager
import com.galvadex.lineadirecta.domain.model.VerificationPhotoModel
import com.galvadex.lineadirecta.domain.model.VerificationVehiclePoliceModel
import com.galvadex.lineadirecta.domain.repository.LocalStorageRepository
import net.sqlcipher.database.SQLiteDatabase
import java.io.File
import java.net.URI
import java.util.Date

class RoomLocalStorageRepository(
    private val context: Context,
    private val platformDataManager: PlatformDataManager,
    private val logger: Logger
) : LocalStorageRepository {

    private val dbSecretKey = "DB_SECRET_KEY_PLACEHOLDER"
    private val passphrase: ByteArray = SQLiteDatabase.getBytes(dbSecretKey.toCharArray())

    /**
     * Built lazily so init's file conversion finishes before Room opens the file. Destructive
     * migration means a schema version mismatch drops the data rather than throwing.
     */
    val db: LdaDatabase by lazy {
        Room.databaseBuilder(
            context.applicationContext,
            LdaDatabase::class.java, "LdaDatabase"
        )
            .fallbackToDestructiveMigration().build()

    }

    init {
        encrypt(context.applicationContext)
    }

    /**
     * Opens the plain file with an empty key and attaches a temp file under the key.
     * sqlcipher_export copies the schema and rows into it, and the temp file then replaces the
     * original. Any Throwable is printed and swallowed, so construction never fails here.
     */
    fun encrypt(ctxt: Context) {
        try {
            val oldDb = ctxt.getDatabasePath("LdaDatabase")
            if (oldDb.exists()) return
            SQLiteDatabase.loadLibs(context)
            val newDb = File.createTempFile("sqlcipherutils", "tmp", ctxt.cacheDir)

            val db = SQLiteDatabase.openDatabase(oldDb.absolutePath, "", null, SQLiteDatabase.OPEN_READWRITE)
            db.rawExecSQL(String.format("ATTACH DATABASE '%s' AS encrypted KEY '%s';", newDb.absolutePath, dbSecretKey))
            db.rawExecSQL("SELECT sqlcipher_export('encrypted')");
            db.rawExecSQL("DETACH DATABASE encrypted;")
            // Read before closing and written onto the new file, since the export does not carry
            // the user version. Keeping it stops Room from seeing a mismatch and wiping the data.
            val version = db.version
            db.close()
            
            val encryptedDb = SQLiteDatabase.openDatabase(newDb.absolutePath, dbSecretKey, null, SQLiteDatabase.OPEN_READWRITE)
            encryptedDb.version = version
            encryptedDb.close()

            // The original is deleted first so the temp file can be renamed to its path.
            oldDb.delete()
            newDb.renameTo(oldDb)
        } catch (thw: Throwable) {
            println(thw.message)
        }
    }

    override fun addVerificationImage(image: VerificationPhotoModel) {
        val bitmapUri = Uri.parse(image.image)
        bitmapUri?.let {
            // If FileUtils cannot resolve the URI, its string is treated as a file URI and its
            // path used directly.
            val file = try {
                FileUtils.getFileFromUri(context, bitmapUri)
            } catch (ex : Exception){
                File(URI.create(bitmapUri.toString()).path)
            }

            val compressedFile = FileUtils.compress(file, context)
            val cFile = compressedFile.copyImageWithSuffixBeforeExtension("C")

            val imagePath = cFile.path

            // The policy row is inserted before its image row, which stores the path of the "C"
            // copy.
            db.verificationVehiclePoliceDao().insert(image.verificationPoliceModel.toDbModel())
            db.verificationVehicleImageDao().insert(image.toDbModel(imagePath))
        }
        ?: throw UnsupportedOperationException(description = "The image bitmap has not been found")
    }

    override fun getVerificationVehicleImages(police: VerificationVehiclePoliceModel): List<VerificationPhotoModel> {
        return db.verificationVehicleImageDao()
            .getAll(policeRef = police.ref, maxDate = Date().time - 24 * 3600000)
            .map {
                // Runs as a side effect for every returned row, before the row is mapped to its
                // domain model.
                platformDataManager.saveData(it.side, Uri.parse(it.image))
                it.toDomainModel(police)
            }
    }

    override fun updateVerificationVehiclePolice(verificationVehiclePoliceModel: VerificationVehiclePoliceModel) {
        db.verificationVehiclePoliceDao().update(verificationVehiclePoliceModel.toDbModel())
    }

    override fun getVerificationVehiclePoliceByPlate(plate: String): VerificationVehiclePoliceModel? {
        return db.verificationVehiclePoliceDao().getByPlate(plate)?.toDomainModel()
    }

    override fun getVerificationVehiclePolices(): List<VerificationVehiclePoliceModel> {
        return db.verificationVehiclePoliceDao()
            .getAll()
            .map { it.toDomainModel() }
    }

    override fun deleteVerificationPolice(police: VerificationVehiclePoliceModel) {
        db.verificationVehiclePoliceDao().delete(police.toDbModel())
    }

    override fun deleteVerificationImages(police: VerificationVehiclePoliceModel) {
        // Called without maxDate, unlike the read above.
        db.verificationVehicleImageDao().getAll(policeRef = police.ref).forEach {
            db.verificationVehicleImageDao().delete(it)
            // Both the stored path and its "C"-suffixed variant are deleted. Results are only
            // logged, so a failed delete does not stop the loop.
            val res = File(it.image).delete()
            val compressedRes = File(it.image).getImageWithSuffixBeforeExtension("C").delete()
            logger.d("Verification image (${it.image}) ${it.side} deleted : $res")
            logger.d("Verification compress image (${it.image}) ${it.side} deleted : $compressedRes")
        }
    }

}
