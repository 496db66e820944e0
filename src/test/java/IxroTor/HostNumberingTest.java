/*
 * Simulates a host whose forms, command sets and commands already fill the shared static counters,
 * then appends the component's command handler to it and checks that the component's form, set and
 * command indexes follow the host's. It then saves the numbering through the writeObject pair and
 * reads it back through the readObject pair in the same order. Finally it checks that the indexes
 * are unchanged after the restore.
 */
package IxroTor;

import static org.junit.jupiter.api.Assertions.*;

import com.progamma.is.ACommand;
import com.progamma.is.CmdHandler;
import com.progamma.is.Glb;
import com.progamma.is.WebEntryPoint;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import org.junit.jupiter.api.Test;

// A host application with 4 forms, 2 command sets and 5 commands of its own (1-based: arrays of 3 and 6)
class HostNumberingTest
{
  @Test
  void componentIsNumberedAfterTheHostAndTheNumberingIsSavedAndRestored() throws Exception
  {
    // Sets the static counters the component reads when it numbers itself: 4 forms in use, and 3
    // and 6 as the fill marks for sets and commands.
    Glb.FilledTo = 4;
    CmdHandler host = new CmdHandler(new WebEntryPoint());
    host.CmdSets = new ACommand[3];
    host.CmdLin = new ACommand[6];
    CmdHandler.FilledTo[0] = 3;
    CmdHandler.FilledTo[1] = 6;

    MyWebEntryPoint app = new MyWebEntryPoint();
    ((MyCmdHandler) app.CmdObj).AppendTo(host);

    // The viewer form follows the host's 4, so it is 5. The set takes 3 and the first command 6,
    // the next free slots of the 1-based arrays, so refresh, the third command, lands on 8.
    assertEquals(5, MyGlb.FRM_VIEWLOGS);
    assertEquals(3, MyGlb.CMDS_FORMCOMMANDS);
    assertEquals(6, MyGlb.CMD_SELECOLDFILE);
    assertEquals(8, MyGlb.CMD_REFRESH);
    assertEquals("form commands", host.CmdSets[MyGlb.CMDS_FORMCOMMANDS].Caption);
    assertEquals(MyGlb.FRM_VIEWLOGS, host.CmdSets[MyGlb.CMDS_FORMCOMMANDS].IdxForm);
    assertEquals("refresh", host.CmdLin[MyGlb.CMD_REFRESH].Caption);
    // Each command's Index field is renumbered to match its slot in the host array.
    assertEquals(MyGlb.CMD_REFRESH, host.CmdLin[MyGlb.CMD_REFRESH].Index);

    ByteArrayOutputStream saved = new ByteArrayOutputStream();
    try (ObjectOutputStream out = new ObjectOutputStream(saved))
    {
      // The values are read back in the order they are written, so the read calls below keep the
      // same order.
      MyGlb.writeObject(app, out);
      MyCmdHandler.writeObject(app, out);
    }
    try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(saved.toByteArray())))
    {
      MyGlb.readObject(app, in);
      MyCmdHandler.readObject(app, in);
    }
    // Restoring in the process where the numbering is already applied must not shift it a second
    // time.
    assertEquals(5, MyGlb.FRM_VIEWLOGS);
    assertEquals(3, MyGlb.CMDS_FORMCOMMANDS);
    assertEquals(6, MyGlb.CMD_SELECOLDFILE);
  }
}
