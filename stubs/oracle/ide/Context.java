// Stand-in for the host IDE's context: the workspace an action runs in.
package oracle.ide;

import oracle.ide.model.Workspace;

public class Context
{
  private final Workspace _workspace;

  public Context(Workspace workspace)
  {
    _workspace = workspace;
  }

  public Workspace getWorkspace()
  {
    return _workspace;
  }
}
