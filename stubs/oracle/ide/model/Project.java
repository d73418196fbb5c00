// Stand-in for the host IDE's project: here, only the names of the libraries it references.
package oracle.ide.model;

import java.util.List;

public class Project implements DataContainer
{
  private final List<String> _libraryNames;

  public Project(String... libraryNames)
  {
    _libraryNames = List.of(libraryNames);
  }

  public List<String> getLibraryNames()
  {
    return _libraryNames;
  }
}
