/*
 * Signs strings with an RSA private key using SHA256withRSA and returns the signature as Base64
 * text. The key is built from a decimal modulus and private exponent, and only those two strings
 * are parcelled. The key object and the encoder are transient and rebuilt by initialize() in the
 * constructor, so a copy read from a Parcel recreates them. The encoder is chosen once: Android's
 * Base64 when the Android Activity class loads, otherwise java.util.Base64.
 */
package com.lanravia.coffin.model.security;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.RSAPrivateKeySpec;

public class RsaSigner implements Signer
{
    private String modulus;
    private String exponent;
    private transient PrivateKey privateKey;
    private transient Base64Encoder encoder;

    /**
     * Parses the key at once, so bad input fails here with a RuntimeException rather than on the
     * first sign call.
     */
    public RsaSigner(String modulus, String exponent)
    {
        this.modulus = modulus;
        this.exponent = exponent;
        this.initialize();
    }

    private void initialize()
    {
        this.privateKey = loadPrivateKey();
        chooseEncoder();
    }

    private void chooseEncoder()
    {
        if (isAndroidBase64Available())
        {
            encoder = new AndroidBase64Encoder();
        }
        else
        {
            encoder = new JavaBase64Encoder();
        }
    }

    /**
     * On a plain JVM the lookup throws ClassNotFoundException, which makes this return false.
     */
    private boolean isAndroidBase64Available()
    {
        try
        {
            //noinspection ConstantConditions
            Class.forName("android.app.Activity");

            return true;
        }
        catch (Exception ex)
        {
            return false;
        }
    }

    private RSAPrivateKey loadPrivateKey()
    {
        try
        {
            // BigInteger parses base ten after trimming, so " 3233 " becomes 3233, but hex digits
            // or letters throw and end in the message below.
            BigInteger modulusBi = new BigInteger(modulus.trim());
            BigInteger exponentBi = new BigInteger(exponent.trim());
            RSAPrivateKeySpec privateKeySpec = new RSAPrivateKeySpec(modulusBi, exponentBi);
            KeyFactory kf = KeyFactory.getInstance("RSA");

            return (RSAPrivateKey) kf.generatePrivate(privateKeySpec);
        }
        catch (Exception ex)
        {
            String message = "Could not parse secret keys. Secret key items should contain numeric characters only.";
            throw new RuntimeException(message, ex);
        }
    }

    @Override
    public String sign(String... data)
    {
        try
        {
            java.security.Signature signature = java.security.Signature.getInstance("SHA256withRSA");
            signature.initSign(privateKey);

            for (String value : data)
            {
                // Null items are skipped, and the rest are fed into one digest with no separator,
                // so ("ab","c") and ("a","bc") give the same signature.
                if (value != null)
                {
                    signature.update(value.getBytes("UTF-8"));
                }
            }

            byte[] signedBytes = signature.sign();

            return encoder.encode(signedBytes);
        }
        catch (Exception ex)
        {
            // Wraps every checked failure, such as an invalid key, as unchecked, because
            // Signer.sign declares no exceptions.
            throw new RuntimeException(ex);
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(modulus);
        dest.writeString(exponent);
    }

    private RsaSigner(final Parcel in)
    {
        // Arguments are evaluated left to right, so the first string read is the modulus, matching
        // the write order in writeToParcel.
        this(in.readString(), in.readString());
    }

    public static final Parcelable.Creator<RsaSigner> CREATOR = new Parcelable.Creator<RsaSigner>()
    {
        @Override
        public RsaSigner createFromParcel(Parcel in)
        {
            return new RsaSigner(in);
        }

        @Override
        public RsaSigner[] newArray(int size)
        {
            return new RsaSigner[size];
        }
    };

    interface Base64Encoder
    {
        String encode(byte[] data) throws UnsupportedEncodingException;
    }

    public static class JavaBase64Encoder implements Base64Encoder
    {
        @Override
        public String encode(byte[] data) throws UnsupportedEncodingException
        {
            return new String(java.util.Base64.getEncoder().encode(data), "UTF-8");
        }
    }

    private static class AndroidBase64Encoder implements Base64Encoder
    {
        @Override
        public String encode(byte[] data) throws UnsupportedEncodingException
        {
            // NO_WRAP keeps the output on one line, like java.util.Base64's basic encoder, so both
            // paths give the same text.
            return new String(Base64.encode(data, Base64.NO_WRAP), "UTF-8");
        }
    }
}
