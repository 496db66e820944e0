/*
 * Checks StopWatch timing. Each lap measures the time since the previous lap or the start, the
 * elapsed time covers the whole run and is returned only after stop, and lap numbers are 1-based
 * and bounded by the laps taken. Invalid requests return 0 and print a message.
 */
package IxroTor;

import static org.junit.jupiter.api.Assertions.*;

import com.progamma.IDVariant;
import org.junit.jupiter.api.Test;

class StopWatchTest
{
  MyWebEntryPoint app = new MyWebEntryPoint();

  @Test
  void measuresElapsedAndLapTimes() throws Exception
  {
    StopWatch sw = StopWatch.create(app, app.IMDB);
    sw.start();
    Thread.sleep(30);
    sw.lap();
    Thread.sleep(20);
    sw.lap();
    sw.stop();

    // Lap 1 spans the 30 ms sleep, and lap 2 the 20 ms after it.
    long lap1 = sw.getLapTimeInMilliseconds(new IDVariant(1L)).intValue();
    long lap2 = sw.getLapTimeInMilliseconds(new IDVariant(2L)).intValue();
    assertTrue(lap1 >= 30 && lap2 >= 20, lap1 + " " + lap2);
    assertTrue(sw.getElapsedTimeInMilliseconds().intValue() >= lap1 + lap2);
  }

  @Test
  void invalidLapsAndElapsedBeforeStopGiveZero() throws Exception
  {
    StopWatch sw = StopWatch.create(app, app.IMDB);
    sw.start();
    sw.lap();
    String trace = Host.output(() -> {
      // Elapsed time asked before stop gives 0 with a message.
      assertEquals(0, sw.getElapsedTimeInMilliseconds().intValue());
      // 0 is below the first lap, and 2 is above the one lap taken.
      assertEquals(0, sw.getLapTimeInMilliseconds(new IDVariant(0L)).intValue());
      assertEquals(0, sw.getLapTimeInMilliseconds(new IDVariant(2L)).intValue());
    });
    assertTrue(trace.contains("not stopped, cannot return elapsed Time"), trace);
    assertTrue(trace.contains("invalid Lap number (0)") && trace.contains("invalid Lap number (2)"), trace);

    // reset clears the laps, so lap 1 becomes invalid too.
    sw.reset();
    assertTrue(Host.output(() -> sw.getLapTimeInMilliseconds(new IDVariant(1L))).contains("invalid Lap number (1)"));
  }
}
