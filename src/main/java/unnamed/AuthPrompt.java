/*
 * Shows a modal Swing prompt that collects an authorization code, and separately works out how
 * many days remain until a given epoch-second timestamp, passing both results to an AuthCodes
 * object. A static initializer first fills an integer table and then a string table produced by
 * three decoding routines. Every label, link, title and the public message are read from that
 * string table by index. showAuthDialog builds its panel with SwingHelper, stores the typed text
 * on OK and ends the process on any other choice. isExpired records the day difference and reports
 * whether it falls outside a one-to-forty-day window.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import nom.actions.AuthCodes;

public class AuthPrompt {
    /**
     * Holds string slot 6 once the class is loaded; being public and non-final, any class can read
     * or overwrite it.
     */
    public static String message;
    /**
     * Shared index and parameter table; the string table is sized and indexed through it, so it
     * must be filled first.
     */
    private static int[] constants;
    private static String[] strings;

    static {
        // Must run before initStrings, which sizes its array with constants[10] (7), while the
        // decoders read constants[2], [4] and [11].
        initConstants();
        initStrings();
        // constants[9] is 6, the last slot written by initStrings.
        message = strings[constants[9]];
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    /**
     * Hashes the key text as UTF-8 and keeps the first constants[11] = 8 bytes, the key length DES
     * needs. It then Base64-decodes the input and decrypts it in mode constants[4] = 2
     * (Cipher.DECRYPT_MODE). Any exception prints its trace and yields null, so a string slot
     * filled from here can be null.
     */
    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[11]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[4], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static boolean isLessThan(int left, int right) {
        return left < right;
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    // Lookup table of integer constants used throughout the class.
    private static void initConstants() {
        // Resulting values by index: 0→40, 1→1, 2→0, 3→10, 4→2, 5→3, 6→4, 7→5, 8→-1, 9→6, 10→7,
        // 11→8. For example, slot 3 is ((0x31 << 1) ^ 0x67) << 1 = (98 ^ 103) << 1 = 5 << 1 = 10.
        AuthPrompt.constants = new int[12];
        AuthPrompt.constants[0] = (0x12 ^ 0x17) << "   ".length();
        AuthPrompt.constants[1] = " ".length();
        AuthPrompt.constants[2] = (0xA7 ^ 0xAE) & ~(0x8 ^ 0x3);
        AuthPrompt.constants[3] = ((0x15 ^ 0x24) << " ".length() ^ (0xE ^ 0x69)) << " ".length();
        AuthPrompt.constants[4] = " ".length() << " ".length();
        AuthPrompt.constants[5] = "   ".length();
        AuthPrompt.constants[6] = " ".length() << (" ".length() << " ".length());
        AuthPrompt.constants[7] = 44 + 91 - 132 + 128 ^ (0xE1 ^ 0xA2) << " ".length();
        AuthPrompt.constants[8] = -" ".length();
        AuthPrompt.constants[9] = "   ".length() << " ".length();
        AuthPrompt.constants[10] = 73 + 1 - -104 + 15 ^ (0x7D ^ 0x1E) << " ".length();
        AuthPrompt.constants[11] = " ".length() << "   ".length();
    }

    /**
     * Follows the same decrypt path as decryptDes, but passes the whole digest as key bytes
     * instead of the first eight. The algorithm names come from the literals given to
     * SecretKeySpec and Cipher.getInstance. Failures also print and return null.
     */
    private static String decryptDesHashed(String encoded, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[4], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * Builds a 10-column field (constants[3]) beside the label in slot 0, then stacks that row
     * above two link rows (text/link pairs from slots 1–2 and 3–4). It centres all children and
     * shows an OK/Cancel (2), plain-message (-1) dialog titled with slot 5.
     */
    public static void showAuthDialog(AuthCodes authCodes) {
        JTextField jTextField = new JTextField(constants[3]);
        JPanel inputRow = new JPanel();
        inputRow.add(new JLabel(strings[constants[2]]));
        "".length();
        inputRow.add(jTextField);
        "".length();
        JPanel dialogPanel = SwingHelper.createVerticalPanel();
        dialogPanel.add(inputRow);
        "".length();
        dialogPanel.add(SwingHelper.createLinkPanel(strings[constants[1]], strings[constants[4]]));
        "".length();
        dialogPanel.add(SwingHelper.createLinkPanel(strings[constants[5]], strings[constants[6]]));
        "".length();
        SwingHelper.setAlignmentRecursive(dialogPanel);
        int result = JOptionPane.showConfirmDialog(null, dialogPanel, strings[constants[7]], constants[4], constants[8]);
        // showConfirmDialog returns 0 (OK_OPTION) only for OK; Cancel and closing the window both
        // reach System.exit with status 0.
        if (AuthPrompt.isZero(result)) {
            // The text goes to AuthCodes as typed, empty string included; nothing is trimmed or
            // checked here.
            authCodes.setAuthCode(jTextField.getText());
            "".length();
            if (null != null) {
                return;
            }
        } else {
            System.exit(constants[2]);
        }
    }

    private static void initStrings() {
        // Seven slots (constants[10]); indexes 0 to 6 are each written once below, and slot 6
        // later becomes message.
        AuthPrompt.strings = new String[constants[10]];
        AuthPrompt.strings[constants[2]] = AuthPrompt.decryptDesHashed("", "");
        AuthPrompt.strings[constants[1]] = AuthPrompt.decryptDes("", "");
        AuthPrompt.strings[constants[4]] = AuthPrompt.decodeXor("", "");
        AuthPrompt.strings[constants[5]] = AuthPrompt.decryptDesHashed("", "");
        AuthPrompt.strings[constants[6]] = AuthPrompt.decodeXor("", "");
        AuthPrompt.strings[constants[7]] = AuthPrompt.decodeXor("", "");
        AuthPrompt.strings[constants[9]] = AuthPrompt.decryptDesHashed("", "");
    }

    /**
     * Base64-decodes the input as UTF-8 text, then XORs each character with the key character at
     * the same position modulo the key length. For example, a two-character key over three
     * characters uses key characters 0, 1, 0.
     */
    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[2];
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int index = constants[2];
        while (AuthPrompt.isLessThan(index, length)) {
            char c = chars[index];
            stringBuilder.append((char)(c ^ keyChars[keyIndex++ % keyChars.length]));
            "".length();
            ++index;
            "".length();
            if (" ".length() != " ".length()) {
                return null;
            }
        }
        return String.valueOf(stringBuilder);
    }

    private static boolean isGreaterThan(int left, int right) {
        return left > right;
    }

    /**
     * Converts epochSeconds to a date in the system default zone and counts whole days from today,
     * storing the count through setDaysLeft. For a date 10 days ahead it returns false. It returns
     * true for today or earlier (0 or negative) and for more than constants[0] = 40 days ahead,
     * e.g. 41.
     */
    public static boolean isExpired(long epochSeconds, AuthCodes authCodes) {
        int result;
        LocalDate localDate = Instant.ofEpochSecond(epochSeconds).atZone(ZoneId.systemDefault()).toLocalDate();
        // Date-only difference, so the time of day is ignored; the long count is narrowed to int.
        int daysLeft = (int)ChronoUnit.DAYS.between(LocalDate.now(), localDate);
        authCodes.setDaysLeft(daysLeft);
        if (AuthPrompt.isPositive(daysLeft) && !AuthPrompt.isGreaterThan(daysLeft, constants[0])) {
            result = constants[2];
        } else {
            result = constants[1];
            "".length();
            if (null != null) {
                return ((0x70 ^ 0x4F) & ~(0x39 ^ 6) & 1) != 0;
            }
        }
        // result is 0 or 1, and only its low bit decides: 0 gives false, 1 gives true.
        return (result & 1) != 0;
    }
}
