package unnamed;

import java.awt.Frame;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

import nom.actions.BreakTimer;

// run in a JVM of its own by ProgramTest: starts the program, adds a break and closes the window
public class CloseRun {
    public static void main(String[] args) {
        Main.main(args);
        for (Frame frame : Frame.getFrames()) {
            BreakSchedulePanel panel = (BreakSchedulePanel) ((JFrame) frame).getContentPane().getComponent(0);
            panel.configProvider.getBreakSettings().getBreaks().add(new BreakTimer(60_000, 60_000));
            frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
        }
        System.exit(1); // reached only when closing did not exit
    }
}
