/*
 * Stand-in for the In.de runtime's com.progamma.doc.IDDocHelper (the runtime is served by no registry):
 * the application's document helper; the component asks nothing of it.
 */
package com.progamma.doc;

public class IDDocHelper
{
}
