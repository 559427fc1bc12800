package nom.actions;

public class AuthCodes {
    // the typed code is code1 and code2 joined by a colon: "code1:code2"
    private String authCode;
    private int daysLeft;

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getCode1() {
        return authCode.split(":")[0];
    }

    public String getCode2() {
        return authCode.split(":")[1];
    }

    public void setDaysLeft(int daysLeft) {
        this.daysLeft = daysLeft;
    }
}
