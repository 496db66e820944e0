/*
 * Drives SequentialExecutorHandler as a host would. Units are queued after initialize, and RunAll
 * starts a timer. Each tick delivered through app.OnTimer then runs the next unit, which here
 * posts an application message recorded in app.AppMessages. After the last unit the done message
 * is sent and the timer turns off. Outside a server session the shared TIM_SEQUEXECTIME timer
 * drives the handler, and inside one TIM_SEQEXESESETI does. The tests cover single and repeated
 * runs and the cases where RunAll refuses and returns -1.
 */
package IxroTor;

import static org.junit.jupiter.api.Assertions.*;

import com.progamma.IDVariant;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class SequentialExecutorTest
{
  MyWebEntryPoint app = new MyWebEntryPoint();

  /**
   * initialize's first argument is the multiple-runs flag: -1 allows RunAll again after
   * completion. Each message m is sent with the parameter m-param.
   */
  SequentialExecutorHandler handler(long multipleRuns, String... messages)
  {
    SequentialExecutorHandler h = SequentialExecutorHandler.CreateSequentialExecutorHandler(app, app.IMDB);
    h.initialize(new IDVariant(multipleRuns), new IDVariant("done"));
    for (String m : messages) h.add(AppMessageExecutionUnit.create(new IDVariant(m), m + "-param", app, app.IMDB));
    return h;
  }

  // the host fires the timer's ticks while it is enabled (10 at most)
  String tickUntilOff(int timer)
  {
    String trace = Host.output(() -> {
      // The loop stops at 10 ticks, so a timer that never turns off fails the assertion below
      // instead of looping forever.
      for (int i = 0; i < 10 && app.TimerObj.Enabled(timer); i++) app.OnTimer(timer);
    });
    assertFalse(app.TimerObj.Enabled(timer), "the timer is still on after 10 ticks");
    return trace;
  }

  List<String> sent()
  {
    List<String> l = new ArrayList<String>();
    // Each message is recorded as name/parameter; the done message has a null parameter.
    for (Object[] m : app.AppMessages) l.add(m[0] + "/" + m[1]);
    return l;
  }

  @Test
  void eachTickRunsTheNextUnitThenDone()
  {
    SequentialExecutorHandler h = SequentialExecutorHandler.CreateSequentialExecutorHandler(app, app.IMDB);
    h.initialize(new IDVariant(0L), new IDVariant("done"));
    // Of the five name/parameter pairs, those with an empty name add no unit, so only two run.
    h.quickSetup(new IDVariant("first"), "p1", new IDVariant("second"), "p2", new IDVariant(""), null, new IDVariant(""), null, new IDVariant(""), null);
    // RunAll returns 0 and leaves the timer enabled for the ticks that run the units.
    assertEquals(0, h.RunAll());
    assertTrue(app.TimerObj.Enabled(MyGlb.TIM_SEQUEXECTIME));

    String trace = tickUntilOff(MyGlb.TIM_SEQUEXECTIME);

    assertEquals(List.of("first/p1", "second/p2", "done/null"), sent());
    // The trace shows progress as index/total followed by the unit's description.
    assertTrue(trace.contains("1/2 - app message first"), trace);
    // Running through the timer must not produce the guard message that runNext prints for direct
    // calls.
    assertFalse(trace.contains("runNext cannot be called directly"), trace);
    // The completed-run count is 1 even with multiple runs off.
    assertEquals(1, h.getNumberOfCompletedMultipleRuns().intValue());
  }

  @Test
  void inAServerSessionItsOwnTimerDrivesIt()
  {
    // With a session name the handler uses its own timer, and the shared one stays off.
    app.SessionName = "S1";
    SequentialExecutorHandler h = handler(0, "only");
    h.RunAll();
    assertFalse(app.TimerObj.Enabled(MyGlb.TIM_SEQUEXECTIME));
    tickUntilOff(MyGlb.TIM_SEQEXESESETI);
    assertEquals(List.of("only/only-param", "done/null"), sent());
  }

  @Test
  void multipleRunsRunAllAgainAfterDoneButNotWhileRunning()
  {
    SequentialExecutorHandler h = handler(-1, "a", "b");
    h.RunAll();
    // One tick runs the first unit, so the handler is mid-run and a second RunAll is refused with
    // -1.
    app.OnTimer(MyGlb.TIM_SEQUEXECTIME);
    assertTrue(Host.output(() -> assertEquals(-1, h.RunAll())).contains("cannot start runAll because the sequentialExecutorHandler is already running"));
    tickUntilOff(MyGlb.TIM_SEQUEXECTIME);

    // After done, multiple runs allow a restart. The count reaches 2 and the messages repeat in
    // order.
    assertEquals(0, h.RunAll());
    tickUntilOff(MyGlb.TIM_SEQUEXECTIME);
    assertEquals(2, h.getNumberOfCompletedMultipleRuns().intValue());
    assertEquals(List.of("a/a-param", "b/b-param", "done/null", "a/a-param", "b/b-param", "done/null"), sent());
  }

  @Test
  void runAllRefusesWhatItCannotRun()
  {
    SequentialExecutorHandler notInitialized = SequentialExecutorHandler.CreateSequentialExecutorHandler(app, app.IMDB);
    // Without initialize, RunAll refuses.
    assertTrue(Host.output(() -> assertEquals(-1, notInitialized.RunAll())).contains("initialize has not been called, runAll won't be executed"));

    SequentialExecutorHandler empty = handler(0);
    // With no units, RunAll refuses and the timer is never enabled.
    assertTrue(Host.output(() -> assertEquals(-1, empty.RunAll())).contains("N execution Units added"));
    assertFalse(app.TimerObj.Enabled(MyGlb.TIM_SEQUEXECTIME));

    SequentialExecutorHandler once = handler(0, "x");
    once.RunAll();
    // Without multiple runs, a second RunAll during the run is refused with its own message. After
    // completion the handler counts as uninitialized again, so initialize must be called before it
    // can run again.
    assertTrue(Host.output(() -> assertEquals(-1, once.RunAll())).contains("cannot call runAll more times because supportMultipleRuns has not been set in initialize"));
    tickUntilOff(MyGlb.TIM_SEQUEXECTIME);
    assertTrue(Host.output(() -> assertEquals(-1, once.RunAll())).contains("initialize has not been called"));
    assertEquals(List.of("x/x-param", "done/null"), sent());
  }
}
