/*
 * Stand-in for the In.de runtime's com.progamma.doc.IDCollection (the runtime is served by no
 * registry): a list of documents; a document belongs to one collection, so Add moves it there.
 */
package com.progamma.doc;

import java.util.ArrayList;

public class IDCollection
{
  private final ArrayList<IDDocument> Docs = new ArrayList<IDDocument>();

  // the documents keep their own session and in-memory database
  public void set_MainFrm(Object mainfrm) {}
  public void set_imdb(Object imdb) {}

  public void Add(IDDocument d)
  {
    if (d.Parent != null) d.Parent.Docs.remove(d);
    Docs.add(d);
    d.Parent = this;
  }

  public void Clear()
  {
    for (IDDocument d : Docs) d.Parent = null;
    Docs.clear();
  }

  // a copy to loop over, so the loop may move documents
  public ArrayList<IDDocument> GetLoopCollection() { return new ArrayList<IDDocument>(Docs); }

  // the documents' properties as XML; these documents track no changes, so all are written
  public String SaveToXML(Object mainfrm, boolean OnlyChanged)
  {
    StringBuilder sb = new StringBuilder("<collection>");
    for (IDDocument d : Docs)
    {
      DOMDObj MD = d.GetMD();
      sb.append('<').append(MD.ObjTag).append('>');
      for (int i = 1; i <= MD.GetNumProp(); i++)
      {
        String t = MD.GetProp(i).ObjTag;
        sb.append('<').append(t).append('>').append(d.GetPropByIndex(i).stringValue()).append("</").append(t).append('>');
      }
      sb.append("</").append(MD.ObjTag).append('>');
    }
    return sb.append("</collection>").toString();
  }
}
