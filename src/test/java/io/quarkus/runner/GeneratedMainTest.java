/*
 * Runs GeneratedMain end to end, with system properties driving the runtime config and each test
 * clearing them afterwards. One test captures the warning logged when a build-time property
 * changes. The other two check the startup failures in fail mode and with an unrecognised mode
 * value.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class GeneratedMainTest {
  private static final String MODE = "quarkus.configuration.build-time-mismatch-at-runtime";

  @AfterEach
  void clearProperties() {
    System.clearProperty("quarkus.application.name");
    System.clearProperty(MODE);
  }

  @Test
  void warnsAboutChangedBuildTimePropertyAndStarts() {
    List<String> warnings = new ArrayList<>();
    // Mismatch warnings are logged on this logger, so the handler below captures them.
    Logger logger = Logger.getLogger("io.quarkus.runtime.configuration.ConfigRecorder");
    Handler handler = new Handler() {
      @Override
      public void publish(LogRecord record) {
        // formatMessage fills in the record's parameters, so the test can match the final message
        // text.
        warnings.add(new SimpleFormatter().formatMessage(record));
      }

      @Override
      public void flush() {
      }

      @Override
      public void close() {
      }
    };
    logger.addHandler(handler);
    try {
      GeneratedMain.main(new String[0]);
      // With no overrides, the runtime values match the build-time ones and nothing is logged.
      assertEquals(List.of(), warnings);

      // A second run rebuilds the config, so this override is read and differs from the build-time
      // name.
      System.setProperty("quarkus.application.name", "other");
      GeneratedMain.main(new String[0]);
      assertEquals(1, warnings.size());
      assertTrue(warnings.get(0).contains("quarkus.application.name is set to 'other'"), warnings.get(0));
    } finally {
      // The handler is removed so that later tests do not log into this test's list.
      logger.removeHandler(handler);
    }
  }

  @Test
  void refusesStartInFailMode() {
    System.setProperty("quarkus.application.name", "other");
    System.setProperty(MODE, "fail");
    // In fail mode, the same mismatch that only warns by default throws instead of starting.
    IllegalStateException e = assertThrows(IllegalStateException.class, () -> GeneratedMain.main(new String[0]));
    assertTrue(e.getMessage().contains("quarkus.application.name is set to 'other'"), e.getMessage());
  }

  @Test
  void refusesStartWithInvalidMode() {
    System.setProperty(MODE, "sometimes");
    IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> GeneratedMain.main(new String[0]));
    assertTrue(e.getMessage().contains(MODE), e.getMessage());
  }
}
