package nom.actions;

public class Constants {
    // written to and read from the working directory
    public static final String SETTINGS_FILE = "settings.json";
}
