/*
 * Stand-in for the In.de runtime's panel com.progamma.is.IDPanel (the runtime is served by no
 * registry): the collection of documents it shows, and its selected rows.
 */
package com.progamma.is;

import com.progamma.doc.IDCollection;
import com.progamma.doc.IDDocument;

import java.util.HashSet;

public class IDPanel
{
  private IDCollection Coll = new IDCollection();
  private final HashSet<IDDocument> Selected = new HashSet<IDDocument>();

  public IDCollection pCollection() { return Coll; }

  // the panel shows one query: its documents are those of the collection
  public void SetQueryCollection(int Query, IDCollection c, boolean KeepPosition)
  {
    Coll = c;
    Selected.clear();
  }

  public boolean IsSelected(IDDocument d) { return Selected.contains(d); }

  public void SetSelected(IDDocument d, boolean Value)
  {
    if (Value) Selected.add(d);
    else Selected.remove(d);
  }
}
