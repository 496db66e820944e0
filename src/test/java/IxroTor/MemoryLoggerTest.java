/*
 * Checks MemoryLogger's file output under RealPath/logs: each added item becomes one line tagged
 * by its type, files roll over by line count and by day, and a logger restricted to server
 * sessions writes only when the application has a session name. Files are named from the prefix,
 * the logger's session identifier and a counter starting at 1, as the lines helper rebuilds them.
 * Each test starts a fresh application on the temporary folder through logger().
 */
package IxroTor;

import static org.junit.jupiter.api.Assertions.*;

import com.progamma.IDVariant;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MemoryLoggerTest
{
  @TempDir
  Path folder;

  MyWebEntryPoint app;

  MemoryLogger logger(long maxLines, long serverSessionOnly)
  {
    app = Host.start(folder);
    // Arguments in order: maximum lines per file, file prefix, a third argument left at 0, and the
    // server-session-only flag, where -1 turns it on.
    return MemoryLogger.create(new IDVariant(maxLines), new IDVariant("app"), new IDVariant(0L), new IDVariant(serverSessionOnly), app, app.IMDB);
  }

  void add(MemoryLogger ml, String text, long type)
  {
    ml.add(MemoryLogItem.create(new IDVariant(text), new IDVariant(42L), new IDVariant(type), app, app.IMDB));
  }

  List<String> lines(MemoryLogger ml, int counter) throws Exception
  {
    return Files.readAllLines(folder.resolve("logs/app_" + ml.getSESSIOIDENTI() + "_" + counter + ".txt"));
  }

  @Test
  void logsLinesOfEachTypeToTheLogFile() throws Exception
  {
    MemoryLogger ml = logger(10, 0);
    add(ml, "failed", 1);
    add(ml, "careful", 2);
    add(ml, "fine", 3);

    // Outside a server session the identifier is four uppercase hex digits.
    assertTrue(ml.getSESSIOIDENTI().stringValue().matches("[0-9A-F]{4}"));
    List<String> lines = lines(ml, 1);
    assertEquals(3, lines.size());
    // Line format: a bracketed tag (type 1 ERR, 2 WARN, 3 INFO), the item's second create
    // argument, a timestamp of eight digits, a dash and hour:minute.two digits, then the text.
    assertTrue(lines.get(0).matches("\\[ERR\\] - 42 - \\d{8}-\\d{2}:\\d{2}\\.\\d{2} - failed"), lines.get(0));
    assertTrue(lines.get(1).startsWith("[WARN] - 42 - "));
    assertTrue(lines.get(2).startsWith("[INFO] - 42 - "));
    assertTrue(lines.get(2).endsWith(" - fine"));
  }

  @Test
  void nextFileAfterMaxLinesPerFile() throws Exception
  {
    MemoryLogger ml = logger(2, 0);
    add(ml, "a", 3);
    add(ml, "b", 3);
    add(ml, "c", 3);

    // With 2 lines per file, the third item opens file 2.
    assertEquals(2, lines(ml, 1).size());
    assertEquals(1, lines(ml, 2).size());
    assertTrue(lines(ml, 2).get(0).endsWith(" - c"));
  }

  @Test
  void newFileWhenTheDayChanges() throws Exception
  {
    MemoryLogger ml = logger(10, 0);
    add(ml, "yesterday", 3);
    // Moving the last logged date back one day makes the next add start a new file, although file
    // 1 still has room.
    ml.setLASTLOGGEDON(Host.date(java.time.LocalDate.now().minusDays(1)));
    add(ml, "today", 3);

    assertEquals(1, lines(ml, 1).size());
    assertTrue(lines(ml, 2).get(0).endsWith(" - today"));
  }

  @Test
  void serverSessionOnlyLogsNothingOutsideAServerSession() throws Exception
  {
    // -1 restricts logging to server sessions. With no SessionName the line is dropped, yet file 1
    // is read as empty, so the file itself is created.
    MemoryLogger ml = logger(10, -1);
    add(ml, "no session", 3);
    assertEquals(0, lines(ml, 1).size());

    app.SessionName = "S7";
    MemoryLogger inSession = MemoryLogger.create(new IDVariant(10L), new IDVariant("app"), new IDVariant(0L), new IDVariant(-1L), app, app.IMDB);
    add(inSession, "in session", 3);
    // In a session the identifier ends with _SS_ followed by the session name.
    assertTrue(inSession.getSESSIOIDENTI().stringValue().endsWith("_SS_S7"));
    assertEquals(1, lines(inSession, 1).size());
    // Two files result: the empty one and the session one.
    assertEquals(2, new File(folder.toFile(), "logs").list().length);
  }
}
