/*
 * Contract for a byte-array cipher that is set up from an Android Context; its encrypt and decrypt
 * pass javax.crypto key, parameter, padding and block-size failures to the caller as checked
 * exceptions.
 */
package unnamed;

import android.content.Context;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

public interface CipherEngine
{
    void initialize(Context context);

    byte[] encrypt(byte[] data)
        throws InvalidAlgorithmParameterException,
               InvalidKeyException,
               BadPaddingException,
               IllegalBlockSizeException;

    byte[] decrypt(byte[] encryptedData)
        throws InvalidAlgorithmParameterException,
               InvalidKeyException,
               BadPaddingException,
               IllegalBlockSizeException;
}
