/*
 * Stand-in for the In.de runtime's collection metadata com.progamma.doc.DOMDColl (the runtime is served
 * by no registry).
 */
package com.progamma.doc;

public class DOMDColl
{
  public int Index;
  public String Name, ChildrenName;
  public boolean Transient, Visible;
}
