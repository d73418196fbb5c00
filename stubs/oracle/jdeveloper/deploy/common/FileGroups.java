// Stand-in for the host IDE's file groups of a profile.
package oracle.jdeveloper.deploy.common;

import java.util.Arrays;
import java.util.List;

public class FileGroups
{
  private final List<LibraryFileGroup> _libraryGroups;

  public FileGroups(LibraryFileGroup... libraryGroups)
  {
    _libraryGroups = Arrays.asList(libraryGroups);
  }

  public LibraryFileGroup findLibraryFileGroup(String name)
  {
    for (LibraryFileGroup group : _libraryGroups)
    {
      if (group._name.equals(name))
        return group;
    }
    return null;
  }
}
