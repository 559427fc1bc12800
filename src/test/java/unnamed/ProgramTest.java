/*
 * Drives the whole program in this JVM. Each test writes a settings file with a code, calls
 * Main.main, finds the visible frame's BreakSchedulePanel and works its check boxes, spinners, Add
 * button and list. The code is saved so startup has one, since LicenseTest shows the dialog asks
 * when none is saved. closeWindows disposes every frame and deletes the file after each test.
 * Closing runs in a child JVM because it ends the process.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import nom.actions.BreakTimer;
import nom.actions.Constants;
import nom.actions.Settings;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// starts the program as Main does, with a saved code, and works its window
class ProgramTest {

    /**
     * Sets only the code; every other value stays at its default.
     */
    static Settings withCode() {
        Settings settings = new Settings();
        settings.getAuthCodes().setAuthCode("QUJD:REVG");
        return settings;
    }

    /**
     * Saves two breaks: at 40 minutes for 10, and at 50 minutes for 15. Login before start and
     * loop breaks are on, and logout after finish stays off.
     */
    static Settings savedSettings() {
        Settings settings = withCode();
        settings.getSessionSettings().setLoginBeforeStart(true);
        settings.getSessionSettings().setLoopBreaks(true);
        settings.getBreakSettings().getBreaks().add(new BreakTimer(2_400_000, 600_000));
        settings.getBreakSettings().getBreaks().add(new BreakTimer(3_000_000, 900_000));
        return settings;
    }

    static BreakSchedulePanel start(Settings saved) {
        // Main reads the settings file from the working directory, so it must be written there
        // before startup.
        ConfigStore.writeJson(Constants.SETTINGS_FILE, saved);
        Main.main(new String[0]);
        return shownPanel();
    }

    /**
     * Takes the first visible frame and expects the panel to be the first child of its content
     * pane, which is where ConfigProvider adds it.
     */
    static BreakSchedulePanel shownPanel() {
        for (Frame frame : Frame.getFrames()) {
            if (frame.isVisible()) {
                return (BreakSchedulePanel) ((JFrame) frame).getContentPane().getComponent(0);
            }
        }
        throw new AssertionError("no window opened");
    }

    /**
     * Searches the whole component tree depth-first in container order, listing each parent before
     * its children.
     */
    static <T> List<T> find(Container container, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component component : container.getComponents()) {
            if (type.isInstance(component)) {
                found.add(type.cast(component));
            }
            if (component instanceof Container) {
                found.addAll(find((Container) component, type));
            }
        }
        return found;
    }

    /**
     * Only direct children of the panel are searched, and the first JButton found is taken as the
     * Add button.
     */
    static JButton addButton(BreakSchedulePanel panel) {
        for (Component component : panel.getComponents()) {
            if (component instanceof JButton) {
                return (JButton) component;
            }
        }
        throw new AssertionError("no Add button");
    }

    @AfterEach
    void closeWindows() {
        for (Frame frame : Frame.getFrames()) {
            frame.dispose();
        }
        // Deleting the file keeps one test's saved settings from reaching the next test.
        new File(Constants.SETTINGS_FILE).delete();
    }

    @Test
    void startShowsTheSavedBreaksAndOptions() {
        BreakSchedulePanel panel = start(savedSettings());

        List<JCheckBox> boxes = find(panel, JCheckBox.class);
        // Boxes 2 to 4 match the saved login before start (true), logout after finish (false) and
        // loop breaks (true).
        assertTrue(boxes.get(2).isSelected());
        assertFalse(boxes.get(3).isSelected());
        assertTrue(boxes.get(4).isSelected());
        JList<?> list = find(panel, JList.class).get(0);
        assertEquals(2, list.getModel().getSize());
        // The first break, 2_400_000 ms for 600_000 ms, is divided by 60000 in BreakTimer.toString
        // to give 40 and 10 minutes.
        assertEquals("at 40 min for 10 min", list.getModel().getElementAt(0).toString());
    }

    @Test
    void checkBoxesSetTheBreakOptions() {
        BreakSchedulePanel panel = start(withCode());

        for (JCheckBox box : find(panel, JCheckBox.class)) {
            // One click on each box turns every option from its default false to true.
            box.doClick();
        }
        Settings settings = ConfigProvider.getSettingsStore(panel.configProvider).getSettings();
        // BreakSettings has no getters for the two modes, so they are read from the Gson tree.
        JsonObject saved = new Gson().toJsonTree(settings).getAsJsonObject();
        assertTrue(saved.getAsJsonObject("breakSettings").get("loginMode").getAsBoolean());
        assertTrue(saved.getAsJsonObject("breakSettings").get("logoutMode").getAsBoolean());
        assertTrue(settings.getSessionSettings().isLoginBeforeStart());
        assertTrue(settings.getSessionSettings().isLogoutAfterFinish());
        assertTrue(settings.getSessionSettings().isLoopBreaks());
    }

    @Test
    void addPutsARandomBreakInRangeAndShowsIt() throws Exception {
        BreakSchedulePanel panel = start(withCode());
        List<BreakTimer> breaks = panel.configProvider.getBreakSettings().getBreaks();
        // Spinner values are minutes. A start of 5 to 7 must give 300_000 to 420_000 ms, and an
        // end of 2 to 3 must give 120_000 to 180_000 ms.
        panel.minStartSpinner.setValue(5);
        panel.maxStartSpinner.setValue(7);
        panel.minEndSpinner.setValue(2);
        panel.maxEndSpinner.setValue(3);

        SwingUtilities.invokeAndWait(() -> addButton(panel).doClick());
        // Queuing an empty task after the click lets any work the click posted to the event thread
        // finish before the checks run.
        SwingUtilities.invokeAndWait(() -> { });

        assertEquals(1, breaks.size());
        BreakTimer added = breaks.get(0);
        assertTrue(added.start >= 300_000 && added.start <= 420_000, "start " + added.start);
        assertTrue(added.end >= 120_000 && added.end <= 180_000, "end " + added.end);
        JList<?> list = find(panel, JList.class).get(0);
        assertEquals(1, list.getModel().getSize());
        // A height above zero shows the list was laid out again after the add, not left at size
        // zero.
        assertTrue(SwingUtilities.getAncestorOfClass(JScrollPane.class, list).getHeight() > 0, "the new list is laid out");

        // A max start of 4 is below the min start of 5, so Add adds nothing. The same happens
        // below with a max end of 1 under a min end of 2.
        panel.maxStartSpinner.setValue(4);
        addButton(panel).doClick();
        assertEquals(1, breaks.size());
        panel.maxStartSpinner.setValue(7);
        panel.maxEndSpinner.setValue(1);
        addButton(panel).doClick();
        assertEquals(1, breaks.size());
    }

    @Test
    void leftDoubleClickRemovesABreak() {
        BreakSchedulePanel panel = start(savedSettings());
        List<BreakTimer> breaks = panel.configProvider.getBreakSettings().getBreaks();
        BreakTimer second = breaks.get(1);
        JList<?> list = find(panel, JList.class).get(0);
        list.setSelectedIndex(0);

        // A right-button double-click must leave the breaks alone.
        list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false, MouseEvent.BUTTON3));
        assertEquals(2, breaks.size());

        // A left-button double-click removes the selected first break and leaves the second. The
        // list then refreshes to one entry.
        list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false, MouseEvent.BUTTON1));
        assertEquals(1, breaks.size());
        assertSame(second, breaks.get(0));
        assertEquals(1, list.getModel().getSize());
    }

    @Test
    void closingSavesTheSettingsAndExits(@TempDir Path dir) throws Exception {
        // The child JVM runs in the temp directory, so it reads and writes this file instead of
        // one in the real working directory.
        String settingsFile = dir.resolve(Constants.SETTINGS_FILE).toString();
        ConfigStore.writeJson(settingsFile, savedSettings());

        // Starts the same java binary with this JVM's class path, so CloseRun sees the same
        // classes.
        Process program = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), CloseRun.class.getName())
                .directory(dir.toFile()).inheritIO().start();

        // Exit code 0 means closing ended the process by itself, since CloseRun's own fallback
        // exits with 1.
        assertTrue(program.waitFor(60, TimeUnit.SECONDS));
        assertEquals(0, program.exitValue());
        Settings saved = ConfigStore.readJson(settingsFile, Settings.class);
        // Three breaks means the two saved plus the one CloseRun added before closing, so closing
        // wrote the live settings back to the file.
        assertEquals(3, saved.getBreakSettings().getBreaks().size());
        assertEquals("QUJD:REVG", saved.getAuthCodes().getAuthCode());
        assertTrue(saved.getSessionSettings().isLoopBreaks());
    }
}
