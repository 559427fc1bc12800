/*
 * Holds the break list and the login and logout mode flags; getBreaks returns the live list, so
 * adding to or removing from it changes these settings directly.
 */
package nom.actions;

import java.util.ArrayList;
import java.util.List;

public class BreakSettings {
    private boolean loginMode;
    private boolean logoutMode;
    private List<BreakTimer> breaks = new ArrayList<>();

    public void setLoginMode(boolean loginMode) {
        this.loginMode = loginMode;
    }

    public void setLogoutMode(boolean logoutMode) {
        this.logoutMode = logoutMode;
    }

    public List<BreakTimer> getBreaks() {
        return breaks;
    }
}
