/*
 * Stand-in for the In.de runtime's com.progamma.IDArray (the runtime is served by no registry):
 * a 0-based array of objects or values.
 */
package com.progamma;

import java.util.ArrayList;

public class IDArray
{
  private final ArrayList<Object> Items = new ArrayList<Object>();

  public int Size() { return Items.size(); }
  public void Clear() { Items.clear(); }
  public void add_Object(Object o) { Items.add(o); }
  public void add_Value(IDVariant v) { Items.add(new IDVariant(v)); }
  public Object get_Object(IDVariant Index) { return Items.get(Index.intValue()); }
  public IDVariant get_Value(IDVariant Index) { return (IDVariant) Items.get(Index.intValue()); }
}
