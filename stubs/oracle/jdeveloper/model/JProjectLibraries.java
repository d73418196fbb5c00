// Stand-in for the host IDE's view of the libraries a project references.
package oracle.jdeveloper.model;

import oracle.ide.model.Project;
import oracle.jdeveloper.library.JLibrary;

public class JProjectLibraries
{
  private final Project _project;

  private JProjectLibraries(Project project)
  {
    _project = project;
  }

  public static JProjectLibraries getInstance(Project project)
  {
    return new JProjectLibraries(project);
  }

  public boolean hasLibrary(String name)
  {
    return _project.getLibraryNames().contains(name);
  }

  public JLibrary[] getLibraries()
  {
    return _project.getLibraryNames().stream().map(JLibrary::new).toArray(JLibrary[]::new);
  }
}
