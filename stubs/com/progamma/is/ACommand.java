/*
 * Stand-in for the In.de runtime's com.progamma.is.ACommand (the runtime is served by no registry):
 * a command, or a command set holding its commands.
 */
package com.progamma.is;

public class ACommand
{
  public String iGuid, Caption, ToolTip, Code, ToolName;
  public int IdxForm, ToolCont, Index, Level;
  public boolean IsCmdSet, IsMenu, IsToolbar, ShowNames, RequireConfirmation, UseHilight;
  public boolean Enabled, Visible, Checked;
  public ACommand Parent;
  public ACommand[] Commands = new ACommand[0];
  private int NumCommands;

  public void InitStatus(boolean enabled, boolean visible, boolean checked)
  {
    Enabled = enabled;
    Visible = visible;
    Checked = checked;
  }

  public void SetNumCommands(int n) { Commands = new ACommand[n]; }
  public void AddCommand(ACommand c) { Commands[NumCommands++] = c; }
}
