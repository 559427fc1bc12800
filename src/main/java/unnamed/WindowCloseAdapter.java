/*
 * On a window close request, writes the controller's current settings to the settings file as
 * JSON, releases the JNativeHook global hook and exits the JVM with status 0. The static block
 * sets three index values and then a two-entry message table, used to log a failed save and a
 * failed unhook. Because the save runs before the unhook, settings are written even if unhooking
 * later fails.
 */
package unnamed;

import com.google.gson.JsonIOException;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import nom.actions.Constants;

import org.jnativehook.GlobalScreen;
import org.jnativehook.NativeHookException;

public class WindowCloseAdapter extends WindowAdapter {

  public final ConfigProvider controller;

  /**
   * Works out to {0, 1, 2}: two message slots and the table length.
   */
  private static int[] indices;
  private static String[] messages;

  static {

    initIndices();
    initMessages();
  }

  /**
   * Base64-decodes the message, then XORs each char with the secret repeated cyclically, the same
   * way as ConfigStore's xorDecode.
   */
  private static String xorDecode(String encodedMessage, String decodingSecret) {
    encodedMessage = new String(Base64.getDecoder()
        .decode(encodedMessage.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
    StringBuilder decodedMessage = new StringBuilder();
    char[] secretChars = decodingSecret.toCharArray();
    int secretCharsIndex = indices[0];
    char[] messageChars = encodedMessage.toCharArray();
    int messageCharsLength = messageChars.length;
    int messageCharsIndex = indices[0];

    while (isLessThan(messageCharsIndex, messageCharsLength)) {
      char messageChar = messageChars[messageCharsIndex];
      decodedMessage
          .append((char) (messageChar ^ secretChars[(secretCharsIndex) % secretChars.length]));
      ++secretCharsIndex;

      ++messageCharsIndex;
    }

    return String.valueOf(decodedMessage);
  }

  private static boolean isLessThan(int value, int comparison) {
    return value < comparison;
  }

  private static void initIndices() {
    indices = new int[3];
    // The left side is 1 ^ (13 << 1) = 27, and the right side is 70 ^ 93 ^ -1 = 27 ^ -1 = -28. So
    // the result is 27 & -28 = 0.
    indices[0] = (" ".length() ^ (0x3D ^ 0x30) << " ".length())
        & ((0x4C ^ 0x6F) << " ".length() ^ (0xC0 ^ 0x9D) ^ -" ".length());
    indices[1] = " ".length();
    indices[2] = " ".length() << " ".length();
  }

  public WindowCloseAdapter(ConfigProvider controller) {
    this.controller = controller;
  }

  private static void initMessages() {
    // Reads indices, so initIndices must run first, which the static block ensures.
    messages = new String[indices[2]];
    messages[indices[0]] = aesDecrypt("", "");
    messages[indices[1]] = xorDecode("", "");
  }

  @Override
  public void windowClosing(WindowEvent e) {

    // Uses the controller's Gson instance; try-with-resources closes the writer before the hook is
    // released.
    try (FileWriter writer = new FileWriter(Constants.SETTINGS_FILE)) {
      ConfigProvider.getGson(controller).toJson(ConfigProvider.getSettingsStore(controller).getSettings(), writer);
      writer.flush();
    } catch (IOException | JsonIOException exception) {
      // a failed save still lets the hook be released and the app exit
      ConfigProvider.getLogger().error(messages[indices[0]], exception);
    }

    try {
      // On failure, the error is logged and the JVM exits with the same status 0 as on success.
      GlobalScreen.unregisterNativeHook();
    } catch (NativeHookException ex) {
      ConfigProvider.getLogger().error(messages[indices[1]], ex);
      System.exit(indices[0]);
      return;
    }

    System.exit(indices[0]);
  }

  /**
   * Hashes the secret to get the key bytes, then decrypts the Base64-decoded data. Any exception
   * prints its trace and yields null.
   */
  private static String aesDecrypt(String data, String secret) {
    try {
      SecretKeySpec keySpec =
          new SecretKeySpec(MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)),
              "");
      Cipher cipher = Cipher.getInstance("");
      // indices[2] is 2, the value of Cipher.DECRYPT_MODE.
      cipher.init((indices[2]), keySpec);
      return new String(
          cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))),
          StandardCharsets.UTF_8);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }
}
