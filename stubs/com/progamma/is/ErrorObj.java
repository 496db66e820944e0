/*
 * Stand-in for the In.de runtime's error object (MainFrm.ErrObj; the runtime is served by no registry):
 * prints each error of a procedure on standard error.
 */
package com.progamma.is;

public class ErrorObj
{
  public void ProcError(String ClassName, String Procedure, Exception e) { System.err.println("Error in " + ClassName + "." + Procedure + ": " + e.getMessage()); }
}
