/*
 * Checks, for each listed document class, that its static CreateX factory builds an instance of
 * exactly that class bound to the given application when the class name set through SetClassName
 * is null, the bare simple name or the package-qualified name. A name in another package makes the
 * factory return null and print a trace instead. The class name is static state, so each class's
 * loop resets it to null in a finally block before the next class runs.
 */
package IxroTor;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Method;
import org.junit.jupiter.api.Test;

// CreateX(mainfrm, imdb) of every document class, with and without SetClassName
class ClassFactoryTest
{
  static final Class<?>[] CLASSES = { DevTools.class, DOHelper.class, ICAL.class, IcalEvent.class, LogFileReference.class,
      MemoryLogItem.class, MemoryLogger.class, SequentialExecutorHandler.class, StopWatch.class, UIAutomation.class };

  @Test
  void factoriesCreateDirectlyThroughTheApplicationOrTheComponent() throws Exception
  {
    MyWebEntryPoint app = new MyWebEntryPoint();
    for (Class<?> c : CLASSES)
    {
      String name = c.getSimpleName();
      Method setClassName = c.getMethod("SetClassName", String.class);
      // The factory name comes from the simple name, so StopWatch gives CreateStopWatch, taking
      // the application and the database object as two Object parameters.
      Method create = c.getMethod("Create" + name, Object.class, Object.class);
      try
      {
        for (String className : new String[] { null, name, "IxroTor." + name })
        {
          setClassName.invoke(null, className);
          Object doc = create.invoke(null, app, app.IMDB);
          assertSame(c, doc.getClass(), className);
          assertSame(app, c.getMethod("GetMainFrm").invoke(doc), className);
        }
        // 'Other.<name>' points at a component other than this package, so the factory finds
        // nothing. Its trace goes to standard output or error, so it is captured through
        // Host.output.
        setClassName.invoke(null, "Other." + name);
        String trace = Host.output(() -> {
          try { assertNull(create.invoke(null, app, app.IMDB)); }
          catch (ReflectiveOperationException e) { throw new AssertionError(e); }
        });
        assertTrue(trace.contains("Can't find component Other while handling " + name + " class factory"), trace);
      }
      finally
      {
        // Puts back the default null so that later classes and tests create normally.
        setClassName.invoke(null, (String) null);
      }
    }
  }
}
