// Stand-in for the host IDE's archive deployer: the module it builds is the shell's.
package oracle.jdeveloper.deploy.jar;

import oracle.jdeveloper.deploy.DeployShell;
import oracle.jdeveloper.deploy.DeployUtil;
import oracle.jdeveloper.deploy.Deployer;
import oracle.jdeveloper.deploy.DeploymentModule;

public class ArchiveDeployer implements Deployer
{
  public DeploymentModule getDeploymentModule(DeployShell shell)
  {
    return DeployUtil.getDeploymentModule(shell, DeployUtil.getProfile(shell));
  }
}
