/*
 * Stand-in for the In.de runtime's com.progamma.IDMap (the runtime is served by no registry):
 * a map whose keys are compared by value.
 */
package com.progamma;

import java.util.ArrayList;

public class IDMap
{
  private final ArrayList<IDVariant[]> Entries = new ArrayList<IDVariant[]>();

  private IDVariant[] Find(IDVariant Key)
  {
    for (IDVariant[] e : Entries)
      if (e[0].equals(Key, true)) return e;
    return null;
  }

  public boolean ContainsKey(IDVariant Key) { return Find(Key) != null; }

  public IDVariant get_Value(IDVariant Key)
  {
    IDVariant[] e = Find(Key);
    return e == null ? new IDVariant() : e[1];
  }

  public void set_Value(IDVariant Key, IDVariant Value)
  {
    IDVariant[] e = Find(Key);
    if (e == null) Entries.add(new IDVariant[] { new IDVariant(Key), new IDVariant(Value) });
    else e[1] = new IDVariant(Value);
  }
}
