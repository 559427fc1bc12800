/*
 * Holds a Settings object and offers static helpers that load and save JSON files with Gson. The
 * static block first fills the integer slot numbers, then a two-entry message table, and only then
 * creates the logger. readJson and writeJson use those messages when logging I/O failures. Neither
 * helper throws: a failed read yields null and a failed write is only logged.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import nom.actions.Settings;

public class ConfigStore {

  /**
   * Works out to {0, 1, 2}: two message slots and the table length.
   */
  private static int[] intConstants;
  private static String[] stringConstants;

  public static final Logger logger;

  static {

    initIntConstants();
    initStringConstants();
    logger = LoggerFactory.getLogger(ConfigStore.class);
  }

  private static void initStringConstants() {
    // Reads intConstants, so initIntConstants must run before this, which the static block
    // ensures.
    stringConstants = new String[intConstants[2]];
    stringConstants[intConstants[0]] = aesDecrypt("", "");
    stringConstants[intConstants[1]] = xorDecode("", "");
  }

  private final Settings settings;

  public ConfigStore(Settings settings) {
    this.settings = settings;
  }

  public Settings getSettings() {
    return settings;
  }

  /**
   * Returns null when the file does not exist or reading fails, so callers must handle null. The
   * Type argument lets generic targets, such as a parameterized list, be read.
   */
  public static <T> T readJson(String location, Type type) {
    File saveFile = new File(location);

    if (saveFile.exists()) {
      try (FileReader reader = new FileReader(saveFile)) {
        return new Gson().fromJson(new JsonReader(reader), type);
      } catch (IOException e) {
        e.printStackTrace();
        logger.error(stringConstants[intConstants[0]], e);
      }
    }

    return null;
  }

  /**
   * Base64-decodes the message, then XORs each char with the secret repeated cyclically. With a
   * three-char secret, the fifth char uses secret index 4 % 3 = 1.
   */
  private static String xorDecode(String encodedMessage, String decodingSecret) {
    encodedMessage = new String(Base64.getDecoder()
        .decode(encodedMessage.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
    StringBuilder decodedMessage = new StringBuilder();
    char[] secretChars = decodingSecret.toCharArray();
    int secretCharsIndex = intConstants[0];
    char[] messageChars = encodedMessage.toCharArray();
    int messageCharsLength = messageChars.length;
    int messageCharsIndex = intConstants[0];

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

  private static void initIntConstants() {
    intConstants = new int[3];
    // Shift binds tighter than &, so this is 4 & (4 ^ -1) = 4 & -5 = 0.
    intConstants[0] = " ".length() << (" ".length() << " ".length())
        & (" ".length() << (" ".length() << " ".length()) ^ -" ".length());
    intConstants[1] = " ".length();
    intConstants[2] = " ".length() << " ".length();
  }

  /**
   * Hashes the secret to get the key bytes, then decrypts the Base64-decoded data. Any exception
   * prints its trace and makes the result null.
   */
  private static String aesDecrypt(String data, String secret) {
    try {
      SecretKeySpec keySpec =
          new SecretKeySpec(MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)),
              "");
      Cipher cipher = Cipher.getInstance("");
      // intConstants[2] is 2, the value of Cipher.DECRYPT_MODE.
      cipher.init((intConstants[2]), keySpec);
      return new String(
          cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))),
          StandardCharsets.UTF_8);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * FileWriter replaces any existing content of the file and writes with the platform default
   * charset.
   */
  public static void writeJson(String location, Object config) {
    try (FileWriter writer = new FileWriter(location)) {
      new Gson().toJson(config, writer);
      writer.flush();
    } catch (IOException | JsonIOException e) {
      logger.error(stringConstants[intConstants[1]], e);
    }
  }
}
