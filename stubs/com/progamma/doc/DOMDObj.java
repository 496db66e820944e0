/*
 * Stand-in for the In.de runtime's class metadata com.progamma.doc.DOMDObj (the runtime is served by
 * no registry): properties, other properties and collections, 1-based.
 */
package com.progamma.doc;

public class DOMDObj
{
  public String ObjTag, ObjGUID, UIName, FormName = "";
  public int Services, BaseProps, BaseOtherProps, BaseColls;
  private DOMDProp[] Props = new DOMDProp[0], OtherProps = new DOMDProp[0];
  private DOMDColl[] Colls = new DOMDColl[0];

  public void SetNumProp(int n) { Props = new DOMDProp[n]; }
  public void SetNumOtherProp(int n) { OtherProps = new DOMDProp[n]; }
  public void SetNumColl(int n) { Colls = new DOMDColl[n]; }
  public int GetNumProp() { return Props.length; }
  public int GetNumOtherProp() { return OtherProps.length; }
  public int GetNumColl() { return Colls.length; }
  public void SetProp(int Idx, DOMDProp p) { Props[Idx - 1] = p; }
  public void SetOtherProp(int Idx, DOMDProp p) { OtherProps[Idx - 1] = p; }
  public void SetColl(int Idx, DOMDColl c) { Colls[Idx - 1] = c; }
  public DOMDProp GetProp(int Idx) { return Props[Idx - 1]; }
  public DOMDProp GetOtherProp(int Idx) { return OtherProps[Idx - 1]; }
}
