// Stand-in for the host IDE's WAR deployment profile, whose "libraries" file group selects the
// libraries packaged into WEB-INF/lib.
package oracle.jdeveloper.deploy.war;

import oracle.ide.model.Project;
import oracle.jdeveloper.deploy.common.FileGroups;
import oracle.jdeveloper.deploy.common.LibraryFileGroup;
import oracle.jdeveloper.deploy.dt.Profile;

public class WarProfile extends Profile
{
  private final FileGroups _fileGroups;

  public WarProfile(String name, Project project, String... selectedLibraries)
  {
    super(name, project);
    _fileGroups = new FileGroups(new LibraryFileGroup("libraries", selectedLibraries));
  }

  public FileGroups getFileGroups()
  {
    return _fileGroups;
  }
}
