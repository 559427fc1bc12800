/*
 * Tests the license parts. AuthPrompt.isExpired is checked against expiry times given as epoch
 * seconds at local midnight, and SecureStrings.anyBlank against sample values.
 * LicenseCheck.verifyAuth is run with no saved code. A helper thread answers its dialog: it polls
 * for a shown JDialog, then types a code and presses OK on the event thread.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;

import java.awt.Window;
import java.time.LocalDate;
import java.time.ZoneId;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import nom.actions.AuthCodes;

import org.junit.jupiter.api.Test;

class LicenseTest {

    /**
     * Gives epoch seconds for the start of local day, the given number of days from today. For
     * example, 1 gives tomorrow at midnight and -3 gives midnight three days ago.
     */
    static long daysAhead(int days) {
        return LocalDate.now().plusDays(days).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    // the days left are saved with the code
    static int daysLeft(AuthCodes codes) {
        // AuthCodes has no getter for daysLeft, so the value is read from Gson's JSON tree of the
        // object.
        return new Gson().toJsonTree(codes).getAsJsonObject().get("daysLeft").getAsInt();
    }

    @Test
    void expiryIsValidFromOneToFortyDaysAhead() {
        AuthCodes codes = new AuthCodes();
        assertFalse(AuthPrompt.isExpired(daysAhead(1), codes));
        assertFalse(AuthPrompt.isExpired(daysAhead(40), codes));
        // isExpired stores the days it counted in the codes, so after the 40-day check daysLeft
        // reads 40. After the -3 check it reads -3.
        assertEquals(40, daysLeft(codes));
        assertTrue(AuthPrompt.isExpired(daysAhead(0), codes));
        assertTrue(AuthPrompt.isExpired(daysAhead(-3), codes));
        assertEquals(-3, daysLeft(codes));
        // The valid window ends at 40 days, so 41 days ahead counts as expired, like today or a
        // past day.
        assertTrue(AuthPrompt.isExpired(daysAhead(41), codes));
    }

    @Test
    void anyBlankFindsNullAndEmptyValues() {
        assertTrue(SecureStrings.anyBlank("a", null));
        assertTrue(SecureStrings.anyBlank(""));
        assertFalse(SecureStrings.anyBlank("a", "b"));
        // With no arguments there is nothing blank, so the result is false.
        assertFalse(SecureStrings.anyBlank());
    }

    @Test
    void withNoSavedCodeTheDialogAsksAndOkKeepsTheTypedCode() {
        new Thread(() -> {
            try {
                Window dialog = null;
                while (dialog == null) {
                    Thread.sleep(100);
                    for (Window window : Window.getWindows()) {
                        if (window instanceof JDialog && window.isShowing()) {
                            dialog = window;
                        }
                    }
                }
                Thread.sleep(300); // the dialog resets its answer once it has been shown
                Window shown = dialog;
                SwingUtilities.invokeLater(() -> {
                    ProgramTest.find(shown, JTextField.class).get(0).setText("QUJD:REVG");
                    ProgramTest.find(shown, JOptionPane.class).get(0).setValue(JOptionPane.OK_OPTION);
                });
            } catch (InterruptedException e) {
                // If interrupted before the dialog is answered, the helper thread just stops.
                return;
            }
        }).start();
        AuthCodes codes = new AuthCodes();

        // Returns only after the helper's OK closes the dialog, and the typed text is then stored
        // in codes.
        LicenseCheck.verifyAuth(codes);

        assertEquals("QUJD:REVG", codes.getAuthCode());
    }
}
