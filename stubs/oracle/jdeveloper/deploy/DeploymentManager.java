// Stand-in for the host IDE's deployment manager: keeps the registered listeners and, as the
// host does, sends them the events of each deploy sequence.
package oracle.jdeveloper.deploy;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DeploymentManager
{
  private static final List<ListenerCondition> _conditions = new ArrayList<ListenerCondition>();
  private static final List<DefaultDeployerListener> _listeners =
    new ArrayList<DefaultDeployerListener>();
  private static final Map<String, Integer> _sequenceIds = new LinkedHashMap<String, Integer>();

  private DeploymentManager()
  {
  }

  /**
   * Registrations are kept in the order they are made; the order value is not used.
   */
  public static synchronized void addDeployerListener(ListenerCondition condition,
                                                      DefaultDeployerListener listener,
                                                      double order)
  {
    _conditions.add(condition);
    _listeners.add(listener);
  }

  /**
   * A stable id for each sequence name, never DeploymentConstants.DEFAULT_SEQUENCE.
   */
  public static synchronized int getDeploymentSequenceId(String name)
  {
    return _sequenceIds.computeIfAbsent(name, n -> _sequenceIds.size() + 1);
  }

  /**
   * Runs one sequence of a shell: willDeploy, then prepared, then finished, each sent to every
   * listener whose condition fires. Returns those listeners.
   */
  public static synchronized List<DefaultDeployerListener> deploy(DeployShell shell,
                                                                  Deployer deployer,
                                                                  int sequence)
    throws VetoableDeployException
  {
    DeployEvent event = new DeployEvent(shell, sequence, deployer);
    List<DefaultDeployerListener> fired = new ArrayList<DefaultDeployerListener>();
    for (int i = 0; i < _listeners.size(); i++)
    {
      if (_conditions.get(i).shouldFire(event))
        fired.add(_listeners.get(i));
    }
    for (DefaultDeployerListener listener : fired)
      listener.willDeploy(event);
    for (DefaultDeployerListener listener : fired)
      listener.prepared(event);
    for (DefaultDeployerListener listener : fired)
      listener.finished(event);
    return fired;
  }
}
