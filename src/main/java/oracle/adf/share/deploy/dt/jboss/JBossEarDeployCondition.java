/*
 * Gates the JBoss EAR listener: shouldFire returns true only when all of these hold: the default
 * deployment sequence is running, the profile is an EAR profile, the deployment platform is JBoss,
 * and at least one workspace project carries the ADF Model Runtime library.
 */
package oracle.adf.share.deploy.dt.jboss;

import java.util.Collection;

import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.jdeveloper.deploy.DeployEvent;
import oracle.jdeveloper.deploy.DeployUtil;
import oracle.jdeveloper.deploy.DeploymentConstants;
import oracle.jdeveloper.deploy.ListenerCondition;
import oracle.jdeveloper.deploy.ear.EarProfile;
import oracle.jdeveloper.deploy.meta.Platform;
import oracle.jdeveloper.deploy.meta.PlatformType;
import oracle.jdeveloper.deploy.shell.JavaDeployment;
import oracle.jdeveloper.model.JProjectLibraries;

public class JBossEarDeployCondition implements ListenerCondition
{
  private static final String ADF_MODEL_RUNTIME = "ADF Model Runtime";

  public JBossEarDeployCondition()
  {
    super();
  }

  public boolean shouldFire(DeployEvent event)
  {
    if (event.getCurrentSequence() == DeploymentConstants.DEFAULT_SEQUENCE &&
        DeployUtil.getProfile(event.getShell()) instanceof EarProfile)
    {
      // Only fire for JBoss targets
      Platform p =  JavaDeployment.getInstance(event.getShell()).getPlatform();
      // A deployment with no platform set is treated as not JBoss.
      if(p == null || p.getType() != PlatformType.JBOSS)
        return false;
        
      EarProfile<Workspace> epf = DeployUtil.getProfile(event.getShell());
      Workspace ws = epf.getDataContainer();
      Collection<Project> projects = ws.projects();

      // Returns at the first project that holds the library; a workspace with no projects, or with
      // none holding it, falls through to false.
      for (Project project : projects)
      {
        JProjectLibraries libs = JProjectLibraries.getInstance(project);
        boolean hasADFm = libs.hasLibrary(ADF_MODEL_RUNTIME);
        if (hasADFm)
          return true;
      }
    }
    return false;
  }
}
