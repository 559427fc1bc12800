/*
 * Builds a table, indexed by ClickType ordinal, that gives each of the six click and release
 * constants a case number from 1 to 6 for switch lookups. A slot whose constant is absent at run
 * time stays 0.
 */
package unnamed;

import nom.actions.ClickType;

public class ClickTypeSwitchMap {
  
  /**
   * Example: LEFT_RELEASE's slot gets switchIndices[3], which is 1 << (1 << 1) = 4.
   */
  public static final int [] $SwitchMap$nom$actions$ClickType;

  private static int[] switchIndices;
  
  static {

// Must run first, because every assignment below reads switchIndices.
initSwitchIndices();
        $SwitchMap$nom$actions$ClickType = new int[ClickType.values().length];
        // Each constant has its own try, so a NoSuchFieldError leaves only that slot at 0 and the
        // other slots still fill.
        try {
            $SwitchMap$nom$actions$ClickType[ClickType.LEFT_CLICK.ordinal()] = switchIndices[0];
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$nom$actions$ClickType[ClickType.RIGHT_CLICK.ordinal()] = switchIndices[1];
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$nom$actions$ClickType[ClickType.MIDDLE_CLICK.ordinal()] = switchIndices[2];
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$nom$actions$ClickType[ClickType.LEFT_RELEASE.ordinal()] = switchIndices[3];
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$nom$actions$ClickType[ClickType.RIGHT_RELEASE.ordinal()] = switchIndices[4];
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$nom$actions$ClickType[ClickType.MIDDLE_RELEASE.ordinal()] = switchIndices[5];
        } catch (NoSuchFieldError e) {
        }
    
   }
  
  private static void initSwitchIndices() {
     switchIndices = new int[6];
     switchIndices[0] = " ".length();
     switchIndices[1] = " ".length() << " ".length();
     switchIndices[2] = "   ".length();
     switchIndices[3] = " ".length() << (" ".length() << " ".length());
     // 0x4C ^ 0x49 is 0x05, giving 5; the next line gives 3 << 1 = 6.
     switchIndices[4] = (0x4C ^ 0x49);
     switchIndices[5] = "   ".length() << " ".length();
  }
}
