/*
 * Builds a Swing panel that edits break settings held by a ConfigProvider: option checkboxes, four
 * spinners that bound a break's start and end, an add button and a list of existing breaks. A
 * static initializer fills an integer table and a string table before any instance exists, and
 * every field and method reads its labels, indexes and constants from them. rebuild() clears and
 * repopulates the panel. The add button draws a random start and end inside the spinner bounds,
 * appends a BreakTimer to the shared break list and rebuilds so the list view shows it.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.concurrent.ThreadLocalRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SpinnerNumberModel;

import nom.actions.BreakTimer;

public class BreakSchedulePanel extends JPanel {

    /**
     * The spinners are created once per instance, so their values survive each rebuild; their
     * change callbacks do nothing, and the values are read only when the add button is pressed.
     */
    public SpinnerPanel minStartSpinner = new SpinnerPanel(strings[ints[0]], new SpinnerNumberModel(ints[1], ints[2], ints[3], ints[4]), v -> {
    });
    public SpinnerPanel maxStartSpinner = new SpinnerPanel(strings[ints[2]], new SpinnerNumberModel(ints[5], ints[2], ints[3], ints[4]), v -> {
    });
    public SpinnerPanel minEndSpinner = new SpinnerPanel(strings[ints[6]], new SpinnerNumberModel(ints[4], ints[2], ints[3], ints[4]), v -> {
    });
    public SpinnerPanel maxEndSpinner = new SpinnerPanel(strings[ints[7]], new SpinnerNumberModel(ints[8], ints[2], ints[3], ints[4]), v -> {
    });
    /**
     * Every callback reads this field when its event fires, not when it was built, so replacing it
     * sends later edits to the new provider.
     */
    public ConfigProvider configProvider;
    private static int[] ints;
    private static String[] strings;

    static {
        // The integer table must exist first, because the string table takes its size and every
        // slot index from it.
        initInts();
        initStrings();
    }

    /**
     * The provider is stored before rebuild() because rebuild() reads it at once.
     */
    public BreakSchedulePanel(ConfigProvider cfg) {
        this.configProvider = cfg;
        rebuild();
    }

    public void rebuild() {
        setLayout(new BoxLayout(this, ints[2]));

        // Clearing first lets rebuild() run again without stacking duplicate components; the
        // reused spinner panels are simply added back.
        removeAll();

        // === Login / Logout checkboxes ===
        add(new CheckBoxOption(strings[ints[9]], ints[0] != 0, v -> configProvider.getBreakSettings().setLoginMode(v)).getPanel());
        // These two boxes take their initial state from a table constant rather than from stored
        // settings, while toggling writes through to the break settings.
        add(new CheckBoxOption(strings[ints[10]], ints[0] != 0, v -> configProvider.getBreakSettings().setLogoutMode(v)).getPanel());
        // Groups the two session checkboxes in one sub-panel; each shows the current session value
        // and writes changes back.
        add(SwingHelper.configurePanel(panel -> {
            panel.add(new CheckBoxOption(strings[ints[14]], configProvider.getSessionSettings().isLoginBeforeStart(), v -> configProvider.getSessionSettings().setLoginBeforeStart(v)).getPanel());
            panel.add(new CheckBoxOption(strings[ints[15]], configProvider.getSessionSettings().isLogoutAfterFinish(), v -> configProvider.getSessionSettings().setLogoutAfterFinish(v)).getPanel());
        }));
        add(new CheckBoxOption(strings[ints[11]], configProvider.getSessionSettings().isLoopBreaks(), v -> configProvider.getSessionSettings().setLoopBreaks(v)).getPanel());

        // === Add Break button ===
        JButton addButton = new JButton(strings[ints[12]]);

        // The view is built over the live break list from settings, not over a separate list.
        BreakListView<BreakTimer> breakList = new BreakListView<>(configProvider.getBreakSettings().getBreaks());

        // Removing an entry in the view deletes that same object from the settings list.
        breakList.setOnRemove(removed ->
                configProvider.getBreakSettings().getBreaks().remove(removed)
        );

        addButton.addActionListener(e -> {
            // spinner values are minutes, converted to milliseconds
            int minStart = minStartSpinner.getValue() * ints[5] * ints[13];
            int maxStart = maxStartSpinner.getValue() * ints[5] * ints[13];
            int minEnd = minEndSpinner.getValue() * ints[5] * ints[13];
            int maxEnd = maxEndSpinner.getValue() * ints[5] * ints[13];

            // A break is added only when each maximum is at least its minimum; otherwise the click
            // does nothing, for example with a start minimum of 5 and a start maximum of 3.
            if (isAtLeast(maxStart, minStart) && !isLess(maxEnd, minEnd)) {
                // ThreadLocalRandom.nextLong(a, b) excludes b and throws when a equals b, so equal
                // bounds use the bound itself; otherwise the start lies in [minStart, maxStart).
                long start = minStart == maxStart ? minStart : ThreadLocalRandom.current().nextLong(minStart, maxStart);
                long end = minEnd == maxEnd ? minEnd : ThreadLocalRandom.current().nextLong(minEnd, maxEnd);
                configProvider.getBreakSettings().getBreaks().add(new BreakTimer(start, end));
                // Rebuilding recreates the list view so that the new break appears.
                rebuild();
            }
        });

        // Start bounds share one row and end bounds another, each as a min and max pair.
        add(SwingHelper.configurePanel(panel -> {
            panel.add(minStartSpinner.getPanel());
            panel.add(maxStartSpinner.getPanel());
        }));
        add(SwingHelper.configurePanel(panel -> {
            panel.add(minEndSpinner.getPanel());
            panel.add(maxEndSpinner.getPanel());
        }));
        add(addButton);
        add(breakList.getPanel());

        // Alignment is applied after all children are added so that it reaches them; revalidate
        // and repaint refresh the layout of a panel that may already be on screen.
        SwingHelper.setAlignmentRecursive(this);
        revalidate();
        repaint();
    }

    // Base64-decodes, then XORs with the repeating key
    private static String xorDecode(String str, String key) {
        // The Base64 bytes are turned into UTF-8 text first, so the XOR runs on chars, not on raw
        // bytes.
        str = new String(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyChar = key.toCharArray();
        int c = ints[0];
        char[] array = str.toCharArray();
        for (char b : array) {
            sb.append((char) (b ^ keyChar[c++ % keyChar.length]));
        }

        return sb.toString();
    }

    /**
     * Hashes the key and uses the digest as key material; on any failure it prints the stack trace
     * and returns null, so that label slot holds null.
     */
    private static String decryptCipher(String str, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(ints[6], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Fills the table of constants used as indexes, sizes, spinner bounds and the
     * minute-to-millisecond factors.
     */
    private static void initInts() {
        ints = new int[16];
        ints[0] = (((0xb8 ^ 0xbf) << " ".length()) & ~((0xb5 ^ 0xb2) << " ".length()));
        ints[1] = (0xb7 ^ 0xb2) << "   ".length();
        ints[2] = " ".length();
        ints[3] = (180 + 166 - 235 + 74 ^ (9 ^ 0x2c) << (" ".length() << " ".length())) << "   ".length();
        ints[4] = (0xbc ^ 0xb9) << " ".length();
        ints[5] = (0x42 ^ 0x4d) << (" ".length() << " ".length());
        ints[6] = " ".length() << " ".length();
        ints[7] = "   ".length();
        ints[8] = (0xc ^ 3) << " ".length();
        ints[9] = " ".length() << (" ".length() << " ".length());
        ints[10] = (((0xa3 ^ 0xb4) << "   ".length()) ^ 129 + 176 - 231 + 115);
        ints[11] = "   ".length() << " ".length();
        ints[12] = (0x4a ^ 0x4d);
        ints[13] = (0x2d ^ 0x50) << "   ".length();
        ints[14] = " ".length() << "   ".length();
        ints[15] = (0x50 ^ 0x59);
    }

    private static boolean isLess(int i, int j) {
        return i < j;
    }

    /**
     * Works like decryptCipher, except that the digest is cut to a table-given length for a DES
     * key.
     */
    private static String decryptDes(String str, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), ints[14]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(ints[6], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void initStrings() {
        // Slots without an assignment below stay null.
        strings = new String[ints[4]];
        strings[ints[0]] = xorDecode("", "");
        strings[ints[2]] = decryptCipher("", "");
        strings[ints[6]] = decryptCipher("", "");
        strings[ints[7]] = decryptCipher("", "");
        strings[ints[9]] = xorDecode("", "");
        strings[ints[10]] = decryptCipher("", "");
        strings[ints[11]] = decryptDes("", "");
        strings[ints[12]] = xorDecode("", "");
        strings[ints[14]] = decryptCipher("", "");
        strings[ints[15]] = xorDecode("", "");
    }

    private static boolean isAtLeast(int i, int j) {
        return i >= j;
    }
}
