package IxroTor;

import com.progamma.IDL;
import com.progamma.IDVariant;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.time.LocalDate;

// The host's part in the tests: starts the component on a folder and reads what it prints
final class Host
{
  /**
   * The component takes RealPath as its base folder. Tests pass a JUnit temporary folder, so the
   * files it creates are thrown away.
   */
  static MyWebEntryPoint start(Path folder)
  {
    MyWebEntryPoint app = new MyWebEntryPoint();
    app.RealPath = folder.toString();
    return app;
  }

  static IDVariant date(LocalDate d)
  {
    return IDL.ToDate(new IDVariant(d.getYear()), new IDVariant(d.getMonthValue()), new IDVariant(d.getDayOfMonth()));
  }

  // what the debug trace (standard output) and the error object (standard error) print while r runs
  static String output(Runnable r)
  {
    PrintStream out = System.out, err = System.err;
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    // Autoflush makes the printed text reach buf before it is read.
    PrintStream p = new PrintStream(buf, true);
    System.setOut(p);
    // Both streams go to one buffer, so a check can look for trace and error text in a single
    // string.
    System.setErr(p);
    try
    {
      r.run();
    }
    finally
    {
      // Restored in finally, so a failing assertion inside r does not leave later output captured.
      System.setOut(out);
      System.setErr(err);
    }
    return buf.toString();
  }
}
