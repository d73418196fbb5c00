/*
 * Wires this add-in's deployment behaviour into the IDE: startup registers five listener objects
 * with the deployment manager, each guarded by its own condition object. The class holds no state,
 * and all the work happens in the listeners once the deployment manager consults their conditions
 * during a deployment.
 */
package oracle.adf.share.deploy.dt;

import oracle.adf.share.deploy.dt.jboss.JBossEarDeployCondition;
import oracle.adf.share.deploy.dt.jboss.JBossEarDeployListener;
import oracle.adf.share.deploy.dt.mbean.ADFMBeansDeployCondition;
import oracle.adf.share.deploy.dt.mbean.ADFMBeansDeployListener;
import oracle.adf.share.deploy.dt.was.WasEarDeployCondition;
import oracle.adf.share.deploy.dt.was.WasEarDeployListener;
import oracle.adf.share.deploy.dt.was.WasWarDeployCondition;
import oracle.adf.share.deploy.dt.was.WasWarDeployListener;
import oracle.adf.share.deploy.dt.weblogic.EarDeployCondition;
import oracle.adf.share.deploy.dt.weblogic.EarDeployListener;
import oracle.jdeveloper.deploy.DeployAddin;
import oracle.jdeveloper.deploy.DeploymentManager;

public class ADFShareDeployAddin implements DeployAddin
{
  public ADFShareDeployAddin()
  {
    super();
  }

  /**
   * Runs when the add-in framework starts the add-in. Nothing here checks for earlier
   * registrations, so each call adds all five pairs to the deployment manager again.
   */
  public void startup()
  {
    // Each listener is paired with a condition that decides whether it fires for a given deploy
    // event. All five registrations pass the same .5 value.
    DeploymentManager.addDeployerListener(new EarDeployCondition(),
                                          new EarDeployListener(), .5);
    DeploymentManager.addDeployerListener(new WasEarDeployCondition(),
                                          new WasEarDeployListener(), .5);
    DeploymentManager.addDeployerListener(new WasWarDeployCondition(),
                                          new WasWarDeployListener(), .5);
    
    DeploymentManager.addDeployerListener(new JBossEarDeployCondition(),
                                          new JBossEarDeployListener(), .5);
    DeploymentManager.addDeployerListener(new ADFMBeansDeployCondition(),
                                          new ADFMBeansDeployListener(), .5);
  }
}
