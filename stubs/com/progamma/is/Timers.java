/*
 * Stand-in for the In.de runtime's timers (MainFrm.TimerObj; the runtime is served by no registry):
 * each timer and whether it is enabled; the host fires the ticks of the enabled ones.
 */
package com.progamma.is;

import java.util.HashMap;

public class Timers
{
  private final HashMap<Integer, Boolean> State = new HashMap<Integer, Boolean>();

  public void Add(int Index, boolean Enabled) { State.put(Index, Enabled); }

  // a timer that was never added throws
  public boolean Enabled(int Index)
  {
    if (!State.containsKey(Index)) throw new IllegalArgumentException("no timer " + Index);
    return State.get(Index);
  }

  public void set_Enabled(int Index, boolean Enabled) { State.put(Index, Enabled); }
}
