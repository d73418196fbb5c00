// Stand-in for the host IDE's archive entry: a path in the archive and, optionally, the file
// its contents come from.
package oracle.jdeveloper.deploy;

import java.net.URL;

public class ArchiveEntry
{
  private final String _name;
  final URL _source;

  public ArchiveEntry(String name, URL source)
  {
    _name = name;
    _source = source;
  }

  public String getName()
  {
    return _name;
  }
}
