/*
 * Stand-in for the In.de runtime's com.progamma.Collection (the runtime is served by no registry):
 * a 0-based list of strings that a runtime call fills through GetNative().
 */
package com.progamma;

import java.util.ArrayList;

public class Collection
{
  private final ArrayList<String> Items = new ArrayList<String>();

  public ArrayList<String> GetNative() { return Items; }
  public int Count() { return Items.size(); }
  public String GetString(int Index) { return Items.get(Index); }
}
