/*
 * Stand-in for the In.de runtime's document base class com.progamma.doc.IDDocument (the runtime is
 * served by no registry): properties (1-based, kept in aVars), tags, the collection the document
 * belongs to, and the errors of validating it against its metadata.
 */
package com.progamma.doc;

import com.progamma.IDConnection;
import com.progamma.IDVariant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public abstract class IDDocument
{
  public IDVariant[] aVars;
  IDCollection Parent;
  final ArrayList<String> DocErrors = new ArrayList<String>();
  private final HashMap<String, IDVariant> Tags = new HashMap<String, IDVariant>();

  public abstract DOMDObj GetMD();

  public void SetMainFrm(Object mainfrm, Object imdb) {}
  public IDConnection GetDBObj(boolean Open) { return null; }
  public void InitDefaults() {}
  public void OnInit() {}
  public void OnShow(IDVariant FormName) {}
  public void OnSQLQuery(IDVariant SQL, IDVariant Part, IDVariant AddWhere) {}
  public void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc) {}
  public void InternalValidate(int Reason, IDVariant bError) {}

  public String TypeName() { return getClass().getName(); }

  public IDVariant GetPropDirect(int Idx) { return aVars[Idx - 1]; }
  public void ChangePropDirect(int Idx, IDVariant NewValue, boolean Force) { aVars[Idx - 1] = NewValue; }
  public IDVariant GetPropByIndex(int Idx) { return GetPropDirect(Idx); }
  public void SetPropByIndex(int Idx, IDVariant NewValue) { ChangePropDirect(Idx, NewValue, false); }
  public Object GetOtherPropByIndex(int Idx) { return null; }
  public void SetOtherPropByIndex(int Idx, Object NewValue) {}
  public IDCollection GetCollByIndex(int Idx) { return null; }

  public IDVariant GetTag(IDVariant Name)
  {
    IDVariant v = Tags.get(Name.stringValue());
    return v == null ? new IDVariant() : v;
  }

  public void SetTag(IDVariant Name, IDVariant Value) { Tags.put(Name.stringValue(), new IDVariant(Value)); }

  // the errors of validating the document against its metadata
  public void GetDocErrors(List<String> Errors)
  {
    DocErrors.clear();
    InternalValidate(0, new IDVariant(0L));
    Errors.addAll(DocErrors);
  }
}
