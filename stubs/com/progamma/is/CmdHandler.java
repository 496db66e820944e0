/*
 * Stand-in for the In.de runtime's command handler com.progamma.is.CmdHandler (the runtime is served
 * by no registry): the command sets and commands (1-based, sized from the MyGlb class beside the
 * entry point), and the host's click on a command, which reaches the open form that owns its set.
 */
package com.progamma.is;

public class CmdHandler
{
  public static int[] FilledTo = new int[2]; // command sets, commands
  public WebEntryPoint MainFrm;
  public ACommand[] CmdSets = new ACommand[0], CmdLin = new ACommand[0];

  public CmdHandler(WebEntryPoint w)
  {
    MainFrm = w;
    String tn = Glb.ClassWithPackage(w.getClass()) ? w.getClass().getPackage().getName() + "." : "";
    try
    {
      Class<?> g = Class.forName(tn + "MyGlb");
      CmdSets = new ACommand[g.getField("MAX_COMMAND_SETS").getInt(null) + 1];
      CmdLin = new ACommand[g.getField("MAX_COMMANDS").getInt(null) + 1];
    }
    catch (ReflectiveOperationException e)
    {
      // an application with no commands of its own
    }
  }

  // command roles: every command stays available
  public void ResetRoles(WebEntryPoint w) {}

  public void Click(int CmdIdx)
  {
    ACommand cmd = CmdLin[CmdIdx];
    WebForm f = MainFrm.GetForm(cmd.Parent.IdxForm);
    if (f != null) f.OnCommand(cmd.Index);
  }
}
