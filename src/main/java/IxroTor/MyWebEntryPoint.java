/*
 * Acts as the application's entry point: it installs the command handler, registers the
 * sequential-executor timers and builds documents and the ViewLogs form on request. On a tick of
 * either executor timer it advances the handler stored in SeqExeHandler.
 */
package IxroTor;

import com.progamma.IDVariant;
import com.progamma.doc.IDDocument;
import com.progamma.is.WebEntryPoint;
import com.progamma.is.WebForm;

public class MyWebEntryPoint extends WebEntryPoint
{
  // the handler whose RunAll enabled the sequential executor's timer
  public SequentialExecutorHandler SeqExeHandler = null;

  public MyWebEntryPoint()
  {
    CmdObj = new MyCmdHandler(this);
    MyGlb.ShiftFrmConst(this);
    // Both timers are registered turned off; they start firing only when something enables them.
    TimerObj.Add(MyGlb.TIM_SEQUEXECTIME, false);
    TimerObj.Add(MyGlb.TIM_SEQEXESESETI, false);
  }

  public IDDocument CreateDocument(String ClassName)
  {
    IDDocument d = MyMDOInit.CreateDocument(ClassName);
    // Only known classes get bound to this frame; an unknown name returns null unchanged.
    if (d != null) d.SetMainFrm(this, IMDB);
    return d;
  }

  public WebForm NewForm(int FrmIdx)
  {
    if (FrmIdx == MyGlb.FRM_VIEWLOGS) return new ViewLogs(this, IMDB);
    return null;
  }

  public void OnTimer(int Index)
  {
    // Ticks are ignored while no handler is set.
    if ((Index == MyGlb.TIM_SEQUEXECTIME || Index == MyGlb.TIM_SEQEXESESETI) && SeqExeHandler != null)
    {
      SeqExeHandler.SetTag(new IDVariant("calledBy"), new IDVariant("timer"));
      SeqExeHandler.RunNext();
      // Once the limit is reached, the timer is switched off so that no further ticks arrive, and
      // the handler is marked done.
      if (SeqExeHandler.limitReached())
      {
        SeqExeHandler.setTimerEnabled(new IDVariant(0L));
        SeqExeHandler.markAsDone();
      }
    }
  }
}
