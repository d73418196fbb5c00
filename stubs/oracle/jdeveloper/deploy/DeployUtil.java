// Stand-in for the host IDE's deploy utilities: what a shell deploys, where to and into what.
package oracle.jdeveloper.deploy;

import oracle.jdeveloper.deploy.dt.Profile;
import oracle.jdeveloper.deploy.meta.Platform;

public final class DeployUtil
{
  private DeployUtil()
  {
  }

  @SuppressWarnings("unchecked")
  public static <T extends Profile> T getProfile(DeployShell shell)
  {
    return (T)shell._profile;
  }

  public static Platform getPlatform(DeployShell shell)
  {
    return shell._platform;
  }

  public static DeploymentModule getDeploymentModule(DeployShell shell, Profile profile)
  {
    return shell._module;
  }
}
