// Stand-in for the host IDE's deploy shell: one deployment of one profile to one platform, with
// the module it builds and the sequences it runs.
package oracle.jdeveloper.deploy;

import java.util.Arrays;

import oracle.ide.Context;
import oracle.jdeveloper.deploy.dt.Profile;
import oracle.jdeveloper.deploy.meta.Platform;

public class DeployShell
{
  final Profile _profile;
  final Platform _platform;
  final DeploymentModule _module;
  private final Context _context;
  private final int[] _sequences;

  public DeployShell(Context context, Profile profile, Platform platform,
                     DeploymentModule module, int... sequences)
  {
    _context = context;
    _profile = profile;
    _platform = platform;
    _module = module;
    _sequences = sequences.clone();
  }

  public Context getContext()
  {
    return _context;
  }

  public boolean isDeploying(int sequence)
  {
    return Arrays.stream(_sequences).anyMatch(s -> s == sequence);
  }
}
