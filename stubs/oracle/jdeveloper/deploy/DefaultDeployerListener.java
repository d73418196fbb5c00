// Stand-in for the host IDE's deploy listener base class: every event does nothing.
package oracle.jdeveloper.deploy;

public class DefaultDeployerListener
{
  public void willDeploy(DeployEvent event) throws VetoableDeployException
  {
  }

  public void prepared(DeployEvent event) throws VetoableDeployException
  {
  }

  public void finished(DeployEvent event)
  {
  }

  public void cancelled(DeployEvent event)
  {
  }
}
