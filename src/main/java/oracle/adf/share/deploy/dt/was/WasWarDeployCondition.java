package oracle.adf.share.deploy.dt.was;

import oracle.jdeveloper.deploy.DeployEvent;
import oracle.jdeveloper.deploy.DeployUtil;
import oracle.jdeveloper.deploy.DeploymentConstants;
import oracle.jdeveloper.deploy.ListenerCondition;
import oracle.jdeveloper.deploy.meta.Platform;
import oracle.jdeveloper.deploy.meta.PlatformType;
import oracle.jdeveloper.deploy.war.WarProfile;

/**
 * A DeployListener condition for conditional WAR deployment on WebSphere.
 */
public class WasWarDeployCondition implements ListenerCondition {
    /**
     * Fires only in the default sequence, only for a WAR profile, and only when the platform is
     * WebSphere. A null platform counts as not WebSphere, so the listener stays silent.
     */
    public boolean shouldFire (DeployEvent event) {
        /*
         * Make sure that this listener is not fired multiple times in a single deployment
         * e.g. at the end of each sequence, in which case we are only interested in 
         * the listener firing during the 'default' sequence.
         */
        if (event.getCurrentSequence() == DeploymentConstants.DEFAULT_SEQUENCE &&
            DeployUtil.getProfile(event.getShell()) instanceof WarProfile) {

            Platform p = DeployUtil.getPlatform(event.getShell());
            if (p != null && p.getType() == PlatformType.WEBSPHERE) {
                return true;
            }
            // otherwise
            return false;
        }
        // otherwise
        return false;
    }
}
