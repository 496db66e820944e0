/*
 * Shows the files of the logs folder in a panel and lets the user select the ones dated before
 * today and delete them. loadLogFiles builds a new LogFileReference collection from the folder,
 * and selectOldFiles sets the selection on each panel row. deleteSelected removes the files of the
 * selected rows and then reloads. OnLoad fills the panel first, and OnCommand routes the three
 * form commands.
 */
package IxroTor;

import com.progamma.IDL;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.IDCollection;
import com.progamma.is.IDPanel;
import com.progamma.is.WebForm;

import java.io.File;
import java.util.Arrays;
import java.util.ListIterator;

// View Logs form (FRM_VIEWLOGS): the log files of the logs folder, with the form commands
public class ViewLogs extends WebForm
{
  private MyWebEntryPoint MainFrm;
  private IMDBObj IMDB;

  // panel on PQRY_LOGFILES1: FILENAME, FILEPATH, DATETIMEINFO
  public IDPanel PNL_LOGFILES = new IDPanel();

  public ViewLogs(MyWebEntryPoint w, IMDBObj imdb)
  {
    MainFrm = w;
    IMDB = imdb;
  }

  public void OnLoad()
  {
    loadLogFiles();
  }

  public void OnCommand(int CmdIdx)
  {
    if (CmdIdx == MyGlb.CMD_SELECOLDFILE) selectOldFiles();
    else if (CmdIdx == MyGlb.CMD_DELETESELECT) deleteSelected();
    else if (CmdIdx == MyGlb.CMD_REFRESH) loadLogFiles();
  }

  // lists the files of the logs folder
  public int loadLogFiles()
  {
    try
    {
      // The folder path is obtained from a newly created MemoryLogger on every load.
      IDVariant v_LOGSPATH = MemoryLogger.CreateMemoryLogger(MainFrm, IMDB).getLogsPath();
      IDCollection v_LOGFILES = new IDCollection();
      // Subfolders are left out by the isFile filter. listFiles gives null when the folder is
      // missing, and then the panel gets an empty collection.
      File[] v_FILES = new File(v_LOGSPATH.stringValue()).listFiles(File::isFile);
      if (v_FILES != null)
      {
        // File sorts by pathname, so the rows appear in alphabetical order of name.
        Arrays.sort(v_FILES);
        for (File f : v_FILES)
        {
          v_LOGFILES.Add(LogFileReference.create(new IDVariant(f.getName()), new IDVariant(f.getPath()), new IDVariant(new java.util.Date(f.lastModified())), MainFrm, IMDB));
        }
      }
      // The panel's collection is replaced, so selections from before the reload do not carry
      // over.
      PNL_LOGFILES.SetQueryCollection(0, v_LOGFILES, false);
      return 0;
    }
    catch (Exception _e)
    {
      MainFrm.ErrObj.ProcError("ViewLogs", "loadLogFiles", _e);
    }
    return -1;
  }

  // selects the files dated before today
  public int selectOldFiles()
  {
    try
    {
      for (ListIterator L1 = PNL_LOGFILES.pCollection().GetLoopCollection().listIterator(); L1.hasNext();)
      {
        LogFileReference C1_LFR = (LogFileReference) L1.next();
        // Every row is set to true or false, so files that are no longer old lose an earlier
        // selection. For example, a file modified three days ago compares below Today and is
        // selected.
        PNL_LOGFILES.SetSelected(C1_LFR, C1_LFR.getDATETIMEINFO().compareTo(IDL.Today(), true) < 0);
      }
      return 0;
    }
    catch (Exception _e)
    {
      MainFrm.ErrObj.ProcError("ViewLogs", "selectOldFiles", _e);
    }
    return -1;
  }

  // deletes the selected files and lists the folder again
  public int deleteSelected()
  {
    try
    {
      for (ListIterator L1 = PNL_LOGFILES.pCollection().GetLoopCollection().listIterator(); L1.hasNext();)
      {
        LogFileReference C1_LFR = (LogFileReference) L1.next();
        // Only selected rows are deleted, and the result of deleteFile is not checked here.
        if (PNL_LOGFILES.IsSelected(C1_LFR)) C1_LFR.deleteFile();
      }
      // Reloading drops the deleted files from the panel, and its status becomes this method's
      // result.
      return loadLogFiles();
    }
    catch (Exception _e)
    {
      MainFrm.ErrObj.ProcError("ViewLogs", "deleteSelected", _e);
    }
    return -1;
  }
}
