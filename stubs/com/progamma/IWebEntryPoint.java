/*
 * Stand-in for the In.de runtime's com.progamma.IWebEntryPoint (the runtime is served by no registry):
 * what the class factories ask of the application.
 */
package com.progamma;

import com.progamma.doc.IDDocument;
import com.progamma.is.DTT;
import com.progamma.is.WebEntryPoint;

public interface IWebEntryPoint
{
  IWebEntryPoint GetApplication();
  IDDocument CreateDocument(String ClassName);
  WebEntryPoint GetCompFromNameSpace(String NameSpace);
  DTT getDTTObj();
}
