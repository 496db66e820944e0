package IxroTor;

import static org.junit.jupiter.api.Assertions.*;

import com.progamma.is.CmdHandler;
import com.progamma.is.WebEntryPoint;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import org.junit.jupiter.api.Test;

// A session saved by a process whose host had 4 forms, 2 command sets and 5 commands is restored in a
// fresh process, where the component was never started: its entry point comes back without its
// constructor running, as deserialization brings it back.
class RestoreInFreshProcessTest
{
  @Test
  void restoreMovesTheNumberingOnce() throws Exception
  {
    ByteArrayOutputStream saved = new ByteArrayOutputStream();
    try (ObjectOutputStream out = new ObjectOutputStream(saved))
    {
      // Five ints in the order the two writeObject methods write them. The reads must consume them
      // in the same order.
      out.writeInt(4); // MyGlb.writeObject: FRM_OFFSET
      out.writeInt(2); // MyCmdHandler.writeObject: CMDS_OFFSET, CMD_OFFSET, FilledTo[0], FilledTo[1]
      out.writeInt(5);
      out.writeInt(4);
      out.writeInt(9);
    }
    // Not a MyWebEntryPoint, so none of the component's start-up code has run before the restore.
    WebEntryPoint restored = new WebEntryPoint() {}; // a session entry point of the component's package

    try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(saved.toByteArray())))
    {
      MyGlb.readObject(restored, in);
      MyCmdHandler.readObject(restored, in);
    }
    // Each number is the saved offset plus the component's own 1-based index: 4+1=5, 2+1=3, 5+1=6.
    // Restoring moves the numbering once, not on top of an earlier move.
    assertEquals(5, MyGlb.FRM_VIEWLOGS);
    assertEquals(3, MyGlb.CMDS_FORMCOMMANDS);
    assertEquals(6, MyGlb.CMD_SELECOLDFILE);
    // The host's counter takes the saved value 9 rather than keeping its own.
    assertEquals(9, CmdHandler.FilledTo[1]);
  }
}
