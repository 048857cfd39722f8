/*
 * Encrypts a byte array with RSA using a public key read from a PKCS#12 keystore in the app's
 * assets, and returns the ciphertext as Base64 text. The keystore is read again on every call to
 * encrypt and the key is kept in a field. Errors while reading the keystore are only printed, and
 * the cipher is then set up with whatever key the field already holds.
 */
package ir.dorrora.mobilepayment.binder.crypto;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Base64;

import ir.dorrora.mobilepayment.binder.format.CardUtils;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.interfaces.RSAPublicKey;
import java.util.Enumeration;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

class RsaEncryptor {

    private byte[] encryptedData;
    private Cipher cipher;
    /**
     * Holds the key from the most recent keystore read and keeps it between calls on the same
     * instance.
     */
    private RSAPublicKey publicKey;

    /**
     * Encrypts input data.
     *
     * @param context: calling context
     * @param data     data to encrypt
     * @return encrypted data (Base64)
     * @throws NoSuchAlgorithmException
     * @throws NoSuchPaddingException
     * @throws BadPaddingException
     * @throws IllegalBlockSizeException
     * @throws InvalidKeyException
     */
    public String encrypt(Context context, byte[] data) throws
            InvalidKeyException,
            NoSuchAlgorithmException,
            BadPaddingException,
            IllegalBlockSizeException,
            NoSuchPaddingException {

        AssetManager am = context.getResources().getAssets();
        InputStream fs = null;
        String keyFile = CardUtils.getKeyFileName();
        try {
            fs = am.open(keyFile);
            KeyStore keyStore = KeyStore.getInstance("pkcs12");
            keyStore.load(fs, "KEYSTORE_PASSWORD".toCharArray());
            Enumeration<String> aliases = keyStore.aliases();
            // the public key of the last alias in the keystore is used
            while (aliases.hasMoreElements()) {
                // Each alias needs a certificate with an RSA key, because a different key type
                // throws ClassCastException, which the catch below does not handle.
                this.publicKey = (RSAPublicKey) keyStore.getCertificate(aliases.nextElement()).getPublicKey();
            }
        } catch (IOException | KeyStoreException | CertificateException e) {
            e.printStackTrace();
        } finally {
            if (fs != null) {
                try {
                    fs.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // PKCS#1 v1.5 padding limits the input to the key length in bytes minus 11, e.g. 256 - 11
        // = 245 bytes for a 2048-bit key, and doFinal throws on longer data.
        cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, this.publicKey);
        encryptedData = cipher.doFinal(data);

        // Base64.DEFAULT wraps the output into lines and ends it with a newline.
        return Base64.encodeToString(encryptedData, Base64.DEFAULT);
    }
}
