/*
 * Maps each MacroState ordinal to a case number for switch lookups: 1 for PLAYBACK, 2 for IDLE, 3
 * for RECORD and 4 for RECORD_PAUSE. Slots for any other constants stay 0.
 */
package unnamed;

import nom.actions.MacroState;

public class MacroStateSwitchMap {

  public static final int[] $SwitchMap$nom$actions$MacroState;

  private static int[] switchIndices;

  static {

    // Fills switchIndices first, because the assignments below read from it.
    initSwitchIndices();
    $SwitchMap$nom$actions$MacroState = new int[MacroState.values().length];
    // A NoSuchFieldError means the constant is absent from the loaded enum; only that slot stays
    // 0.
    try {
      $SwitchMap$nom$actions$MacroState[MacroState.PLAYBACK.ordinal()] = switchIndices[0];
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$nom$actions$MacroState[MacroState.IDLE.ordinal()] = switchIndices[1];
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$nom$actions$MacroState[MacroState.RECORD.ordinal()] = switchIndices[2];
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$nom$actions$MacroState[MacroState.RECORD_PAUSE.ordinal()] = switchIndices[3];
    } catch (NoSuchFieldError e) {
    }

  }

  private static void initSwitchIndices() {
    switchIndices = new int[4];
    switchIndices[0] = " ".length();
    switchIndices[1] = " ".length() << " ".length();
    switchIndices[2] = "   ".length();
    switchIndices[3] = " ".length() << (" ".length() << " ".length());
  }
}
