/*
 * Supplies static Swing building blocks for assembling dialogs. There are factories that create a
 * JLabel or JPanel and apply caller-supplied configurers in order, a vertically stacked panel, a
 * centred row with a clickable link label, and a recursive pass that centres components
 * horizontally. Clicking a link label opens its URI in the system browser through openBrowser. A
 * static initializer fills an integer table and then a two-entry string table, decoded with DES,
 * whose entries wrap the caption of every link label.
 */
package unnamed;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.function.Consumer;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class SwingHelper {
    /**
     * Indexes and Swing parameters shared by all methods; the values are traced in initConstants.
     */
    private static int[] constants;
    private static String[] strings;

    static {
        // Must run first, because initStrings sizes its array with constants[3] and decryptDes
        // reads constants[3] and [4].
        initConstants();
        initStrings();
    }

    /**
     * Creates one empty label and passes it to each configurer in array order, so a later consumer
     * overrides a property set by an earlier one. With no arguments the bare label comes back, and
     * a null element makes accept throw NullPointerException.
     */
    @SafeVarargs
    public static JLabel configureLabel(Consumer<JLabel>... configurers) {
        JLabel jLabel = new JLabel();
        int length = configurers.length;
        int index = constants[0];
        while (SwingHelper.isLessThan(index, length)) {
            Consumer<JLabel> consumer = configurers[index];
            consumer.accept(jLabel);
            ++index;
        }
        return jLabel;
    }

    /**
     * Hashes the key text, keeps the first constants[4] = 8 bytes as the DES key and decrypts the
     * Base64-decoded input in mode constants[3] = 2 (Cipher.DECRYPT_MODE). On any exception it
     * prints the trace and returns null.
     */
    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[4]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[3], secretKeySpec);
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

    /**
     * Does nothing when Desktop is unsupported; otherwise asks the default browser to open the
     * URI. An IOException is printed rather than propagated to the click handler that calls this.
     */
    public static void openBrowser(URI uri) {
        if (Desktop.isDesktopSupported()) {
            Desktop desktop = Desktop.getDesktop();
            try {
                desktop.browse(uri);
            }
            catch (IOException ioException) {
                ioException.printStackTrace();
                return;
            }
            // always false
            if (((0x7F ^ 0x50 ^ (0xA8 ^ 0xA7) << " ".length()) << " ".length() & (("   ".length() << (" ".length() << " ".length()) ^ (0xC ^ 0x31)) << " ".length() ^ -" ".length())) != 0) {
                return;
            }
        }
    }

    // Lookup table of integer constants used throughout the class.
    private static void initConstants() {
        // Values by index: 0→0, 1→1, 2→12, 3→2, 4→8. For example, slot 0 is 0x15 & ~0x15 = 0, and
        // slot 2 is 3 << (1 << 1) = 12.
        SwingHelper.constants = new int[5];
        SwingHelper.constants[0] = (0x54 ^ 0x41) & ~(0x34 ^ 0x21);
        SwingHelper.constants[1] = " ".length();
        SwingHelper.constants[2] = "   ".length() << (" ".length() << " ".length());
        SwingHelper.constants[3] = " ".length() << " ".length();
        SwingHelper.constants[4] = " ".length() << "   ".length();
    }

    private static void initStrings() {
        // Two slots (constants[3] = 2): createLinkPanel puts slot 0 before each caption and slot 1
        // after it.
        SwingHelper.strings = new String[constants[3]];
        SwingHelper.strings[constants[0]] = SwingHelper.decryptDes("", "");
        SwingHelper.strings[constants[1]] = SwingHelper.decryptDesHashed("", "");
    }

    /**
     * Same as decryptDes except that the full digest is the key and the algorithm names come from
     * its own literals; errors also print and return null.
     */
    private static String decryptDesHashed(String encoded, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * Walks the panel's direct children. A nested JPanel is descended into but not aligned itself,
     * while any other JComponent gets alignmentX CENTER_ALIGNMENT (0.5), which BoxLayout uses to
     * centre it in a vertical stack. AWT components that are not JComponents stay unchanged.
     */
    public static void setAlignmentRecursive(JPanel jPanel) {
        Component[] components = jPanel.getComponents();
        int length = components.length;
        int index = constants[0];
        while (SwingHelper.isLessThan(index, length)) {
            Component component = components[index];
            if (component instanceof JPanel) {
                SwingHelper.setAlignmentRecursive((JPanel)component);
                if (((0x3E ^ 0x7) & ~(0x12 ^ 0x23) & (" ".length() << (" ".length() << " ".length()) ^ (0xE5 ^ 0xC2))) == "   ".length()) break;
            }
            else if (component instanceof JComponent) {
                ((JComponent)component).setAlignmentX(Component.CENTER_ALIGNMENT);
            }
            ++index;
            if (((0x5D ^ 0x47) & ~(0x4C ^ 0x57) & ((7 ^ 0x18) & ~(0xC4 ^ 0xDD) ^ (0xE5 ^ 0xB4))) > " ".length() << " ".length()) {
                return;
            }
        }
    }

    /**
     * Places text between string slots 0 and 1 as the caption. If link parses as a URI, the label
     * gets it as a tooltip, a hand cursor (constants[2] = 12, Cursor.HAND_CURSOR) and a click
     * listener that calls openBrowser. A malformed link only prints the URISyntaxException,
     * leaving a non-clickable label, and the panel is still returned.
     */
    public static JPanel createLinkPanel(String text, String link) {
        JLabel jLabel = new JLabel(strings[constants[0]] + text + strings[constants[1]]);
        try {
            URI uri = new URI(link);
            jLabel.setToolTipText(uri.toString());
            jLabel.setCursor(Cursor.getPredefinedCursor(constants[2]));
            jLabel.addMouseListener(new MouseAdapter(){

                @Override
                public void mouseClicked(MouseEvent mouseEvent) {
                    super.mouseClicked(mouseEvent);
                    SwingHelper.openBrowser(uri);
                }
            });
        }
        catch (URISyntaxException uriSyntaxException) {
            uriSyntaxException.printStackTrace();
        }
        // FlowLayout alignment 1 is FlowLayout.CENTER, so the label sits centred in its row.
        JPanel jPanel = new JPanel(new FlowLayout(constants[1]));
        jPanel.add(jLabel);
        return jPanel;
    }

    @SafeVarargs
    public static JPanel configurePanel(Consumer<JPanel>... configurers) {
        JPanel jPanel = new JPanel();
        int length = configurers.length;
        int index = constants[0];
        while (SwingHelper.isLessThan(index, length)) {
            Consumer<JPanel> consumer = configurers[index];
            consumer.accept(jPanel);
            ++index;
            // always false
            if (((9 ^ 0x74 ^ (2 ^ 0x27) << " ".length()) & ((0x8C ^ 0x99) << " ".length() ^ (0x67 ^ 0x7A) ^ -" ".length())) < ((0xA6 ^ 0x97 ^ (0xB4 ^ 0xA3) << " ".length()) & ((0x2E ^ 0x21) << "   ".length() ^ (0xDD ^ 0xBA) ^ -" ".length()))) {
                return null;
            }
        }
        return jPanel;
    }

    public static JPanel createVerticalPanel() {
        JPanel jPanel = new JPanel();
        // Axis 1 is BoxLayout.Y_AXIS, which stacks children top to bottom in add order. BoxLayout
        // must be built with the same panel it is installed on, which is why jPanel is passed to
        // its constructor.
        jPanel.setLayout(new BoxLayout(jPanel, constants[1]));
        return jPanel;
    }
}
