/*
 * Adds the adf-loc.jar class-path resource to the deployment module under lib/ in the prepared
 * phase, when the application's ADF META-INF folder holds connections.xml or adf-config.xml.
 * prepared gets the profile and workspace from the event's shell, then gets the module through
 * getModule, and returns early if the module or workspace is null. The copy is skipped when the
 * module already has that entry, so repeated prepared calls add no duplicate.
 */
package oracle.adf.share.deploy.dt.weblogic;

import java.net.URL;

import oracle.adf.share.common.ClassUtils;
import oracle.adf.share.deploy.dt.common.DeploymentUtils;
import oracle.adf.share.logging.ADFLogger;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.deploy.ArchiveEntry;
import oracle.jdeveloper.deploy.DefaultDeployerListener;
import oracle.jdeveloper.deploy.DeployEvent;
import oracle.jdeveloper.deploy.DeployUtil;
import oracle.jdeveloper.deploy.Deployer;
import oracle.jdeveloper.deploy.DeploymentModule;
import oracle.jdeveloper.deploy.VetoableDeployException;
import oracle.jdeveloper.deploy.dt.Profile;
import oracle.jdeveloper.deploy.jar.ArchiveDeployer;
import oracle.jdeveloper.model.ApplicationContent;

/**
 * Copies adf-loc.jar into the deployment module when the application
 * has ADF metadata (connections.xml or adf-config.xml).
 */
public final class EarDeployListener extends DefaultDeployerListener {

    private static final ADFLogger _logger =
        ADFLogger.createADFLogger(EarDeployListener.class);

    /**
     * Target path inside the archive; also the key used to detect an earlier copy.
     */
    private static final String LOCATOR_JAR_ENTRY = "lib/adf-loc.jar";

    /**
     * Default constructor {@link EarDeployListener}
     */
    public EarDeployListener() {
        super();
    }

    /**
     * The actual implementation for copying adf-loc.jar if requested.
     * @param deployEvent the deployment event
     */
    @Override
    public void prepared(DeployEvent deployEvent) throws VetoableDeployException {

        Profile profile = DeployUtil.getProfile(deployEvent.getShell());

        Workspace workspace = deployEvent.getShell().getContext().getWorkspace();

        DeploymentModule deploymentModule = getModule(deployEvent, profile);

        // Returns before any file checks, so a null module or workspace ends the call without
        // copying.
        if (deploymentModule == null || workspace == null) {
            return;
        }

        ApplicationContent applicationContent = ApplicationContent.getInstance(workspace);

        URL connectionsXmlURL = URLFactory.newURL(applicationContent.getADFMetaInfURL(), "connections.xml");
        URL adfconfigXmlURL = URLFactory.newURL(applicationContent.getADFMetaInfURL(), "adf-config.xml");

        // Null when the jar is not reachable from this class loader; then nothing is copied even
        // if the ADF files exist.
        URL locatorURL = ClassUtils.getClassLoader().getResource("adf-loc.jar");

        // Either ADF file is enough; both must be absent to skip the copy.
        if ((URLFileSystem.exists(connectionsXmlURL) || URLFileSystem.exists(adfconfigXmlURL)) && locatorURL != null) {

            ArchiveEntry archiveEntry = deploymentModule.getEntryByName(LOCATOR_JAR_ENTRY);

            if (archiveEntry == null) {

                DeploymentUtils.copyToDeploymentProfile(deploymentModule, locatorURL, LOCATOR_JAR_ENTRY);

            }
        }
    }

    /**
     * Prefers the module held by an ArchiveDeployer; for any other deployer it is resolved from
     * the shell and profile. The result may be null, which prepared treats as nothing to do.
     */
    private DeploymentModule getModule(DeployEvent deployEvent, Profile profile) {

        DeploymentModule deploymentModule;

        Deployer deployer = deployEvent.getDeployer();

        if (deployer instanceof ArchiveDeployer) {
            deploymentModule = ((ArchiveDeployer)deployer).getDeploymentModule(deployEvent.getShell());
        } else {
            deploymentModule = DeployUtil.getDeploymentModule(deployEvent.getShell(), profile);
        }

        return deploymentModule;
    }
}
