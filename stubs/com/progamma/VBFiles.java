/*
 * Stand-in for the In.de runtime's com.progamma.VBFiles (the runtime is served by no registry):
 * VB-style file functions; a \ in a path is a separator, as /.
 */
package com.progamma;

import java.io.File;
import java.nio.file.Files;

public class VBFiles
{
  private static File Path(IDVariant p) { return new File(p.stringValue().replace('\\', '/')); }

  public static boolean DirectoryExists(IDVariant p) { return Path(p).isDirectory(); }

  public static void MkDir(IDVariant p) throws Exception { Files.createDirectory(Path(p).toPath()); }

  // a missing file throws
  public static void Kill(IDVariant p) throws Exception { Files.delete(Path(p).toPath()); }
}
