/*
 * Lists four states: playback, idle, recording and paused recording.
 */
package nom.actions;

public enum MacroState {
    PLAYBACK, IDLE, RECORD, RECORD_PAUSE
}
