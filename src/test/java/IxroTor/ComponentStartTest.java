/*
 * Checks what constructing MyWebEntryPoint alone sets up: the form command set tied to the log
 * viewer form with its three commands in order, the flat command array entry shared with that set,
 * and both sequential executor timers starting off.
 */
package IxroTor;

import static org.junit.jupiter.api.Assertions.*;

import com.progamma.is.ACommand;
import org.junit.jupiter.api.Test;

class ComponentStartTest
{
  @Test
  void startSetsUpCommandsFormsAndTimers()
  {
    MyWebEntryPoint app = new MyWebEntryPoint();

    ACommand set = app.CmdObj.CmdSets[MyGlb.CMDS_FORMCOMMANDS];
    assertEquals("form commands", set.Caption);
    assertEquals(MyGlb.FRM_VIEWLOGS, set.IdxForm);
    assertEquals(3, set.Commands.length);
    assertEquals("select old files", set.Commands[0].Caption);
    assertEquals("delete selected", set.Commands[1].Caption);
    assertEquals("refresh", set.Commands[2].Caption);
    // Identity, not equality: the flat command array holds the very object listed in the set.
    assertSame(set.Commands[1], app.CmdObj.CmdLin[MyGlb.CMD_DELETESELECT]);
    assertFalse(app.TimerObj.Enabled(MyGlb.TIM_SEQUEXECTIME));
    assertFalse(app.TimerObj.Enabled(MyGlb.TIM_SEQEXESESETI));
  }
}
