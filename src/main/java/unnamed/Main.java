/*
 * Entry point that starts the program by constructing a ConfigProvider.
 */
package unnamed;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Main {
  private static final Logger logger = LoggerFactory.getLogger(Main.class);
  public static void main(String[] args) {
    new ConfigProvider();
  }
}
