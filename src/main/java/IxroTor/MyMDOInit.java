/*
 * Maps a class name to its metadata or to a fresh instance for the framework's document classes.
 * It also resets the property slots of a new document. Both switches list the same eleven names,
 * and any other name gives null.
 */
package IxroTor;

import com.progamma.IDVariant;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.IDDocument;
import com.progamma.doc.MDOInit;

public class MyMDOInit extends MDOInit
{
  // every property of a new document starts as a null value
  public static void Initialize(IDDocument doc)
  {
    // Each slot gets its own new IDVariant, so no two properties share one value object.
    for (int i = 0; i < doc.aVars.length; i++) doc.aVars[i] = new IDVariant();
  }

  /**
   * Each case returns the class's own lazily built, shared metadata object rather than a new copy.
   */
  public static DOMDObj GetMetaData(String ClassName)
  {
    switch (ClassName)
    {
      case "DevTools": return DevTools.GetDOMD_DevTools();
      case "DOHelper": return DOHelper.GetDOMD_DOHelper();
      case "FH": return FH.GetDOMD_FH();
      case "ICAL": return ICAL.GetDOMD_ICAL();
      case "IcalEvent": return IcalEvent.GetDOMD_IcalEvent();
      case "LogFileReference": return LogFileReference.GetDOMD_LogFileReference();
      case "MemoryLogger": return MemoryLogger.GetDOMD_MemoryLogger();
      case "MemoryLogItem": return MemoryLogItem.GetDOMD_MemoryLogItem();
      case "SequentialExecutorHandler": return SequentialExecutorHandler.GetDOMD_SequentialExecutorHandler();
      case "StopWatch": return StopWatch.GetDOMD_StopWatch();
      case "UIAutomation": return UIAutomation.GetDOMD_UIAutomation();
    }
    return null;
  }

  /**
   * Instances come from no-argument constructors, so they have no main frame until SetMainFrm is
   * called. MyWebEntryPoint.CreateDocument does that step. A new class must be added to both
   * switches.
   */
  public static IDDocument CreateDocument(String ClassName)
  {
    switch (ClassName)
    {
      case "DevTools": return new DevTools();
      case "DOHelper": return new DOHelper();
      case "FH": return new FH();
      case "ICAL": return new ICAL();
      case "IcalEvent": return new IcalEvent();
      case "LogFileReference": return new LogFileReference();
      case "MemoryLogger": return new MemoryLogger();
      case "MemoryLogItem": return new MemoryLogItem();
      case "SequentialExecutorHandler": return new SequentialExecutorHandler();
      case "StopWatch": return new StopWatch();
      case "UIAutomation": return new UIAutomation();
    }
    return null;
  }
}
