// Stand-in for the host IDE's deployer, the object that runs a deployment.
package oracle.jdeveloper.deploy;

public interface Deployer
{
}
