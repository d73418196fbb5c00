// Stand-in for the host IDE's exception by which a listener stops a deployment.
package oracle.jdeveloper.deploy;

public class VetoableDeployException extends Exception
{
  public VetoableDeployException(String message)
  {
    super(message);
  }
}
