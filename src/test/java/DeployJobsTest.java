/*
 * The tests run the add-in as the host would, in two ways: deploy() calls DeployExample.main on a
 * workspace folder under a fresh temporary directory and then reads the archives it writes, while
 * fired() sends one sequence's events for a chosen profile and platform and returns the classes of
 * the listeners that fired. setUp builds that folder, puts a class loader that can serve
 * loc/adf-loc.jar on the thread, and points the stubbed Ide and ExtensionRegistry at folders under
 * the temporary directory through system properties. Tests that call deploy more than once reuse
 * the same workspace and out folder, so each later archive overwrites the earlier one.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import oracle.adf.share.ADFContext;
import oracle.adf.share.deploy.dt.jboss.JBossEarDeployListener;
import oracle.adf.share.deploy.dt.mbean.ADFMBeansDeployListener;
import oracle.adf.share.deploy.dt.was.WasEarDeployListener;
import oracle.adf.share.deploy.dt.was.WasWarDeployListener;
import oracle.adf.share.deploy.dt.weblogic.EarDeployListener;
import oracle.ide.Context;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.jdeveloper.deploy.DeployShell;
import oracle.jdeveloper.deploy.DeploymentConstants;
import oracle.jdeveloper.deploy.DeploymentManager;
import oracle.jdeveloper.deploy.DeploymentModule;
import oracle.jdeveloper.deploy.dt.Profile;
import oracle.jdeveloper.deploy.ear.EarProfile;
import oracle.jdeveloper.deploy.jar.ArchiveDeployer;
import oracle.jdeveloper.deploy.meta.Platform;
import oracle.jdeveloper.deploy.meta.PlatformType;
import oracle.jdeveloper.deploy.war.WarProfile;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each job of the add-in, run as the host runs it: DeployExample starts the add-in and sends the
 * deploy events through the deployment manager; the tests read the archives it writes.
 */
class DeployJobsTest
{
  /**
   * This is the library name the stubbed WebSphere condition looks for; the JBoss and WebSphere
   * EAR tests depend on whether a project holds it.
   */
  private static final String ADF_MODEL = "ADF Model Runtime";
  /**
   * These are the bytes of the class-path copy of adf-loc.jar; comparing the EAR entry against
   * them shows the entry came from the class path.
   */
  private static final byte[] LOCATOR_JAR = "locator jar".getBytes(StandardCharsets.UTF_8);

  /**
   * JUnit gives each test a new directory, so no out, home or system folder carries over from
   * another test.
   */
  @TempDir
  Path tmp;
  /**
   * The folder is named App, so Workspace.getShortLabel gives "App" and the EAR is written as
   * out/App.ear.
   */
  private Path workspace;
  private ClassLoader savedLoader;

  @BeforeEach
  void setUp() throws IOException
  {
    workspace = tmp.resolve("App");
    Files.createDirectories(workspace);
    // Written as text, but the text is ASCII, so the file's UTF-8 bytes equal LOCATOR_JAR.
    write(tmp.resolve("loc/adf-loc.jar"), new String(LOCATOR_JAR, StandardCharsets.UTF_8));
    savedLoader = Thread.currentThread().getContextClassLoader();
    // The trailing '/' makes URLClassLoader treat loc as a folder, and the saved loader is the
    // parent, so every other class and resource still resolves through it.
    Thread.currentThread().setContextClassLoader(
      new URLClassLoader(new URL[] { tmp.resolve("loc/").toUri().toURL() }, savedLoader));
    // The stubbed Ide adds the trailing '/'; writeBaseStartupBeanJar puts the bean jar under
    // home/oracle_common, next to this oh folder.
    System.setProperty("ide.oracle.home", tmp.resolve("home/oh").toString());
    // These properties are not cleared afterwards, but every setUp sets them again to the new
    // temporary directory.
    System.setProperty("ide.system.dir", tmp.resolve("system").toString());
  }

  @AfterEach
  void tearDown()
  {
    // Without this, the next test on the same thread would keep a loader over a deleted directory.
    Thread.currentThread().setContextClassLoader(savedLoader);
  }

  @Test
  void startupRegistersEachListenerWithItsCondition() throws Exception
  {
    // The id is looked up by the same name DeployExample uses, so these events match the ones main
    // sends.
    int assembler = DeploymentManager.getDeploymentSequenceId("Deployment.APPLICATION_ASSEMBLER");
    // The order of the list matters: the WebLogic EAR listener is expected before the MBeans
    // listener.
    assertEquals(List.of(EarDeployListener.class, ADFMBeansDeployListener.class),
                 fired(ear(), PlatformType.WEBLOGIC, assembler));
    assertEquals(List.of(WasEarDeployListener.class),
                 fired(ear(), PlatformType.WEBSPHERE, DeploymentConstants.DEFAULT_SEQUENCE));
    assertEquals(List.of(WasWarDeployListener.class),
                 fired(war(), PlatformType.WEBSPHERE, DeploymentConstants.DEFAULT_SEQUENCE));
    assertEquals(List.of(JBossEarDeployListener.class),
                 fired(ear(ADF_MODEL), PlatformType.JBOSS, DeploymentConstants.DEFAULT_SEQUENCE));
  }

  @Test
  void conditionsFireOnlyForTheirProfileSequenceAndPlatform() throws Exception
  {
    int assembler = DeploymentManager.getDeploymentSequenceId("Deployment.APPLICATION_ASSEMBLER");
    int def = DeploymentConstants.DEFAULT_SEQUENCE;
    // A null platform still gets both assembler listeners, for a WAR profile as well as for an EAR
    // profile.
    assertEquals(List.of(EarDeployListener.class, ADFMBeansDeployListener.class),
                 fired(war(), null, assembler));
    assertEquals(List.of(EarDeployListener.class, ADFMBeansDeployListener.class),
                 fired(ear(), null, assembler));
    // On WebSphere only the MBeans listener is left for the assembler sequence.
    assertEquals(List.of(ADFMBeansDeployListener.class),
                 fired(ear(), PlatformType.WEBSPHERE, assembler));
    // An anonymous subclass of EarProfile is expected to fire nothing, so the conditions must
    // match the profile's exact class rather than any subclass.
    assertEquals(List.of(), fired(new EarProfile<Workspace>("App", workspace()) { },
                                  PlatformType.WEBLOGIC, assembler));
    // None of the WebLogic or JBoss listeners fires on the default sequence without its required
    // platform, library or profile kind.
    assertEquals(List.of(), fired(ear(), PlatformType.WEBLOGIC, def));
    assertEquals(List.of(), fired(ear(), null, def));
    assertEquals(List.of(), fired(ear(), PlatformType.JBOSS, def));
    assertEquals(List.of(), fired(war(ADF_MODEL), PlatformType.JBOSS, def));
  }

  @Test
  void earGetsTheLocatorJarForANonWebSphereServer() throws Exception
  {
    // ADF metadata under .adf triggers the locator jar, while addFolder keeps the .adf folder
    // itself out of the EAR.
    write(workspace.resolve(".adf/META-INF/adf-config.xml"), "<adf-config/>");
    write(workspace.resolve("web.war/index.html"), "<html/>");
    try (ZipFile ear = deploy("ear", "weblogic"))
    {
      // read asserts that the entry exists before the bytes are compared.
      assertArrayEquals(LOCATOR_JAR, read(ear, "lib/adf-loc.jar"));
    }
  }

  @Test
  void locatorJarIsLeftAloneWhenPresentOrWithoutAdfMetadata() throws Exception
  {
    // First run: JBoss with no .adf folder, so no locator jar may be added.
    write(workspace.resolve("lib/other.jar"), "other");
    try (ZipFile ear = deploy("ear", "jboss"))
    {
      assertNull(ear.getEntry("lib/adf-loc.jar"));
    }
    // Second run: the metadata is present, but the workspace already has its own lib/adf-loc.jar,
    // which must reach the EAR unchanged.
    write(workspace.resolve(".adf/META-INF/connections.xml"), "<connections/>");
    write(workspace.resolve("lib/adf-loc.jar"), "already there");
    try (ZipFile ear = deploy("ear", "weblogic"))
    {
      assertEquals("already there", text(ear, "lib/adf-loc.jar"));
    }
  }

  @Test
  void webSphereEarGetsTheAdfmManifestAndTheStartupBean() throws Exception
  {
    writeBaseStartupBeanJar();
    // The spaces around MyApp are expected to be trimmed, giving the JNDI name
    // .../startupservice/MyApp.
    write(workspace.resolve("META-INF/application.xml"),
          "<application xmlns='http://java.sun.com/xml/ns/j2ee'><display-name> MyApp </display-name>"
          + "<module><web><web-uri>web.war</web-uri></web></module></application>");
    write(workspace.resolve("web.war/index.html"), "<html/>");
    // The cast holds because deploy always opens a JarFile, which gives access to the manifest.
    try (JarFile ear = (JarFile)deploy("ear", "websphere", ADF_MODEL))
    {
      Attributes main = ear.getManifest().getMainAttributes();
      assertEquals("false", main.getValue("UseWSFEP61ScanPolicy"));
      assertEquals("adfm", main.getValue("Extension-List"));
      assertEquals("com/oracle/adfm", main.getValue("adfm-Extension-Name"));
      assertEquals("1.0", main.getValue("adfm-Specification-Version"));
      // Without (?s), '.' stops at line breaks, so the file must stay on one line and end with the
      // added ejb module.
      assertTrue(text(ear, "META-INF/application.xml")
                   .matches(".*<module><ejb>oracle.adf.share.was.jar</ejb></module></application>"));
      try (ZipInputStream bean = new ZipInputStream(ear.getInputStream(ear.getEntry("oracle.adf.share.was.jar"))))
      {
        // The entries of the base jar are expected first, then the added binding file.
        assertEquals("META-INF/ejb-jar.xml", bean.getNextEntry().getName());
        assertEquals("<ejb-jar/>", new String(bean.readAllBytes(), StandardCharsets.UTF_8));
        assertEquals("META-INF/ibm-ejb-jar-bnd.xmi", bean.getNextEntry().getName());
        assertTrue(new String(bean.readAllBytes(), StandardCharsets.UTF_8)
                     .contains("jndiName=\"ejb/com/ibm/websphere/startupservice/MyApp\""));
      }
    }
    // Without the base jar the EAR is still built, but it gets no ejb module and no bean entry.
    Files.delete(tmp.resolve("home/oracle_common/modules/oracle.adf.share.was_11.1.1/oracle.adf.share.was.jar"));
    try (ZipFile ear = deploy("ear", "websphere", ADF_MODEL))
    {
      assertFalse(text(ear, "META-INF/application.xml").contains("<ejb>"));
      assertNull(ear.getEntry("oracle.adf.share.was.jar"));
    }
  }

  @Test
  void startupBeanNameFallsBackWithoutADisplayName() throws Exception
  {
    writeBaseStartupBeanJar();
    write(workspace.resolve("web.war/index.html"), "<html/>");
    // Without a display name, the name is expected to be "Application", optionally followed by '-'
    // and digits.
    write(workspace.resolve("META-INF/application.xml"),
          "<application xmlns='http://java.sun.com/xml/ns/j2ee'/>");
    try (ZipFile ear = deploy("ear", "websphere", ADF_MODEL))
    {
      assertTrue(nested(ear, "oracle.adf.share.was.jar", "META-INF/ibm-ejb-jar-bnd.xmi")
                 .matches("(?s).*startupservice/Application-?\\d+\".*"));
    }
    // A display name that holds only an element has no text, so the root element's id, ByRootId,
    // names the bean.
    write(workspace.resolve("META-INF/application.xml"),
          "<application xmlns='http://java.sun.com/xml/ns/j2ee' id='ByRootId'>"
          + "<display-name><b/></display-name></application>");
    try (ZipFile ear = deploy("ear", "websphere", ADF_MODEL))
    {
      assertTrue(nested(ear, "oracle.adf.share.was.jar", "META-INF/ibm-ejb-jar-bnd.xmi")
                 .contains("startupservice/ByRootId\""));
    }
    // Without the ADF Model library, the scan policy is still set, but neither the adfm extension
    // nor the bean is added, even though the base jar exists.
    try (JarFile ear = (JarFile)deploy("ear", "websphere"))
    {
      assertEquals("false", ear.getManifest().getMainAttributes().getValue("UseWSFEP61ScanPolicy"));
      assertNull(ear.getManifest().getMainAttributes().getValue("Extension-List"));
      assertNull(ear.getEntry("oracle.adf.share.was.jar"));
    }
  }

  @Test
  void webSphereWarIsMarkedMetadataComplete() throws Exception
  {
    // With no metadata-complete attribute, the attribute is expected to be written as true.
    write(workspace.resolve("web.war/WEB-INF/web.xml"),
          "<web-app xmlns='http://java.sun.com/xml/ns/javaee' version='2.5'/>");
    // An explicit false must stay as written, single quotes included, which shows this web.xml was
    // not rewritten.
    write(workspace.resolve("kept.war/WEB-INF/web.xml"),
          "<web-app xmlns='http://java.sun.com/xml/ns/javaee' metadata-complete='false'/>");
    // With two WARs, the file deploy opens is whichever listFiles gives first, so the test only
    // closes it and opens both WARs by name.
    deploy("war", "websphere").close();
    try (ZipFile war = new ZipFile(tmp.resolve("out/web.war").toFile());
         ZipFile kept = new ZipFile(tmp.resolve("out/kept.war").toFile()))
    {
      assertTrue(text(war, "WEB-INF/web.xml").contains("metadata-complete=\"true\""));
      assertTrue(text(kept, "WEB-INF/web.xml").contains("metadata-complete='false'"));
    }
  }

  @Test
  void jbossEarGetsItsLibraryRefAndClassloadingDomain() throws Exception
  {
    write(workspace.resolve("web.war/index.html"), "<html/>");
    try (ZipFile ear = deploy("ear", "jboss", ADF_MODEL))
    {
      assertTrue(text(ear, "META-INF/jrf-jboss.xml")
                   .matches("(?s).*<jrf>\\s*<library-ref>\\s*<library-name>adf.oracle.domain</library-name>\\s*</library-ref>\\s*</jrf>.*"));
      String classloading = text(ear, "META-INF/jboss-classloading.xml");
      assertTrue(classloading.contains("<classloading xmlns=\"urn:jboss:classloading:1.0\""));
      // With no ADFContext registered for the workspace, the domain is expected to be app.ear.
      assertTrue(classloading.contains("domain=\"app.ear\""));
      assertTrue(classloading.contains("import-all=\"true\""));
    }
    String path = workspace.toFile().getAbsolutePath();
    // The key is the absolute path with each run of ':', '/' or '\' turned into '@', then
    // "@App_conn"; for example /tmp/x/App gives @tmp@x@App@App_conn. The UID of the context
    // registered under it then becomes the domain.
    ADFContext.put(path.replaceAll("(:|[/\\\\])+", "@") + "@App_conn", new ADFContext("App-4711"));
    try (ZipFile ear = deploy("ear", "jboss", ADF_MODEL))
    {
      assertTrue(text(ear, "META-INF/jboss-classloading.xml").contains("domain=\"App-4711\""));
    }
    // Without the ADF Model library no jrf-jboss.xml is written.
    try (ZipFile ear = deploy("ear", "jboss"))
    {
      assertNull(ear.getEntry("META-INF/jrf-jboss.xml"));
    }
  }

  @Test
  void earOnIasGetsTheAdfMBeans() throws Exception
  {
    // Connections and ADF config metadata call for the two share MBeans and their listeners, and
    // the .xcfg file calls for the BC4J one.
    write(workspace.resolve(".adf/META-INF/connections.xml"), "<connections/>");
    write(workspace.resolve(".adf/META-INF/adf-config.xml"), "<adf-config/>");
    write(workspace.resolve("web.war/WEB-INF/web.xml"), "<web-app xmlns='http://java.sun.com/xml/ns/javaee'/>");
    write(workspace.resolve("web.war/WEB-INF/classes/model/bc4j.xcfg"), "<BC4JConfig/>");
    try (ZipFile ear = deploy("ear", "ias"))
    {
      // web.xml is read from inside web.war, which itself sits inside the EAR.
      String webXml = nested(ear, "web.war", "WEB-INF/web.xml");
      for (String listener : new String[] { "oracle.adf.mbean.share.connection.ADFConnectionLifeCycleCallBack",
                                            "oracle.adf.mbean.share.config.ADFConfigLifeCycleCallBack",
                                            "oracle.bc4j.mbean.BC4JConfigLifeCycleCallBack" })
        assertTrue(webXml.contains("<listener><listener-class>" + listener + "</listener-class></listener>"));
      String share = text(ear, "META-INF/adfshare-mbeans.xml");
      assertTrue(share.contains("objectname=\"oracle.adf.share.connections:type=ADFConnections,name=ADFConnections\""));
      assertTrue(share.contains("objectname=\"oracle.adf.share.config:type=ADFConfig,name=ADFConfig\""));
      String bc4j = text(ear, "META-INF/bc4j-mbeans.xml");
      assertEquals(1, count(bc4j, "<jmx-config-mbean "));
      assertTrue(bc4j.contains("objectname=\"oracle.bc4j.config:type=oracle.bc4j.mbean.config,name=BC4JConfig\""));
      // The config path is given from the EAR root, so it begins with the WAR's name.
      assertTrue(bc4j.contains("<config-file path=\"web.war/WEB-INF/classes/model/bc4j.xcfg\"/>"));
    }
  }

  @Test
  void adfMBeansAndListenersAreNotAddedTwiceAndEachXcfgGetsItsOwnName() throws Exception
  {
    write(workspace.resolve(".adf/META-INF/connections.xml"), "<connections/>");
    write(workspace.resolve("a.war/WEB-INF/web.xml"),
          "<web-app xmlns='http://java.sun.com/xml/ns/javaee'><listener><listener-class>"
          + "oracle.adf.mbean.share.connection.ADFConnectionLifeCycleCallBack</listener-class></listener></web-app>");
    write(workspace.resolve("a.war/WEB-INF/classes/a/bc4j.xcfg"), "<BC4JConfig/>");
    write(workspace.resolve("b.war/WEB-INF/classes/b/bc4j.xcfg"), "<BC4JConfig/>");
    try (ZipFile ear = deploy("ear", "ias"))
    {
      assertEquals(1, count(nested(ear, "a.war", "WEB-INF/web.xml"), "ADFConnectionLifeCycleCallBack"));
      String bc4j = text(ear, "META-INF/bc4j-mbeans.xml");
      // WAR folders are sorted, so a.war's .xcfg gets BC4JConfig and b.war's gets BC4JConfig1; the
      // regex also fixes the single spaces between the elements.
      assertTrue(bc4j.matches("(?s).*name=BC4JConfig\"[^>]*> <description>BC4J Config MBean</description> "
                              + "<config-file path=\"a.war/WEB-INF/classes/a/bc4j.xcfg\"/>.*"));
      assertTrue(bc4j.matches("(?s).*name=BC4JConfig1\"[^>]*> <description>BC4J Config MBean</description> "
                              + "<config-file path=\"b.war/WEB-INF/classes/b/bc4j.xcfg\"/>.*"));
    }
    // This leaves one .xcfg, and existing MBean files already declare BC4JConfig and
    // ADFConnections, so neither may be added a second time on oas.
    Files.delete(workspace.resolve("b.war/WEB-INF/classes/b/bc4j.xcfg"));
    write(workspace.resolve("META-INF/bc4j-mbeans.xml"),
          "<application-mbeans><config-mbeans location='$$Instance.oracle_home$$/modules/oracle.adf.model_11.1.1/bc4j-mbeans.jar'>"
          + "<jmx-config-mbean objectname='oracle.bc4j.config:type=oracle.bc4j.mbean.config,name=BC4JConfig'/>"
          + "</config-mbeans></application-mbeans>");
    write(workspace.resolve("META-INF/adfshare-mbeans.xml"),
          "<application-mbeans><config-mbeans><jmx-config-mbean "
          + "objectname='oracle.adf.share.connections:type=ADFConnections,name=ADFConnections'/>"
          + "</config-mbeans></application-mbeans>");
    try (ZipFile ear = deploy("ear", "oas"))
    {
      assertEquals(1, count(text(ear, "META-INF/bc4j-mbeans.xml"), "<jmx-config-mbean "));
      assertEquals(1, count(text(ear, "META-INF/adfshare-mbeans.xml"), "<jmx-config-mbean "));
    }
  }

  // Runs the example on the workspace and opens the archive it wrote (the EAR, or the first WAR).
  private ZipFile deploy(String kind, String platform, String... libraries) throws Exception
  {
    Path out = tmp.resolve("out");
    String[] args = new String[4 + libraries.length];
    args[0] = kind;
    args[1] = workspace.toString();
    args[2] = platform;
    args[3] = out.toString();
    System.arraycopy(libraries, 0, args, 4, libraries.length);
    DeployExample.main(args);
    File archive = kind.equals("ear") ? out.resolve("App.ear").toFile()
                                      : out.toFile().listFiles()[0];
    // A JarFile gives access to the manifest; the caller must close it.
    return new JarFile(archive);
  }

  // Sends the events of one sequence for a profile of the workspace; returns the listeners that fired.
  private List<Class<?>> fired(Profile profile, PlatformType type, int sequence) throws Exception
  {
    // startAddin sets _started, so calling it in every test starts the add-in only once per JVM.
    DeployExample.startAddin();
    Platform platform = type == null ? null : new Platform(type);
    // The module stays empty because only which listeners fire is checked.
    DeployShell shell = new DeployShell(new Context(workspace()), profile, platform,
                                        new DeploymentModule(), sequence);
    // Mapping to classes lets the result be compared with List.of(...) in firing order.
    return DeploymentManager.deploy(shell, new ArchiveDeployer(), sequence).stream()
                            .<Class<?>>map(Object::getClass).toList();
  }

  private EarProfile<Workspace> ear(String... libraries)
  {
    return new EarProfile<Workspace>("App", workspace(libraries));
  }

  private WarProfile war(String... libraries)
  {
    return new WarProfile("web", new Project(libraries), libraries);
  }

  private Workspace workspace(String... libraries)
  {
    // A single project holds the given libraries; with none, no ADF Model library is present.
    return new Workspace(workspace.toFile(), List.of(new Project(libraries)));
  }

  private void writeBaseStartupBeanJar() throws IOException
  {
    // This path lies under home/oracle_common, beside the home/oh folder that ide.oracle.home
    // names.
    Path jar = tmp.resolve("home/oracle_common/modules/oracle.adf.share.was_11.1.1/oracle.adf.share.was.jar");
    Files.createDirectories(jar.getParent());
    // home/oh is created too, even though nothing is written into it.
    Files.createDirectories(tmp.resolve("home/oh"));
    try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(jar)))
    {
      out.putNextEntry(new ZipEntry("META-INF/ejb-jar.xml"));
      out.write("<ejb-jar/>".getBytes(StandardCharsets.UTF_8));
    }
  }

  private static String nested(ZipFile ear, String war, String name) throws IOException
  {
    try (ZipInputStream in = new ZipInputStream(ear.getInputStream(ear.getEntry(war))))
    {
      // The loop skips entries until the name matches; a missing entry makes getNextEntry return
      // null, so the test ends in a NullPointerException rather than a failed assertion.
      while (!in.getNextEntry().getName().equals(name))
        ;
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  private static int count(String text, String part)
  {
    // Pattern.quote makes the part literal, and limit -1 keeps trailing empty pieces; for example
    // "a<x>b<x>" splits into three pieces, so the count is 2.
    return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
  }

  private static void write(Path file, String text) throws IOException
  {
    Files.createDirectories(file.getParent());
    // Parent folders are created first; writeString writes UTF-8 and replaces any existing file,
    // which later runs rely on.
    Files.writeString(file, text);
  }

  private static byte[] read(ZipFile zip, String name) throws IOException
  {
    ZipEntry entry = zip.getEntry(name);
    // A missing entry fails with its name as the message, instead of a null stream.
    assertNotNull(entry, name);
    return zip.getInputStream(entry).readAllBytes();
  }

  private static String text(ZipFile zip, String name) throws IOException
  {
    return new String(read(zip, name), StandardCharsets.UTF_8);
  }
}
