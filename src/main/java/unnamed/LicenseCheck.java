/*
 * Validates a signed auth code at startup and can end the program when validation fails. The
 * static block decodes a table of strings and builds the public key text before any method runs.
 * verifyAuth checks an RSA-style signature over code1 against code2, reads a timestamp from the
 * decoded code1, and sets the shared fields status and errorMessage. On failure it retries with a
 * fallback auth code a bounded number of times. checkAndExit must be called after verifyAuth,
 * because errorMessage is assigned only there.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.swing.JOptionPane;

import nom.actions.AuthCodes;

public class LicenseCheck {
    public static String publicKey;
    private static int[] intConstants;
    
    public static String keyPrefix;
    public static String errorMessage;
    /**
     * Counts fallback retries. It is static and never reset, so the limit applies across all
     * verifyAuth calls in one run, not per call.
     */
    public static int retryCount;
    public static String status;
    private static String[] strings;

    static {
        initConstants();
        initStrings();
        keyPrefix = strings[14];
        publicKey = keyPrefix + SecureStrings.fullLabel;
        retryCount = intConstants[1];
    }

    /**
     * A non-empty errorMessage shows a confirm dialog with option type -1, which is
     * JOptionPane.DEFAULT_OPTION, then exits with status intConstants[1]. An empty message returns
     * without doing anything.
     */
    public static void checkAndExit() {
        if (isFalse(errorMessage.isEmpty() ? 1 : 0)) {
            JOptionPane.showConfirmDialog(null, strings[11], strings[12], 
                intConstants[13]);
            System.exit(intConstants[1]);
        }
    }

    /**
     * Base64-decodes the input as UTF-8 text, then XORs each character with the key characters in
     * a cycle, starting at index intConstants[1] modulo the key length. An empty key throws
     * ArithmeticException from the modulo unless the decoded text is also empty.
     */
    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), 
            StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intConstants[1];
        
        for(char c : encoded.toCharArray()) {
            sb.append((char)(c ^ keyChars[keyIndex++ % keyChars.length]));
        }
        
        return sb.toString();
    }

    private static boolean lessThan(int a, int b) {
        return a < b;
    }

    /**
     * Callers turn booleans into 1 or 0 before calling, so any non-zero value means true.
     */
    private static boolean isTrue(int value) {
        return value != 0;
    }

    private static boolean isFalse(int value) {
        return value == 0;
    }

    private static boolean lessOrEqual(int a, int b) {
        return a <= b;
    }

    public static void verifyAuth(AuthCodes authCodes) {
        // A blank auth code opens the prompt first, so the user can supply codes before
        // verification reads them.
        if (isTrue(SecureStrings.anyBlank(authCodes.getAuthCode()) ? 1 : 0)) {
            AuthPrompt.showAuthDialog(authCodes);
        }

        // Both fields are reset on every call, including recursive retries, so only the outcome of
        // the last attempt remains.
        status = strings[1];
        errorMessage = strings[0];

        try {
            KeyFactory keyFactory = KeyFactory.getInstance(strings[2]);
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(
                Base64.getDecoder().decode(publicKey.replaceAll(strings[3], strings[4])));
            PublicKey key = keyFactory.generatePublic(keySpec);
            Signature signature = Signature.getInstance(strings[5]);
            signature.initVerify(key);
            signature.update(authCodes.getCode1().getBytes());

            if (isTrue(signature.verify(Base64.getDecoder().decode(authCodes.getCode2())) ? 1 : 0)) {
                // The first ten characters of the decoded code hold the timestamp
                long timestamp = Long.parseLong(new String(
                    Base64.getDecoder().decode(authCodes.getCode1()))
                    .substring(intConstants[1], intConstants[6]));

                // An expired timestamp sets an error; only an unexpired, correctly signed code
                // sets the success status.
                if (isTrue(AuthPrompt.isExpired(timestamp, authCodes) ? 1 : 0)) {
                    errorMessage = strings[7];
                } else {
                    status = strings[8];
                }
            } else {
                errorMessage = strings[9];
            }

        } catch (Exception e) {
            // Any failure lands here and sets this generic message, including a bad key, bad
            // Base64, a short decoded code that makes substring fail, or a non-numeric timestamp
            // that makes parseLong fail.
            errorMessage = strings[10];
        }

        // On failure, retry with the fallback auth code a limited number of times
        if (isFalse(errorMessage.isEmpty() ? 1 : 0) && lessOrEqual(retryCount, intConstants[0])) {
            ++retryCount;
            authCodes.setAuthCode(strings[6]);
            // The retry runs only while retryCount is at most intConstants[0], which is 1, so the
            // recursion depth stays bounded.
            verifyAuth(authCodes);
        }
    }

    private static void initStrings() {
        strings = new String[15];
        strings[1] = xorDecode(
            "",
            ""
        );

        strings[0] = decryptAesCbcPkcs5(
            "",
            ""
        );

        strings[2] = xorDecode(
            "",
            ""
        );

        strings[3] = decryptAesCbcPkcs5(
            "",
            ""
        );

        strings[4] = decryptAesCbcPkcs5(
            "",
            ""
        );

        strings[5] = decryptAesCbcPkcs5("",
            "");

        strings[7] = xorDecode(
            "", 
            ""
        );

        strings[8] = xorDecode(
            "",
            ""
        );

        strings[9] = xorDecode(
            "",
            ""
        );

        strings[10] = xorDecode(
            "",
            ""
        );

        strings[6] = decryptDesPkcs5(
            "", 
            ""
        );

        strings[11] = xorDecode(
            "",
            ""
        );
        
        strings[12] = decryptDesPkcs5("", 
            "");

        strings[14] = decryptAesCbcPkcs5("",
            "");

    }

    /**
     * Hashes the key text and uses the digest as the key bytes. The mode intConstants[2] is 1 << 1
     * = 2, which is Cipher.DECRYPT_MODE. Any exception is printed and null is returned, so a
     * strings entry built this way can be null.
     */
    private static String decryptAesCbcPkcs5(String encrypted, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(
                MessageDigest.getInstance("").digest(
                    key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[2], keySpec);
            return new String(cipher.doFinal(
                Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), 
                StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDesPkcs5(String encrypted, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(
                Arrays.copyOf(MessageDigest.getInstance("").digest(
                    key.getBytes(StandardCharsets.UTF_8)), intConstants[9]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[2], keySpec);
            return new String(cipher.doFinal(
                Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), 
                StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initConstants() {
        intConstants = new int[16];
        intConstants[0] = " ".length();
        intConstants[1] = ((0xc8 ^ 0xc1) << "   ".length() ^ (0xc5 ^ 0xb6)) 
            & (5 ^ 0x3e ^ (0x45 ^ 4) & ~(0xe8 ^ 0xa9) ^ -" ".length());
        intConstants[2] = " ".length() << " ".length();
        intConstants[3] = "   ".length();
        intConstants[4] = " ".length() << (" ".length() << " ".length());
        intConstants[5] = 0x33 ^ 0x36;
        intConstants[6] = (0x99 ^ 0x9c) << " ".length();
        intConstants[7] = "   ".length() << " ".length();
        intConstants[8] = 150 + 167 - 185 + 39 ^ (0x84 ^ 0xaf) << (" ".length() << " ".length());
        intConstants[9] = " ".length() << "   ".length();
        intConstants[10] = 5 ^ 0x2e ^ (0x81 ^ 0x90) << " ".length();
        intConstants[11] = 0xb ^ 0x28 ^ (0xc0 ^ 0xc5) << "   ".length();
        intConstants[12] = "   ".length() << (" ".length() << " ".length());
        intConstants[13] = -" ".length();
        intConstants[14] = 0xb ^ 6;
        intConstants[15] = (0xf2 ^ 0xb7 ^ (0x23 ^ 2) << " ".length()) << " ".length();
    }
}
