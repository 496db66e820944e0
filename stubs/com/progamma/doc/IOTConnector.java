/*
 * Stand-in for the In.de runtime's com.progamma.doc.IOTConnector (the runtime is served by no
 * registry): the IoT synchronization connector. This application synchronizes nothing, so the
 * metadata stay as the document class defines them.
 */
package com.progamma.doc;

public class IOTConnector
{
  public static void InitMetadata(Object MainFrm, DOMDObj MD) {}
}
