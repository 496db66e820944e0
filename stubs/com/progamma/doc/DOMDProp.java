/*
 * Stand-in for the In.de runtime's property metadata com.progamma.doc.DOMDProp (the runtime is served
 * by no registry).
 */
package com.progamma.doc;

public class DOMDProp
{
  public int Index, DataType, MaxLength, vScale;
  public String ObjTag, Name, UIName, Description, GUID, DataTypeName, ChildrenName, Concept;
  public String Domain = "";
  public boolean Transient, Visible, Private, Nullable = true;
}
