/*
 * Stand-in for the In.de runtime's com.progamma.GUID (the runtime is served by no registry):
 * turns a document ID (32 hex digits) into a GUID (8-4-4-4-12).
 */
package com.progamma;

public class GUID
{
  public static String DocID2GUID(String DocID)
  {
    String h = DocID.toUpperCase();
    return h.substring(0, 8) + "-" + h.substring(8, 12) + "-" + h.substring(12, 16) + "-" + h.substring(16, 20) + "-" + h.substring(20);
  }
}
