// Plays the host application's part: starts the IxroTor component on a folder (its RealPath) and uses
// it as an application would. Run: java -cp target/classes examples/Example.java <folder>
import IxroTor.*;
import com.progamma.IDL;
import com.progamma.IDVariant;

import java.io.File;

public class Example
{
  public static void main(String[] args) throws Exception
  {
    MyWebEntryPoint app = new MyWebEntryPoint();
    app.RealPath = new File(args[0]).getAbsolutePath();
    new File(app.RealPath).mkdirs();

    // memory logger: 3 lines per file, so 5 lines make two files
    MemoryLogger logger = MemoryLogger.create(new IDVariant(3L), new IDVariant("example"), new IDVariant(0L), new IDVariant(0L), app, app.IMDB);
    for (long i = 1; i <= 5; i++)
      logger.add(MemoryLogItem.create(new IDVariant("line " + i), new IDVariant(i), new IDVariant(i % 3 + 1), app, app.IMDB));

    // an old log file, then the log viewer: select old files, delete selected
    File old = new File(app.RealPath + "/logs/old_log.txt");
    old.createNewFile();
    old.setLastModified(System.currentTimeMillis() - 3L * 24 * 3600 * 1000);
    ViewLogs viewer = (ViewLogs) app.Show(MyGlb.FRM_VIEWLOGS);
    printFiles("log files", viewer);
    app.CmdObj.Click(MyGlb.CMD_SELECOLDFILE);
    app.CmdObj.Click(MyGlb.CMD_DELETESELECT);
    printFiles("after deleting the old ones", viewer);

    // sequential executor: the host fires the timer's ticks until it is off
    SequentialExecutorHandler seh = SequentialExecutorHandler.CreateSequentialExecutorHandler(app, app.IMDB);
    seh.initialize(new IDVariant(0L), new IDVariant("done"));
    seh.quickSetup(new IDVariant("first"), "p1", new IDVariant("second"), "p2", new IDVariant(""), null, new IDVariant(""), null, new IDVariant(""), null);
    seh.RunAll();
    for (int i = 0; i < 10 && app.TimerObj.Enabled(MyGlb.TIM_SEQUEXECTIME); i++) app.OnTimer(MyGlb.TIM_SEQUEXECTIME);
    System.out.println("completed runs: " + seh.getNumberOfCompletedMultipleRuns());

    // iCal export
    ICAL cal = ICAL.create(new IDVariant("My Calendar"), new IDVariant("Team"), app, app.IMDB);
    cal.AddEvent(new IDVariant("Review"), new IDVariant("Sprint review"), IDL.ToDate(new IDVariant(2026L), new IDVariant(12L), new IDVariant(11L)),
        IDL.ToDate(new IDVariant(2026L), new IDVariant(12L), new IDVariant(12L)), new IDVariant("Room 1"), new IDVariant("1"));
    System.out.println("exported to " + cal.export());

    // stop watch
    StopWatch sw = StopWatch.create(app, app.IMDB);
    sw.start();
    Thread.sleep(20);
    sw.lap();
    sw.stop();
    System.out.println("elapsed ms: " + sw.getElapsedTimeInMilliseconds() + ", lap 1 ms: " + sw.getLapTimeInMilliseconds(new IDVariant(1L)));

    // DevTools markers against the runtime version (IDVer)
    System.out.println("workaround due: " + DevTools.temporaryWorkaround(new IDVariant("old grid fix"), new IDVariant("22.0"), new IDVariant("css"), new IDVariant("open the grid"), app, app.IMDB));
  }

  static void printFiles(String title, ViewLogs viewer)
  {
    System.out.println(title + ":");
    for (Object o : viewer.PNL_LOGFILES.pCollection().GetLoopCollection())
      System.out.println("  " + ((LogFileReference) o).getFILENAME() + "  " + ((LogFileReference) o).getDATETIMEINFO());
  }
}
