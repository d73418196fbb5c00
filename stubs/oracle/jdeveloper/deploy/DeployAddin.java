// Stand-in for the host IDE's deployment add-in type: the host calls startup() once.
package oracle.jdeveloper.deploy;

public interface DeployAddin
{
  void startup();
}
