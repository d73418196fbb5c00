/*
 * Marks a module's WEB-INF/web.xml as metadata-complete when the deployer reports the profile
 * prepared. The descriptor is parsed, the attribute is added to the root element if it is missing,
 * and the document is written back over the entry. Errors inside this step are printed and do not
 * stop the deployment.
 */
package oracle.adf.share.deploy.dt.was;

import java.io.InputStream;
import java.io.OutputStream;

import oracle.ide.model.Workspace;
import oracle.jdeveloper.deploy.ArchiveEntry;
import oracle.jdeveloper.deploy.DefaultDeployerListener;
import oracle.jdeveloper.deploy.DeployEvent;
import oracle.jdeveloper.deploy.DeployUtil;
import oracle.jdeveloper.deploy.Deployer;
import oracle.jdeveloper.deploy.DeploymentModule;
import oracle.jdeveloper.deploy.VetoableDeployException;
import oracle.jdeveloper.deploy.dt.Profile;
import oracle.jdeveloper.deploy.jar.ArchiveDeployer;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;

public class WasWarDeployListener extends DefaultDeployerListener {

  public WasWarDeployListener() {
    super();
  }

  @Override
  public void prepared(DeployEvent event) throws VetoableDeployException {
      Profile profile = DeployUtil.getProfile(event.getShell());
      Workspace workspace = event.getShell().getContext().getWorkspace();
      DeploymentModule module = getModule(event, profile);

      if (module != null && workspace != null ) {
          try {
              // A module without web.xml is left unchanged.
              ArchiveEntry entry = module.getEntryByName("WEB-INF/web.xml");

              if(entry == null) {
                  return; // nothing to do here
              } // end if
              InputStream in = module.openInputStream(entry);
              DOMParser parser = new DOMParser();
              try (in) {
                  parser.parse(in);
              }
                  XMLDocument doc = parser.getDocument();
                  Element elem = doc.getDocumentElement();
                  // Only a missing attribute is added; an existing value, even "false", is kept
                  // and the entry is not rewritten.
                  if(elem.hasAttributeNS(null, "metadata-complete") == false) {
                    elem.setAttributeNS(null, "metadata-complete", "true");
                    OutputStream out = module.openOutputStream(entry);
                      doc.print(out);
                      out.close();
                  }
              }
              catch (Exception e) {
                  // Any failure in the try is printed to standard error and swallowed, so it never
                  // vetoes the deployment.
                  e.printStackTrace();
              }
            }
      }

  /**
   * An ArchiveDeployer supplies the module itself; any other deployer has it resolved from the
   * shell and profile, and prepared skips a null result.
   */
  private DeploymentModule getModule(DeployEvent event, Profile profile) {
      Deployer deployer = event.getDeployer();
      DeploymentModule module;
      if (deployer instanceof ArchiveDeployer) {
        module =
            ((ArchiveDeployer)deployer).getDeploymentModule(event.getShell());
        }
      else {
        module =
            DeployUtil.getDeploymentModule(event.getShell(), profile);
        }
      return module;
      }
    }
