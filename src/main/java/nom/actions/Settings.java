/*
 * Groups the break, session and auth-code settings into one object. Each part is created up front,
 * so a newly built Settings returns none of them as null.
 */
package nom.actions;

// everything saved to Constants.SETTINGS_FILE
public class Settings {
    private BreakSettings breakSettings = new BreakSettings();
    private SessionSettings sessionSettings = new SessionSettings();
    private AuthCodes authCodes = new AuthCodes();

    public BreakSettings getBreakSettings() {
        return breakSettings;
    }

    public SessionSettings getSessionSettings() {
        return sessionSettings;
    }

    public AuthCodes getAuthCodes() {
        return authCodes;
    }
}
