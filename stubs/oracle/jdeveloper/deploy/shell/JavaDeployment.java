// Stand-in for the host IDE's Java deployment view of a shell.
package oracle.jdeveloper.deploy.shell;

import oracle.jdeveloper.deploy.DeployShell;
import oracle.jdeveloper.deploy.DeployUtil;
import oracle.jdeveloper.deploy.meta.Platform;

public class JavaDeployment
{
  private final DeployShell _shell;

  private JavaDeployment(DeployShell shell)
  {
    _shell = shell;
  }

  public static JavaDeployment getInstance(DeployShell shell)
  {
    return new JavaDeployment(shell);
  }

  public Platform getPlatform()
  {
    return DeployUtil.getPlatform(_shell);
  }
}
