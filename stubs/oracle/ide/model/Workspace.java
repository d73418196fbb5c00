// Stand-in for the host IDE's workspace: a folder and its projects.
package oracle.ide.model;

import java.io.File;
import java.util.Collection;
import java.util.List;

public class Workspace implements DataContainer
{
  private final File _baseDirectory;
  private final List<Project> _projects;

  public Workspace(File baseDirectory, List<Project> projects)
  {
    _baseDirectory = baseDirectory.getAbsoluteFile();
    _projects = List.copyOf(projects);
  }

  public String getBaseDirectory()
  {
    return _baseDirectory.getPath();
  }

  public String getShortLabel()
  {
    return _baseDirectory.getName();
  }

  public Collection<Project> projects()
  {
    return _projects;
  }
}
