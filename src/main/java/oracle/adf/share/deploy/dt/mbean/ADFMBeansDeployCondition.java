package oracle.adf.share.deploy.dt.mbean;

import oracle.jdeveloper.deploy.DeployEvent;
import oracle.jdeveloper.deploy.DeployUtil;
import oracle.jdeveloper.deploy.DeploymentConstants;
import oracle.jdeveloper.deploy.DeploymentManager;
import oracle.jdeveloper.deploy.ListenerCondition;
import oracle.jdeveloper.deploy.dt.Profile;

/**
 * Determine if we should fire the ADFMBeansDeployCondition
 * DeployCondition.  Look at the Deploy event we are handling and the
 * associated profile for this project to check if we care about it.
 */
public class ADFMBeansDeployCondition
  implements ListenerCondition
{
  // Check the profile name based on the current deployment operation
  private static final String WAR_PROFILE_CLS = "oracle.jdeveloper.deploy.war.WarProfile";
  private static final String EAR_PROFILE_CLS = "oracle.jdeveloper.deploy.ear.EarProfile";
  private static final String OAR_PROFILE_CLS = "oracle.jdeveloper.deploy.oar.OarProfile";
  
  
  public ADFMBeansDeployCondition()
  {
    super();
  }
  
  public boolean shouldFire(DeployEvent event)
  {
    // Get the Profile for the project we are deploying, if there is one.
    Profile profile = DeployUtil.getProfile(event.getShell());
    // A shell without a profile never fires.
    if (profile == null) return false;
    String clsName = profile.getClass().getName();
    int seq = event.getCurrentSequence();
    // Profiles are matched by exact class name, ignoring case, so subclasses of these profiles
    // never fire.
    if (seq == DeploymentManager.getDeploymentSequenceId("Deployment.APPLICATION_ASSEMBLER"))
    {
      if (clsName.equalsIgnoreCase(EAR_PROFILE_CLS) ||
          clsName.equalsIgnoreCase(OAR_PROFILE_CLS) ||
          clsName.equalsIgnoreCase(WAR_PROFILE_CLS)) return true;
    }
    else if(seq == DeploymentConstants.DEFAULT_SEQUENCE)
    {
      // In the default sequence only a WAR profile fires, and only while the shell is also running
      // the assembly sequence.
      if (clsName.equalsIgnoreCase(WAR_PROFILE_CLS) && 
          event.getShell().isDeploying(DeploymentManager.getDeploymentSequenceId("Deployment.ASSEMBLY_SEQUENCE")))
      return true;
    }
    return false;
  }
}
