/*
 * Stand-in for the In.de runtime's debug trace (MainFrm.DTTObj; the runtime is served by no registry):
 * prints each message on standard output.
 */
package com.progamma.is;

public class DTT
{
  public void Add(String Message, int Code, int Type) { System.out.println("DTT " + Type + " " + Code + ": " + Message); }
  public void SetRequestName(String Name, String Details, int Type) { System.out.println("DTT request: " + Name + " (" + Details + ")"); }
  public void AddMsg(int Level, String Image, int Code, String Source, String Message) { System.out.println("DTT " + Source + ": " + Message); }
  public void AddParameter(String Image, String Type, String Name, String Value) { System.out.println("DTT parameter " + Name + " = " + Value); }
}
