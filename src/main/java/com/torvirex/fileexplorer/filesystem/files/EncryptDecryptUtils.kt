/*
 * Decrypts the app's password-protected files. decryptFile builds a QuestionDialog that asks for
 * the password, and its right button hands the password and the paths to decryptInBackground. That
 * runs decrypt through UtilLib's doBackGround and deletes the partial output on a crypto or I/O
 * failure. In onCompleted it either opens the result with FileUtils.openFile or passes an error
 * string to T.show. decrypt reads the salt and IV header, derives the key with key(), and streams
 * the rest through the cipher into the target.
 */
package com.torvirex.fileexplorer.filesystem.files

import android.content.Context
import androidx.preference.PreferenceManager
import com.torvirex.file.explorer.R
import com.torvirex.fileexplorer.file_operations.filesystem.OpenMode
import com.torvirex.fileexplorer.filesystem.HybridFileParcelable
import com.torvirex.fileexplorer.ui.activities.superclasses.PreferenceActivity
import com.torvirex.fileexplorer.ui.dialogs.QuestionDialog
import com.torvirex.fileexplorer.ui.provider.UtilitiesProvider
import com.torvirex.fileexplorer.ui.views.WarnableTextInputValidator
import mylibsutil.myinterface.IDoBackGround
import mylibsutil.util.T
import mylibsutil.util.UtilLib
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.security.GeneralSecurityException
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

/**
 * The app's encrypted files (.aze): a 16-byte salt, a 16-byte IV, then the content in
 * AES/CBC/PKCS5Padding under a key derived from the password with PBKDF2 (HMAC-SHA256).
 */
object EncryptDecryptUtils {
    /**
     * Stripped from the decrypted name: "notes.txt.aze" becomes "notes.txt", and a name without it
     * is kept whole.
     */
    const val CRYPT_EXTENSION = ".aze"
    /**
     * PBKDF2 round count; any change derives different keys, so files written under another count
     * would no longer decrypt.
     */
    private const val ITERATIONS = 10000

    /**
     * Asks the password in QuestionDialog's decrypt form, decrypts sourceFile into decryptPath
     * under its name without ".aze", then opens the copy; a wrong password is reported.
     */
    @JvmStatic
    fun decryptFile(
        context: Context?, activity: PreferenceActivity, openMode: OpenMode, sourceFile: HybridFileParcelable,
        decryptPath: String?, utilsProvider: UtilitiesProvider, broadcastResult: Boolean
    ) {
        // Declared first so onRightClick can refer to the dialog being built; it is assigned
        // before show(), so a click finds it set.
        var dialog: QuestionDialog? = null
        dialog = QuestionDialog(
            context ?: activity, activity,
            titleDialog = R.string.decrypt_file,
            textButtonRight = R.string.text_button_yes,
            textButtonLeft = R.string.text_button_no,
            onRightClick = {
                val target = File(decryptPath, sourceFile.getName(activity).removeSuffix(CRYPT_EXTENSION))
                decryptInBackground(activity, File(sourceFile.path), target, dialog!!.getDataPasswordDecrypt())
            },
            resourceDecrypt = R.layout.dialog_singleedittext,
            onLeftClick = {}
        )
        // Empty input gets STATE_ERROR with field_empty; any other text gets a default
        // ReturnState.
        dialog.setStatePassDecrypt({ text ->
            if (text.isEmpty()) WarnableTextInputValidator.ReturnState(
                WarnableTextInputValidator.ReturnState.STATE_ERROR, R.string.field_empty
            ) else WarnableTextInputValidator.ReturnState()
        }, "", activity.getString(R.string.enter_password))
        dialog.show()
    }

    private fun decryptInBackground(activity: PreferenceActivity, source: File, target: File, password: String) {
        // Carries the outcome from onDoBackGround to onCompleted.
        var ok = false
        UtilLib.getInstance().doBackGround(object : IDoBackGround {
            override fun onDoBackGround(isCancelled: Boolean) {
                ok = try {
                    decrypt(source, target, password)
                    true
                } catch (e: GeneralSecurityException) {
                    // Removes the partly written output, so no half-decrypted file stays under the
                    // plain name.
                    target.delete()
                    false
                } catch (e: java.io.IOException) {
                    target.delete()
                    false
                }
            }

            override fun onCompleted() {
                if (ok) {
                    // Success opens the decrypted copy, not the .aze source.
                    FileUtils.openFile(target, activity, PreferenceManager.getDefaultSharedPreferences(activity))
                } else {
                    T.show(R.string.txt_show_error)
                }
            }
        })
    }

    /** Throws GeneralSecurityException (or an IOException wrapping one) for a wrong password. */
    @JvmStatic
    fun decrypt(source: File, target: File, password: String) {
        FileInputStream(source).use { input ->
            val salt = ByteArray(16)
            val iv = ByteArray(16)
            // A file under 32 bytes fails here: with 20 bytes, the salt takes 16 and the IV read
            // gets only 4.
            if (input.read(salt) != 16 || input.read(iv) != 16) throw GeneralSecurityException("too short")
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            // The key comes from the password and the stored salt; the IV is the stored one.
            cipher.init(Cipher.DECRYPT_MODE, key(password, salt), IvParameterSpec(iv))
            target.parentFile?.mkdirs()
            // The header bytes are already consumed, so the cipher sees only the ciphertext; both
            // use blocks close their streams.
            FileOutputStream(target).use { out -> CipherInputStream(input, cipher).use { it.copyTo(out) } }
        }
    }

    private fun key(password: String, salt: ByteArray): SecretKeySpec {
        // 256 bits gives a 32-byte AES key from ITERATIONS rounds over the password and the
        // 16-byte salt.
        val spec = PBEKeySpec(password.toCharArray(), salt, ITERATIONS, 256)
        val bytes = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).encoded
        return SecretKeySpec(bytes, "AES")
    }
}
