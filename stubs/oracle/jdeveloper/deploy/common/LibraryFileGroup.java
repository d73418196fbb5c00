// Stand-in for the host IDE's library file group: the library names a profile packages.
package oracle.jdeveloper.deploy.common;

public class LibraryFileGroup
{
  final String _name;
  private final Object[] _selectedLibraries;

  public LibraryFileGroup(String name, Object... selectedLibraries)
  {
    _name = name;
    _selectedLibraries = selectedLibraries.clone();
  }

  public Object[] getSelectedLibraries()
  {
    return _selectedLibraries.clone();
  }
}
