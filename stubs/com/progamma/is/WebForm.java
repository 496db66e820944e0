/*
 * Stand-in for the In.de runtime's form com.progamma.is.WebForm (the runtime is served by no
 * registry): a form is loaded when the entry point opens it, and gets the clicks of its commands.
 */
package com.progamma.is;

import com.progamma.IMDBObj;
import com.progamma.doc.IDDocument;

public class WebForm
{
  public void OnLoad() {}
  public void OnCommand(int CmdIdx) {}

  // a document shown in a form of its own: the component's documents name no form
  public static WebForm NewInstance(WebEntryPoint w, IMDBObj imdb, String FormName, int OpenAs, IDDocument doc) { return null; }
}
