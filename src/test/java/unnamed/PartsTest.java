/*
 * Tests single helpers without opening the program: the ConfigStore JSON round trip, SpinnerPanel
 * clamping and change reports, and LabeledTextField edits and reset. It also covers
 * MouseDragHandler moving a component, IntMath's largest and smallest values, and the
 * ordinal-indexed tables for ClickType and MacroState.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JPanel;
import javax.swing.SpinnerNumberModel;

import nom.actions.ClickType;
import nom.actions.MacroState;
import nom.actions.Settings;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PartsTest {

    @Test
    void configStoreWritesAndReadsTheSettings(@TempDir Path dir) {
        // A temp directory keeps this test away from the settings file in the working directory.
        String file = dir.resolve("settings.json").toString();
        ConfigStore.writeJson(file, ProgramTest.savedSettings());

        Settings read = ConfigStore.readJson(file, Settings.class);

        assertEquals(2, read.getBreakSettings().getBreaks().size());
        // Breaks come back in saved order, so index 1 is the second break, saved with start
        // 3_000_000 ms.
        assertEquals(3_000_000, read.getBreakSettings().getBreaks().get(1).start);
        assertEquals(true, read.getSessionSettings().isLoopBreaks());
        assertEquals("QUJD:REVG", read.getAuthCodes().getAuthCode());
        // A file that does not exist reads as null instead of throwing.
        assertNull(ConfigStore.readJson(dir.resolve("missing.json").toString(), Settings.class));
    }

    @Test
    void spinnerClampsToItsRangeAndReportsChanges() {
        List<Integer> reported = new ArrayList<>();
        // The model starts at 5 with range 1 to 10 and step 1. Every value the spinner reports
        // goes into reported.
        SpinnerPanel spinner = new SpinnerPanel("", new SpinnerNumberModel(5, 1, 10, 1), reported::add);

        spinner.setValue(50);
        assertEquals(10, spinner.getValue());
        spinner.setValue(-3);
        assertEquals(1, spinner.getValue());
        // The initial 5 is reported along with each clamped value, so the listener also fires once
        // at construction. 50 is reported as 10 and -3 as 1.
        assertEquals(List.of(5, 10, 1), reported);
    }

    @Test
    void textFieldReportsEditsAndResets() {
        AtomicReference<String> seen = new AtomicReference<>();
        LabeledTextField field = new LabeledTextField("", "abc", seen::set);

        field.getTextField().setText("xyz");
        assertEquals("xyz", seen.get());
        field.reset();
        // reset empties the field instead of restoring the initial abc.
        assertEquals("", field.getText());
    }

    @Test
    void draggingMovesTheComponent() {
        JPanel component = new JPanel();
        component.setLocation(10, 10);
        MouseDragHandler handler = new MouseDragHandler();

        // Pressed at (5,5) and dragged to (8,9) gives an offset of (3,4). Added to the start
        // location (10,10), that gives (13,14).
        handler.mousePressed(new MouseEvent(component, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false));
        handler.mouseDragged(new MouseEvent(component, MouseEvent.MOUSE_DRAGGED, 0, 0, 8, 9, 0, false));

        assertEquals(new Point(13, 14), component.getLocation());
    }

    @Test
    void intMathFindsTheLargestAndSmallest() {
        assertEquals(7, IntMath.maxOf(3, 1, 7, 2));
        assertEquals(1, IntMath.minOf(3, 4, 7, 1));
        // main is run only to check that it completes without throwing.
        IntMath.main(new String[0]);
    }

    @Test
    void switchMapsLoadOverTheEnums() {
        // Each table maps an enum constant's ordinal to a case number. Here MIDDLE_RELEASE gives
        // 6, RECORD_PAUSE gives 4 and PLAYBACK gives 1.
        assertEquals(6, ClickTypeSwitchMap.$SwitchMap$nom$actions$ClickType[ClickType.MIDDLE_RELEASE.ordinal()]);
        assertEquals(4, MacroStateSwitchMap.$SwitchMap$nom$actions$MacroState[MacroState.RECORD_PAUSE.ordinal()]);
        assertEquals(1, MacroStateIndexMap.$SwitchMap$nom$actions$MacroState[MacroState.PLAYBACK.ordinal()]);
    }
}
