// Stand-in for the host IDE's WebSphere check of whether an application needs the ADF model.
package oracle.adfdtinternal.view.rich.deploy.websphere;

import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.jdeveloper.model.JProjectLibraries;

public final class WebsphereAddAdfEntryToManifestDeployerCondition
{
  private WebsphereAddAdfEntryToManifestDeployerCondition()
  {
  }

  /**
   * True when a project of the workspace has the "ADF Model Runtime" library.
   */
  public static boolean requiresADFModelLibrary(Workspace workspace)
  {
    for (Project project : workspace.projects())
    {
      if (JProjectLibraries.getInstance(project).hasLibrary("ADF Model Runtime"))
        return true;
    }
    return false;
  }
}
