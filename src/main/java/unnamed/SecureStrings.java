/*
 * Holds one decrypted string as a public prefix and a label that joins it to AuthPrompt.message,
 * both fixed once at class initialization in the order initInts, initStrings, then prefix and
 * label. Because the label is joined once, later changes to AuthPrompt.message do not reach
 * fullLabel. It also offers anyBlank to check argument lists for null or empty strings.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class SecureStrings {
    private static int[] ints;
    private static String[] strings;

    public static String prefix;
    public static String fullLabel;

    static {
        initInts();
        initStrings();
        prefix = strings[ints[0]];
        // Java string concatenation turns a null prefix into the text "null" here.
        fullLabel = prefix + AuthPrompt.message; // builds dynamic label
    }

    private static void initInts() {
        ints = new int[3];
        ints[0] = ((0xaf ^ 0xbe ^ (0x6f ^ 0x72) << " ".length()) & ((0x4f ^ 0x52) << (" ".length() << " ".length()) ^ (0x70 ^ 0x2f) ^ -" ".length()));
        ints[1] = (" ".length());
        ints[2] = (" ".length() << " ".length());
    }

    private static String decryptBlowfish(String encryptedStr, String key) {

        try {
            MessageDigest sha1 = MessageDigest.getInstance("");
            // The key bytes are the digest of the key string; failures print a stack trace and
            // yield null.
            SecretKeySpec secretKeySpec = new SecretKeySpec(sha1.digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(ints[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedStr.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void initStrings() {
        strings = new String[ints[1]];
        strings[ints[0]] = decryptBlowfish("", "");
    }

    /**
     * Scans from a table index and returns the ints[1] flag at the first null or empty element,
     * else the ints[0] flag; a null array throws NullPointerException when its length is read.
     */
    public static boolean anyBlank(String... values) {
        String[] stringArray = values;
        int n = stringArray.length;
        for (int i = ints[0]; isLess(i, n); i++) {
            String v = stringArray[i];
            if (!isNonNull(v) || isNonZero(v.isEmpty() ? 1 : 0)) {
                return ints[1] != 0;
            }

        }
        return ints[0] != 0;
    }

    private static boolean isNonNull(Object o) {
        return o != null;
    }

    private static boolean isNonZero(int c) {
        return c != 0;
    }

    private static boolean isLess(int n, int limit) {
        return n < limit;
    }
}
