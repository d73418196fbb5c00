/*
 * Decides whether a deploy listener fires for an event. It returns true only when the shell has a
 * profile, the target platform is not WebSphere, the event is at the application-assembler step,
 * and the profile's class is the EAR or WAR profile class. A missing platform does not block
 * firing.
 */
package oracle.adf.share.deploy.dt.weblogic;

import oracle.jdeveloper.deploy.DeployEvent;
import oracle.jdeveloper.deploy.DeployUtil;
import oracle.jdeveloper.deploy.DeploymentManager;
import oracle.jdeveloper.deploy.ListenerCondition;
import oracle.jdeveloper.deploy.dt.Profile;
import oracle.jdeveloper.deploy.meta.Platform;
import oracle.jdeveloper.deploy.meta.PlatformType;

public class EarDeployCondition implements ListenerCondition {
    /**
     * Profile classes are matched by fully qualified name string, case-insensitively.
     */
    private static final String EAR_PROFILE_CLS = "oracle.jdeveloper.deploy.ear.EarProfile";
    private static final String WAR_PROFILE_CLS = "oracle.jdeveloper.deploy.war.WarProfile";

    public boolean shouldFire(DeployEvent event) {
        //----- Return 'false' if there's no Profile
        Profile profile = DeployUtil.getProfile(event.getShell());
        if (profile == null) {
            return false;
        }

        //----- Return 'false' if the target Platform is WebSphere
        Platform platform = DeployUtil.getPlatform(event.getShell());

        if (platform != null) {
            PlatformType type = platform.getType();

            if (type == PlatformType.WEBSPHERE) {
                return false;
            }
        }

        // The profile is looked up again here; it was already checked for null above.
        String clsName = DeployUtil.getProfile(event.getShell()).getClass().getName();
        int seq = event.getCurrentSequence();

        // Both tests must pass: an EAR profile at any other sequence step, or any profile at this
        // step, yields false.
        if ((seq == DeploymentManager.getDeploymentSequenceId("Deployment.APPLICATION_ASSEMBLER"))
                &&
                (clsName.equalsIgnoreCase(EAR_PROFILE_CLS) ||
                 clsName.equalsIgnoreCase(WAR_PROFILE_CLS))) {
            return true;
        } else {
            return false;
        }
    }
}
