/*
 * Holds three session flags, each with a getter and setter: login before start, logout after
 * finish and looping the breaks. All three start false until set or read back from the saved
 * settings.
 */
package nom.actions;

public class SessionSettings {
    private boolean loginBeforeStart;
    private boolean logoutAfterFinish;
    private boolean loopBreaks;

    public boolean isLoginBeforeStart() {
        return loginBeforeStart;
    }

    public void setLoginBeforeStart(boolean loginBeforeStart) {
        this.loginBeforeStart = loginBeforeStart;
    }

    public boolean isLogoutAfterFinish() {
        return logoutAfterFinish;
    }

    public void setLogoutAfterFinish(boolean logoutAfterFinish) {
        this.logoutAfterFinish = logoutAfterFinish;
    }

    public boolean isLoopBreaks() {
        return loopBreaks;
    }

    public void setLoopBreaks(boolean loopBreaks) {
        this.loopBreaks = loopBreaks;
    }
}
