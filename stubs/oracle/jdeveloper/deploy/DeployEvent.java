// Stand-in for the host IDE's deploy event: one sequence of one shell, run by one deployer.
package oracle.jdeveloper.deploy;

public class DeployEvent
{
  private final DeployShell _shell;
  private final int _sequence;
  private final Deployer _deployer;

  public DeployEvent(DeployShell shell, int sequence, Deployer deployer)
  {
    _shell = shell;
    _sequence = sequence;
    _deployer = deployer;
  }

  public DeployShell getShell()
  {
    return _shell;
  }

  public int getCurrentSequence()
  {
    return _sequence;
  }

  public Deployer getDeployer()
  {
    return _deployer;
  }
}
