/*
 * Stand-in for the In.de runtime's database connection com.progamma.IDConnection (the runtime is served
 * by no registry): the component's documents use no database, so none is ever opened.
 */
package com.progamma;

public class IDConnection
{
}
