/*
 * Stand-in for the In.de runtime's com.progamma.is.Glb (the runtime is served by no registry):
 * FilledTo is how many forms the application has numbered before the component's.
 */
package com.progamma.is;

public class Glb
{
  public static int FilledTo = 0;

  public static boolean ClassWithPackage(Class<?> c) { return c.getPackage() != null && c.getPackage().getName().length() > 0; }
}
