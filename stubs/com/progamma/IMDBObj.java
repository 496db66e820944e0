/*
 * Stand-in for the In.de runtime's in-memory database com.progamma.IMDBObj (the runtime is served by
 * no registry): the component keeps no tables in it, so its size is 0.
 */
package com.progamma;

public class IMDBObj
{
  public int DBSize() { return 0; }
}
