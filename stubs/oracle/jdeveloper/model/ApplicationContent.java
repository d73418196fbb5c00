// Stand-in for the host IDE's application content: where a workspace keeps its ADF metadata.
package oracle.jdeveloper.model;

import java.net.URL;

import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;

public class ApplicationContent
{
  private final Workspace _workspace;

  private ApplicationContent(Workspace workspace)
  {
    _workspace = workspace;
  }

  public static ApplicationContent getInstance(Workspace workspace)
  {
    return new ApplicationContent(workspace);
  }

  /**
   * The folder .adf/META-INF/ under the workspace.
   */
  public URL getADFMetaInfURL()
  {
    return URLFactory.newURL(URLFactory.newURL(_workspace.getBaseDirectory()), ".adf/META-INF/");
  }
}
