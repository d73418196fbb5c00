// Stand-in for the host IDE's listener condition: decides whether its listener gets an event.
package oracle.jdeveloper.deploy;

public interface ListenerCondition
{
  boolean shouldFire(DeployEvent event);
}
