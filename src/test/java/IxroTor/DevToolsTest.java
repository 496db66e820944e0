/*
 * Checks the DevTools markers against the runtime version string in app.IDVer. temporaryWorkaround
 * returns true and prints a warning once the required version is reached, adding the type and test
 * hint only when they are given. DEPRECATE prints its warning when either the version or the date
 * is reached, but returns true only for the version. Both helpers capture the printed output
 * through Host.output and store the returned flag in result for the assertion that follows.
 */
package IxroTor;

import static org.junit.jupiter.api.Assertions.*;

import com.progamma.IDVariant;
import java.time.LocalDate;
import org.junit.jupiter.api.Test;

// The runtime's version is 22.5.8800
class DevToolsTest
{
  MyWebEntryPoint app = new MyWebEntryPoint();
  boolean result;

  String workaround(String required, String type, String howToTest)
  {
    return Host.output(() -> result = DevTools.temporaryWorkaround(new IDVariant("grid fix"), new IDVariant(required), new IDVariant(type), new IDVariant(howToTest), app, app.IMDB));
  }

  String deprecate(String required, IDVariant date)
  {
    return Host.output(() -> result = DevTools.DEPRECATE(new IDVariant("old API"), new IDVariant("use the new one"), new IDVariant("replace calls"), new IDVariant(required), date, app, app.IMDB));
  }

  @Test
  void temporaryWorkaroundWarnsOnceTheVersionIsReached()
  {
    // A required 22.5 against the current 22.5.8800 counts as reached.
    app.IDVer = "22.5.8800";
    String trace = workaround("22.5", "css", "open the grid");
    assertTrue(result);
    assertTrue(trace.contains("The temporary workaround 'grid fix' should be removed since it is marked to be removed for Inde 22.5 and the current inde Version is 22.5.8800"), trace);
    assertTrue(trace.contains("Type of workaround: 'css' - how to test: 'open the grid'"), trace);

    // 22.0 is below 22.5 and still warns, but with empty type and how-to-test the second trace
    // line is left out.
    trace = workaround("22.0", "", "");
    assertTrue(result);
    assertFalse(trace.contains("Type of workaround"), trace);

    // 23.0 is above the current version, so nothing is printed and false is returned.
    assertEquals("", workaround("23.0", "css", "open the grid"));
    assertFalse(result);
  }

  @Test
  void deprecateWarnsWhenTheVersionOrTheDateIsReached()
  {
    app.IDVer = "22.5.8800";
    // The version is reached, so it warns and returns true. The date built as IDVariant(0, 3) does
    // not trigger the warning on its own, as the 23.0 case below shows.
    String trace = deprecate("22.5", new IDVariant(0, 3));
    assertTrue(result);
    assertTrue(trace.contains("DEPERCATION WARNING!!! This is an official deprecation: 'old API'"), trace);
    assertTrue(trace.contains("Steps to follow to handle the deprecation: 'replace calls'."), trace);

    // Today's date triggers the warning although 23.0 is not reached, yet the result stays false,
    // so only the version decides the return value.
    assertTrue(deprecate("23.0", Host.date(LocalDate.now())).contains("DEPERCATION WARNING"));
    assertFalse(result);
    assertEquals("", deprecate("23.0", new IDVariant(0, 3)));
    // Tomorrow's date is not yet reached, so nothing is printed.
    assertEquals("", deprecate("23.0", Host.date(LocalDate.now().plusDays(1))));
  }
}
