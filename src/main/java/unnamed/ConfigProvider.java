/*
 * Loads the saved settings from the working directory, or uses defaults, and wraps them in a
 * ConfigStore. It then runs the license check and builds and shows the main window.
 * BreakSchedulePanel and WindowCloseAdapter receive this provider and reach the Settings through
 * it. The break and session getters and the static accessors therefore all read the same Settings
 * object.
 */
package unnamed;

import com.google.gson.Gson;

import javax.swing.JFrame;

import nom.actions.BreakSettings;
import nom.actions.Constants;
import nom.actions.SessionSettings;
import nom.actions.Settings;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConfigProvider {
    private static final Logger logger = LoggerFactory.getLogger(ConfigProvider.class);
    private final Gson gson = new Gson();
    private final ConfigStore settingsStore;

    public ConfigProvider() {
        Settings settings = ConfigStore.readJson(Constants.SETTINGS_FILE, Settings.class);
        // A missing file reads back as null, as PartsTest checks, so a first run starts from an
        // empty Settings instead.
        if (settings == null) {
            settings = new Settings();
        }
        settingsStore = new ConfigStore(settings);

        LicenseCheck.verifyAuth(settings.getAuthCodes());
        LicenseCheck.checkAndExit();

        JFrame frame = new JFrame();
        frame.add(new BreakSchedulePanel(this));
        frame.addWindowListener(new WindowCloseAdapter(this));
        frame.pack();
        frame.setVisible(true);
    }

    public BreakSettings getBreakSettings() {
        return settingsStore.getSettings().getBreakSettings();
    }

    public SessionSettings getSessionSettings() {
        return settingsStore.getSettings().getSessionSettings();
    }

    public static Gson getGson(ConfigProvider provider) {
        return provider.gson;
    }

    public static ConfigStore getSettingsStore(ConfigProvider provider) {
        return provider.settingsStore;
    }

    public static Logger getLogger() {
        return logger;
    }
}
