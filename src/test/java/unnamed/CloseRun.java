package unnamed;

import java.awt.Window;
import java.awt.event.WindowEvent;

import javax.swing.SwingUtilities;

import nom.actions.BreakTimer;

// run in a JVM of its own by ProgramTest: starts the program, adds a break and closes the window
public class CloseRun {
    public static void main(String[] args) {
        Main.main(args);
        BreakSchedulePanel panel = ProgramTest.shownPanel();
        panel.configProvider.getBreakSettings().getBreaks().add(new BreakTimer(60_000, 60_000));
        Window window = SwingUtilities.getWindowAncestor(panel);
        window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
        System.exit(1); // reached only when closing did not exit
    }
}
