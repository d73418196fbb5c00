import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.adf.share.deploy.dt.ADFShareDeployAddin;
import oracle.ide.Context;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.jdeveloper.deploy.ArchiveEntry;
import oracle.jdeveloper.deploy.DeployShell;
import oracle.jdeveloper.deploy.DeploymentConstants;
import oracle.jdeveloper.deploy.DeploymentManager;
import oracle.jdeveloper.deploy.DeploymentModule;
import oracle.jdeveloper.deploy.ear.EarProfile;
import oracle.jdeveloper.deploy.jar.ArchiveDeployer;
import oracle.jdeveloper.deploy.meta.Platform;
import oracle.jdeveloper.deploy.meta.PlatformType;
import oracle.jdeveloper.deploy.war.WarProfile;

/**
 * Plays the host IDE's part: starts the add-in once, then packages a workspace folder as WARs or
 * as an EAR, running the deploy sequences through the deployment manager.
 *
 * Usage: DeployExample ear|war <workspace-dir> <platform> <out-dir> [library ...]
 * Each sub-folder <name>.war of the workspace is a project <name> holding the given libraries,
 * and its files are that WAR's contents. Platform is one of weblogic, websphere, jboss, ias, oas.
 */
public class DeployExample
{
  private static final ArchiveDeployer DEPLOYER = new ArchiveDeployer();
  private static final int APPLICATION_ASSEMBLER =
    DeploymentManager.getDeploymentSequenceId("Deployment.APPLICATION_ASSEMBLER");
  private static final int ASSEMBLY_SEQUENCE =
    DeploymentManager.getDeploymentSequenceId("Deployment.ASSEMBLY_SEQUENCE");
  private static boolean _started = false;

  public static void main(String[] args) throws Exception
  {
    if (args.length < 4 || !args[0].matches("ear|war"))
    {
      System.err.println("usage: DeployExample ear|war <workspace-dir> <platform> <out-dir> [library ...]");
      System.exit(2);
    }
    startAddin();
    File workspaceDir = new File(args[1]);
    Platform platform = new Platform(PlatformType.valueOf(args[2].toUpperCase()));
    File outDir = new File(args[3]);
    String[] libraries = Arrays.copyOfRange(args, 4, args.length);

    File[] warDirs = workspaceDir.listFiles(f -> f.isDirectory() && f.getName().endsWith(".war"));
    Arrays.sort(warDirs);
    List<Project> projects = new ArrayList<Project>();
    for (File warDir : warDirs)
      projects.add(new Project(libraries));
    Workspace workspace = new Workspace(workspaceDir, projects);
    Context context = new Context(workspace);
    outDir.mkdirs();

    if (args[0].equals("war"))
    {
      for (int i = 0; i < warDirs.length; i++)
      {
        DeploymentModule war = buildWar(context, projects.get(i), warDirs[i], platform, libraries,
                                        false);
        write(war, new File(outDir, warDirs[i].getName()));
      }
      return;
    }
    DeploymentModule ear = new DeploymentModule();
    addFolder(ear, workspaceDir, "");
    for (int i = 0; i < warDirs.length; i++)
    {
      DeploymentModule war = buildWar(context, projects.get(i), warDirs[i], platform, libraries,
                                      true);
      ArchiveEntry entry = new ArchiveEntry(warDirs[i].getName(), null);
      try (OutputStream out = ear.openOutputStream(entry))
      {
        war.write(out);
      }
      ear.addContents(entry);
    }
    EarProfile<Workspace> profile = new EarProfile<Workspace>(workspace.getShortLabel(), workspace);
    DeployShell shell = new DeployShell(context, profile, platform, ear,
                                        DeploymentConstants.DEFAULT_SEQUENCE,
                                        APPLICATION_ASSEMBLER);
    DeploymentManager.deploy(shell, DEPLOYER, DeploymentConstants.DEFAULT_SEQUENCE);
    DeploymentManager.deploy(shell, DEPLOYER, APPLICATION_ASSEMBLER);
    write(ear, new File(outDir, workspace.getShortLabel() + ".ear"));
  }

  /**
   * The host starts an add-in once, however many deployments follow.
   */
  static synchronized void startAddin()
  {
    if (!_started)
      new ADFShareDeployAddin().startup();
    _started = true;
  }

  /**
   * Fills a WAR module from its folder and runs the default sequence; on its own the WAR then goes
   * through the application assembler, inside an EAR its shell runs the assembly sequence instead.
   */
  private static DeploymentModule buildWar(Context context, Project project, File warDir,
                                           Platform platform, String[] libraries, boolean inEar)
    throws Exception
  {
    String name = warDir.getName().substring(0, warDir.getName().length() - ".war".length());
    DeploymentModule war = new DeploymentModule();
    addFolder(war, warDir, "");
    DeployShell shell = new DeployShell(context, new WarProfile(name, project, libraries),
                                        platform, war, DeploymentConstants.DEFAULT_SEQUENCE,
                                        inEar ? ASSEMBLY_SEQUENCE : APPLICATION_ASSEMBLER);
    DeploymentManager.deploy(shell, DEPLOYER, DeploymentConstants.DEFAULT_SEQUENCE);
    if (!inEar)
      DeploymentManager.deploy(shell, DEPLOYER, APPLICATION_ASSEMBLER);
    return war;
  }

  /**
   * Adds each file under the folder; at the workspace's top level, WAR folders and .adf are left
   * out.
   */
  private static void addFolder(DeploymentModule module, File folder, String prefix)
    throws IOException
  {
    File[] files = folder.listFiles();
    Arrays.sort(files);
    for (File file : files)
    {
      String name = prefix + file.getName();
      if (prefix.isEmpty() && (name.endsWith(".war") || name.equals(".adf")))
        continue;
      if (file.isDirectory())
        addFolder(module, file, name + "/");
      else
        module.addContents(new ArchiveEntry(name, file.toURI().toURL()));
    }
  }

  private static void write(DeploymentModule module, File file) throws IOException
  {
    try (OutputStream out = Files.newOutputStream(file.toPath()))
    {
      module.write(out);
    }
    System.out.println(file.getPath());
  }
}
