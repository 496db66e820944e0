/*
 * Checks the log viewer form opened with app.Show. Its panel lists the files in RealPath/logs with
 * their name and full path. The select-old-files command marks a file modified two days ago but
 * not one just created, and delete-selected removes the marked files from disk and from the list.
 * A missing folder lists nothing, and refresh reloads the list from disk.
 */
package IxroTor;

import static org.junit.jupiter.api.Assertions.*;

import com.progamma.IDVariant;
import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ViewLogsTest
{
  @TempDir
  Path folder;

  static List<String> listed(ViewLogs form)
  {
    List<String> names = new ArrayList<String>();
    for (Object d : form.PNL_LOGFILES.pCollection().GetLoopCollection())
      names.add(((LogFileReference) d).getFILENAME().stringValue());
    return names;
  }

  @Test
  void viewerSelectsAndDeletesTheOldFiles() throws Exception
  {
    MyWebEntryPoint app = Host.start(folder);
    MemoryLogger ml = MemoryLogger.create(new IDVariant(10L), new IDVariant("app"), new IDVariant(0L), new IDVariant(0L), app, app.IMDB);
    ml.add(MemoryLogItem.create(new IDVariant("hello"), new IDVariant(1L), new IDVariant(3L), app, app.IMDB));
    // The logger's file for today is named prefix_identifier_1.txt.
    String today = "app_" + ml.getSESSIOIDENTI() + "_1.txt";
    File old = new File(folder.toFile(), "logs/old.txt");
    assertTrue(old.createNewFile());
    // Backdating the modification time by two days makes the file count as old for the select
    // command.
    old.setLastModified(System.currentTimeMillis() - 2L * 24 * 3600 * 1000);

    ViewLogs form = (ViewLogs) app.Show(MyGlb.FRM_VIEWLOGS);
    assertEquals(List.of(today, "old.txt"), listed(form));
    LogFileReference first = (LogFileReference) form.PNL_LOGFILES.pCollection().GetLoopCollection().get(0);
    // FILEPATH holds the full path under RealPath, not the '/logs/'-relative form.
    assertEquals(new File(folder.toFile(), "logs/" + today).getPath(), first.getFILEPATH().stringValue());

    app.CmdObj.Click(MyGlb.CMD_SELECOLDFILE);
    app.CmdObj.Click(MyGlb.CMD_DELETESELECT);

    assertFalse(old.exists());
    assertTrue(new File(folder.toFile(), "logs/" + today).exists());
    assertEquals(List.of(today), listed(form));
  }

  @Test
  void missingFolderListsNothingAndNothingSelectedDeletesNothing() throws Exception
  {
    MyWebEntryPoint app = Host.start(folder);
    ViewLogs form = (ViewLogs) app.Show(MyGlb.FRM_VIEWLOGS);
    // With no logs folder, the viewer opens with an empty list.
    assertEquals(List.of(), listed(form));

    File log = new File(folder.toFile(), "logs/a.txt");
    log.getParentFile().mkdirs();
    assertTrue(log.createNewFile());
    // The list is loaded when the form opens, so a file created later appears only after refresh.
    app.CmdObj.Click(MyGlb.CMD_REFRESH);
    assertEquals(List.of("a.txt"), listed(form));

    app.CmdObj.Click(MyGlb.CMD_SELECOLDFILE);
    // A file just created is not old, so nothing is selected and delete removes nothing.
    app.CmdObj.Click(MyGlb.CMD_DELETESELECT);
    assertTrue(log.exists());
    assertEquals(List.of("a.txt"), listed(form));
  }
}
