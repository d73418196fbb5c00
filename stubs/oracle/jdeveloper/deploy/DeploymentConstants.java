// Stand-in for the host IDE's deployment constants.
package oracle.jdeveloper.deploy;

public interface DeploymentConstants
{
  int DEFAULT_SEQUENCE = 0;
}
