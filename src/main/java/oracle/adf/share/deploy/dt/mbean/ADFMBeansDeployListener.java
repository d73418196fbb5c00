package oracle.adf.share.deploy.dt.mbean;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

import oracle.adf.share.logging.ADFLogger;
import oracle.ide.model.DataContainer;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.deploy.ArchiveEntry;
import oracle.jdeveloper.deploy.DefaultDeployerListener;
import oracle.jdeveloper.deploy.DeployEvent;
import oracle.jdeveloper.deploy.DeployShell;
import oracle.jdeveloper.deploy.DeployUtil;
import oracle.jdeveloper.deploy.Deployer;
import oracle.jdeveloper.deploy.DeploymentManager;
import oracle.jdeveloper.deploy.DeploymentModule;
import oracle.jdeveloper.deploy.VetoableDeployException;
import oracle.jdeveloper.deploy.common.FileGroups;
import oracle.jdeveloper.deploy.common.LibraryFileGroup;
import oracle.jdeveloper.deploy.dt.Profile;
import oracle.jdeveloper.deploy.jar.ArchiveDeployer;
import oracle.jdeveloper.deploy.meta.Platform;
import oracle.jdeveloper.deploy.meta.PlatformType;
import oracle.jdeveloper.deploy.war.WarProfile;
import oracle.jdeveloper.library.JLibrary;
import oracle.jdeveloper.model.ApplicationContent;
import oracle.jdeveloper.model.JProjectLibraries;
import oracle.jdeveloper.xml.j2ee.war.WebApp;
import oracle.jdeveloper.xml.j2ee.war.WebAppIO;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Before deployment, registers ADF MBeans for the connection, config and BC components the project
 * contains. Outside the application assembler it adds listener classes to WEB-INF/web.xml. Inside
 * it, it appends jmx-config-mbean elements to each component's mbeans file. Per-deployment state
 * is held in fields.
 */
public class ADFMBeansDeployListener extends DefaultDeployerListener
{
  private static final ADFLogger _logger = 
            ADFLogger.createADFLogger(ADFMBeansDeployListener.class);
      
  private DeployShell _shell;
  private Profile _profile;
  private DeploymentModule _module;

  public ADFMBeansDeployListener()
  {
  }

  public void willDeploy(DeployEvent event)
    throws VetoableDeployException
  {
    // Get the shell and the profile associated with the current project
    _shell = event.getShell();
    _profile = DeployUtil.getProfile(_shell);

    // This flag comes from the sequence being run, not from the profile type. It must be set
    // before _isPresent(BC) runs, since it decides whether xcfg paths are collected or only read
    // back.
    if (_shell.isDeploying(DeploymentManager.getDeploymentSequenceId("Deployment.APPLICATION_ASSEMBLER")))
      _isWarProfile = false;
    else
      _isWarProfile = true;
      
      
    //module is mainly required in the applicaiton assembler case. For other cases 
    //we have to check if the module is available or not.
    Deployer deployer = event.getDeployer();
    // An ArchiveDeployer supplies its own module; any other deployer falls back to the profile's
    // module. Without a module nothing is written.
    if (deployer instanceof ArchiveDeployer)
      _module = ((ArchiveDeployer)deployer).getDeploymentModule(_shell);
    else
      _module = DeployUtil.getDeploymentModule(_shell, _profile);
      
    if (_module == null) return;

    // nothing to do
    if (!_isMBeanRequired()) return;

    //If it is a War profile, do not check the mbeans entry. Just go ahead and add 
    //the listener classes to web.xml.
    if (_isWarProfile)
    {
      try
      {
        WebXmlEntry webXml = new WebXmlEntry();
        boolean updated = false;
        for (ADFComponent comp :ADFComponent.values())
        {
          if (_isPresent(comp))
          {
            try
            {
              String[] listClasses = new String[0];
              // A comma-separated value is split, so "a.B,c.D" gives two listener classes; a value
              // without a comma is used as is.
              if (comp.listenerClass.indexOf(",") != -1)
              {
                StringTokenizer toks = new StringTokenizer(comp.listenerClass,
                                                           ",");
                listClasses = new String[toks.countTokens()];
                int i = 0;
                while (toks.hasMoreTokens() && i < listClasses.length)
                  listClasses[i++] = toks.nextToken();
              }
              else
              {
                listClasses = new String[1];
                listClasses[0] = comp.listenerClass;
              }
              for (String cls : listClasses)
              {
                // A listener already declared in web.xml is not added again.
                if (!webXml.listenerExists(cls))
                {
                  webXml.addListener(cls);
                  updated = true;
                }
              }
            }
            catch (Exception e)
            {
              // A failure for one component is logged, and the remaining components are still
              // processed.
              _logger.fine(e);
            }
          }
        }
        // web.xml is rewritten only when at least one listener was added.
        if (updated)
        {
          //Flush to archive
          webXml.saveToArchive();
        }
      }
      catch (Exception e)
      {
        _logger.finest(e);
      }
    }
    else
    {
      //For each component present, add the corresponding mbeans to the mbeans file
      //represented by the MBeansEntry object.
      for (ADFComponent comp :ADFComponent.values())
      {
        if (_isPresent(comp))
        {
          try
          {
            MBeansEntry mbeans = new MBeansEntry(comp);
            boolean updated = false;
            // A component whose object name is already registered under its jar location is
            // skipped, so repeated deployments do not add duplicate MBeans.
            if (!mbeans.exists(comp.mbeanJarLocation, comp.objectName))
            {
              String[] xmlStrs = _getMBeansXml(comp);
              for (String xml : xmlStrs)
              {
                DOMParser parser = new DOMParser();
                parser.parse(new StringReader(xml));
                XMLDocument doc = parser.getDocument();
                XMLDocument elRoot = mbeans.getRootDocument();
                if (elRoot != null)
                {
                  NodeList lst =
                    elRoot.getElementsByTagName("config-mbeans");
                  int cnt = lst.getLength();
                  for (int i = 0; i < cnt; i++)
                  {
                    Element el = (Element)lst.item(i);
                    String loc = el.getAttribute("location");
                    // The fragment goes into every config-mbeans element whose location equals the
                    // component's jar location. For CONNECTION and CONFIG that location is "",
                    // which matches a config-mbeans written without a location attribute, because
                    // getAttribute returns "" for a missing attribute.
                    if (comp.mbeanJarLocation.equals(loc))
                    {
                      // importNode with deep=true copies the whole parsed fragment into the mbeans
                      // document. Under the DOM rules a node from another document cannot be
                      // appended directly.
                      el.appendChild(elRoot.importNode(doc.getDocumentElement(),
                                                       true));
                      updated = true;
                    }
                  }
                }
              }
              if (updated)
                mbeans.saveToArchive();
            }
          }
          catch (Exception e)
          {
            _logger.fine(e);
          }
        }
      }
    }
  }

  public void finished(DeployEvent event)
  {
    // Paths gathered during an assembler run are dropped here, while the WAR path keeps them.
    // Cancelling always clears them.
    if (!_isWarProfile) _xcfgPaths.clear();
  }

  public void cancelled(DeployEvent event)
  {
    _xcfgPaths.clear();
  }

  /**
   * True when hasADFFaces reports true, or when the target platform type is IAS or an extension of
   * OAS.
   */
  private boolean _isMBeanRequired()
  {
    // if application uses ADF Faces, ADF Binding, BC and ADF MBean Runtime need to
    // be added in the application
    if (hasADFFaces())
      return true;

    // if deploying to an IAS or OAS based platform, then we have to add MBean API 
    // even if jsf is not used.
    boolean isMAS = false;
    Platform p = DeployUtil.getPlatform(_shell);
    // Without a target platform it is not an IAS or OAS one.
    if (p == null)
      return false;
    PlatformType type = p.getType();

    if (type.equals(PlatformType.IAS))
      isMAS = true;
    else if (type.isExtensionOf(PlatformType.OAS))
      isMAS = true;
    if (isMAS)
      return true;

    return false;
  }

  private boolean hasADFFaces()
  {
    // If it is a not a war profile (it could be EJB or EAR), then we do not support
    // adding ADF MBeans. So return false
    if (!(_profile instanceof WarProfile))
      return false;
    WarProfile warProfile = (WarProfile)_profile;
    DataContainer dc = _profile.getDataContainer();
    Project project = (Project)dc;
    
    boolean hasAdfFaces = false;
    boolean hasAdfFacesDeployingWithApp = false;

    //1. Check if this profile is configured to deploy ADF Faces library
    FileGroups fgps = warProfile.getFileGroups();
    LibraryFileGroup webinfLib =
      fgps.findLibraryFileGroup("libraries");
    // Library names are compared with the exact string "ADF Faces Runtime 11". A null selection
    // skips this step.
    Object[] ret = webinfLib.getSelectedLibraries();

    if (ret != null)
    {
      for (Object o : ret)
      {
        if ("ADF Faces Runtime 11".equals(o))
        {
          hasAdfFacesDeployingWithApp = true;
          break;
        }
      }
    }

    //2. Check if the project has a reference to ADF Faces Library
    JProjectLibraries libs = JProjectLibraries.getInstance(project);
    for (JLibrary lib : libs.getLibraries())
    {
      if ("ADF Faces Runtime 11".equals(lib.getName()))
      {
        hasAdfFaces = true;
        break;
      }
    }

    //3. if ADF Faces is found to be deployed with the application, then return true, otherwise
    //   if ADF Faces is found through library (and not to be deployed), it is assumed that a shared library
    //   of ADF Runtime will be added in the pre-deployment phase and return true.
    //   A WAR profile without ADF Faces also returns true.
    if (hasAdfFaces)
      return true;
    if (hasAdfFacesDeployingWithApp)
      return true;
    else
      return true;
  }

  /**
   * Returns the property "JAXB_CONTEXT_PATH" value from
   * ADFMBeans bundle oracle/adf/mbean/share/config/jaxbcontext.properties file. 
   * If it can't load it from the classpath returns a hardcoded list (which should match what's in the 
   * properties file). 
   * A long with "oracle.adf.mbean.share.config" entry,
   * add any new packages (which represents the MBeans to registry) required.
   * @return String
   */
  private String _getConfigJaxbCtxPath()
  {
    // This fallback is used when the properties file is not on the context class loader, cannot be
    // read, or lacks the JAXB_CONTEXT_PATH key. The value is a colon-separated package list.
    String ret =
      "oracle.adf.mbean.share.config.jndi:oracle.adf.mbean.share.config.mds:oracle.adf.mbean.share.config:oracle.adf.mbean.share.config.activedata:oracle.adf.mbean.share.config.bamdc:oracle.adf.mbean.share.config.webcenter.webcenterapp:oracle.adf.mbean.share.config.adfc:oracle.adf.mbean.share.config.webcenter.collab:oracle.adf.mbean.share.config.webcenter.search:oracle.adf.mbean.share.config.uniqueid:oracle.adf.mbean.share.config.webcenter.doclib:oracle.adf.mbean.share.config.afc:oracle.adf.mbean.share.config.webcenter.worklist:oracle.adf.mbean.share.config.webcenter.collab.task";
    URL propUrl =
      Thread.currentThread().getContextClassLoader().getResource("oracle/adf/mbean/share/config/jaxbcontext.properties");

    if (propUrl != null)
    {
      try
      {
        InputStream is = propUrl.openStream();
        Properties prop = new Properties();
        prop.load(is);
        ret =
            prop.getProperty("JAXB_CONTEXT_PATH", ret);
        is.close();
      }
      catch (IOException e)
      {
        _logger.fine(e);
      }
    }
    return ret;
  }

  /**
   * In WAR mode this records the first archive entry ending in bc4j.xcfg, prefixed with the
   * profile name. For example, profile "web" and entry "WEB-INF/classes/m/bc4j.xcfg" give
   * "web.war/WEB-INF/classes/m/bc4j.xcfg". At most one path is added per call. In assembler mode
   * it only reports whether paths were already collected.
   */
  private boolean _addArchiveBcConfigFilePath()
  {
    // If this is not a WAR deployment, return true if we already have the xcfg file paths. 
    if (!_isWarProfile)
    {
      return !_xcfgPaths.isEmpty();
    }

    // For a WAR deployment, look for a matching ArchiveEntry in the module
    Iterator<ArchiveEntry> it = _module.getArchiveEntries();
    boolean found = false;
    while (it.hasNext() && !found)
    {
    ArchiveEntry entry = it.next();
    String name = entry.getName();
    // Check whether it matches one of the file name
    if (!name.endsWith("bc4j.xcfg"))
      continue;
    // Determine the path relative to the jar/ear under construction
    String path = null;
    if (_profile != null)
      path = _profile.getName() + ".war/";
    path = (path == null) ? name : path + name;
    _xcfgPaths.add(path);
    found = true;
    break;
    }
    return found;
  }

  /**
   * Returns true if the given component is included in the project.
   * @return boolean
   */
  boolean _isPresent(ADFComponent comp)
  {
    // CONNECTION and CONFIG count as present when their file exists in the workspace's ADF
    // META-INF folder; without a workspace they are absent. BC has a side effect: in WAR mode it
    // appends to _xcfgPaths.
    boolean ret = false;

    switch (comp)
    {
    case CONNECTION:
      Workspace ws =_shell.getContext().getWorkspace();
      if (ws != null)
      {
        ApplicationContent content = ApplicationContent.getInstance(ws);
        URL connURL = URLFactory.newURL(content.getADFMetaInfURL(), CONN_FILENAME);
        ret = URLFileSystem.exists(connURL );
      }
      break;
    case CONFIG:
      ws = _shell.getContext().getWorkspace();
      if (ws != null)
      {
        ApplicationContent content = ApplicationContent.getInstance(ws);
        URL cfgURL = URLFactory.newURL(content.getADFMetaInfURL(), "adf-config.xml");
        ret = URLFileSystem.exists(cfgURL);
      }
      break;
    case BC:

      ret = _addArchiveBcConfigFilePath();
      break;
    default:
      // do nothing
    }       
    return ret;
  }

  /**
   * Prepares config-mbeans XML based on the component included in the project.
   * @return String
   */
  private String[] _getMBeansXml(ADFComponent comp)
  {
    // A component with no XML yields an empty array, so the caller appends nothing.
    String[] ret = new String[0];

    switch (comp)
    {
    case CONNECTION:


      ret = new String[1];
      ret[0] = 
          "<jmx-config-mbean " + "objectname=\"oracle.adf.share.connections:type=ADFConnections,name=ADFConnections\"" + " " + "class=\"oracle.adf.mbean.share.connection.ConnectionsMXBeanImpl\"" + " " + "management-interface=\"oracle.adf.mbean.share.connection.ConnectionsMXBean\"> " + "<description>Application's Connection MBean</description> " + "<config-file path=\"adf/META-INF/connections.xml\"/> " + "<persistence-manager class=\"oracle.as.config.persistence.jaxb.JAXBXmlPersistenceManagerImpl\"> " + 
          "<property key=\"oracle.as.config.persistence.jaxb.contextpath\" value=\"oracle.adf.share.jndi.xml.v2\"/>\n" + 
          "</persistence-manager>\n" + 
          "</jmx-config-mbean>";

      break;
    case CONFIG:

      String ctxPath = _getConfigJaxbCtxPath();
      ret = new String[1];
      ret[0] = 
          new StringBuilder(500).append("<jmx-config-mbean " + "objectname=\"oracle.adf.share.config:type=ADFConfig,name=ADFConfig\"" + " " + "class=\"oracle.adf.mbean.share.config.ADFConfigMXBeanImpl\"" + " " + "management-interface=\"oracle.adf.mbean.share.config.ADFConfigMXBean\"> " + "<description>Application's Config MBean</description> " + "<config-file path=\"adf/META-INF/adf-config.xml\"/> " + "<persistence-manager class=\"oracle.as.config.persistence.jaxb.JAXBXmlPersistenceManagerImpl\"> " + 
          "<property key=\"oracle.as.config.persistence.jaxb.contextpath\" value=\"").append(ctxPath).append("\"/>").append("</persistence-manager> " +
                                                                                                                           "</jmx-config-mbean>").toString();

      break;
    case BC:


      // BC produces one jmx-config-mbean per collected xcfg path. Object names get an index suffix
      // from the second onward, so three paths give BC4JConfig, BC4JConfig1 and BC4JConfig2,
      // keeping the names distinct. With no paths an empty array is returned and nothing is
      // appended.
      int cnt = _xcfgPaths.size();
      if (cnt == 0)
        return ret;

      ret = new String[cnt];

      for (int i = 0; i < cnt; i++)
      {
        String xcfgpath = _xcfgPaths.get(i);
        String objName = "oracle.bc4j.config:type=oracle.bc4j.mbean.config,name=BC4JConfig";
        if (i > 0)
          objName += i;
        StringBuilder str = new StringBuilder(500);
        str.append("<jmx-config-mbean " + "objectname=\"" + objName + "\" " + "class=\"oracle.bc4j.mbean.BC4JConfigMXBeanImpl\" " + "management-interface=\"oracle.bc4j.mbean.BC4JConfigMXBean\"> " + "<description>BC4J Config MBean</description> ").append("<config-file path=\"").append(xcfgpath).append("\"/> ").append("<persistence-manager class=\"oracle.as.config.persistence.jaxb.JAXBXmlPersistenceManagerImpl\"> " + 
                        "<property key=\"oracle.as.config.persistence.jaxb.contextpath\" value=\"oracle.bc4j.mbean.config\"/> " + 
                        "</persistence-manager> " + 
                        "</jmx-config-mbean>");
        ret[i] = str.toString();
      }

      break;
    default:
      // do nothing
    }
    return ret;
  }

  /**
   *
   * Represents the mbeans file ArchiveEntry of a component
   */
  private class MBeansEntry
  {
    /**
     * Opens or creates the component's mbeans file in the module. The entry is overwritten with a
     * skeleton holding one config-mbeans element when it is new, when its root is not
     * application-mbeans, when it has no config-mbeans, or when it fails to parse. A location
     * attribute is written only for a non-empty jar location.
     */
    MBeansEntry(ADFComponent comp)
    {
      module = _module;
      boolean isCreateEntry = false;
      String mbeansFileName = comp.mbeanFileName;

      entry = module.getEntryByName(mbeansFileName);
      if (entry == null)
      {
        module.addContents(new ArchiveEntry(mbeansFileName, null));
        entry = module.getEntryByName(mbeansFileName);
        if (entry != null)
          isCreateEntry = true;
      }
      else
      {
        //detect the invalid empty content and recreate it
        try
        {
          XMLDocument root = getRootDocument();
          if ("application-mbeans".equalsIgnoreCase(root.getDocumentElement().getNodeName()))
          {
            NodeList lst =
              root.getElementsByTagName("config-mbeans");
            if (lst.getLength() == 0)
              isCreateEntry = true;
          }
          else
          {
            isCreateEntry = true;
          }
        }
        catch (Exception e)
        {
          isCreateEntry = true;
        }
      }

      if (entry != null && isCreateEntry)
      {
        // The cached document was rejected, so it is dropped; the next getRootDocument parses the
        // skeleton just written.
        rootDoc = null;
        String cont = "";
        if ("".equals(comp.mbeanJarLocation))
          cont =
              XML_BEGIN + "  <config-mbeans > " + XML_END;
        else
          cont =
              (XML_BEGIN + "  <config-mbeans location=\"" + comp.mbeanJarLocation + "\" " + "absolute-location=\"true\"> " + XML_END);
        boolean written = false;
        try
        {
          writeToArchieve(cont);
          written = true;
        }
        catch (Exception e)
        {        
        }
        // If the skeleton could not be written, the entry is removed and nulled. getRootDocument
        // then returns null and exists returns false, so nothing is appended for this component.
        if (!written)
        {
          entry = null;
          module.removeEntry(mbeansFileName);
        }
      }
    }

    /**
     * Parses the entry once and caches it. Edits made on the returned document are what
     * saveToArchive writes. Returns null when there is no entry.
     */
    XMLDocument getRootDocument() throws Exception
    {
      if (entry == null)
        return null;
      if (rootDoc == null)
      {
        InputStream in = module.openInputStream(entry);
        DOMParser parser = new DOMParser();
        try (in)
        {
          parser.parse(in);
        }
        rootDoc = parser.getDocument();
      }
      return rootDoc;
    }

    //checks the mbeans jar location and object name for matching entries.
    //Note that the location could be "". That means, adfshare-mbeans.xml (first adf components config file)
    //doesnt need a location (matches any and put the objects without location attribute first one 
    //takes precedence).
    boolean exists(String cfgLocation,
                   String cfgObjName) throws Exception
    {
      // A null object name never matches.
      if (cfgObjName == null)
        return false;
      XMLDocument rootDocument = getRootDocument();
      if (rootDocument == null)
        return false;
      NodeList lst =
        rootDocument.getElementsByTagName("config-mbeans");
      int cnt = lst.getLength();

      for (int i = 0; i < cnt; i++)
      {
        Element el = (Element)lst.item(i);
        String loc = el.getAttribute("location");
        //multiple jmx-config-mbean elements might match the location (first encountered has precedence). 
        if (cfgLocation.equals("") || cfgLocation.equals(loc))
        {
          NodeList lstChld =
            el.getElementsByTagName("jmx-config-mbean");
          int cntChld = lstChld.getLength();
          for (int j = 0; j < cntChld; j++)
          {
            Element jmxEl = (Element)lstChld.item(j);
            String name =
              jmxEl.getAttribute("objectname");
            if (cfgObjName.equals(name))
              return true;
          }
        }
      }
      return false;
    }

    void saveToArchive() throws IOException
    {
      // When the document was never loaded there is nothing to write, and the entry is left
      // untouched.
      if (rootDoc == null)
        return;
      OutputStream out = module.openOutputStream(entry);
      rootDoc.print(out);
      out.close();
    }

    private void writeToArchieve(String str) throws Exception
    {
      OutputStream out = module.openOutputStream(entry);
      if (out != null)
      {
        out.write(str.getBytes());
        out.close();
      }
    }

    private DeploymentModule module;
    private ArchiveEntry entry;
    private XMLDocument rootDoc = null;
  }

  /**
   * This class is to provide single interface to manipulate web.xml for adding the listener classes.
   */
  private class WebXmlEntry
  {
    /**
     * Wraps web.xml in the module. When it is absent, a new entry and an empty WebApp are created;
     * otherwise the existing file is loaded. Changes stay in memory until saveToArchive.
     */
    WebXmlEntry() throws Exception
    {
      module = _module;
      entry = module.getEntryByName(WEBXML_FILENAME);
      if (entry == null)
      {
        entry = new ArchiveEntry(WEBXML_FILENAME, null);
        module.addContents(entry);
        webapp = (WebApp)webappIO.create();
      }
      else
      {
        webappIO.load(module.openInputStream(entry));
        webapp = webappIO.getWebApp();
      }

    }

    boolean listenerExists(String className) throws Exception
    {
      return webapp.findListener(className) != null;
    }

    void addListener(String clsName) throws Exception
    {
      webapp.addListener(clsName);
    }

    void saveToArchive() throws IOException
    {
      webappIO.write(module.openOutputStream(entry));
    }

    private WebAppIO webappIO = new WebAppIO();
    private WebApp webapp = null;
    private DeploymentModule module;
    private ArchiveEntry entry;
  }
  
  /**
   * values() order fixes the processing order: CONNECTION, CONFIG, BC. CONNECTION and CONFIG share
   * adfshare-mbeans.xml and an empty jar location. listenerClass may be a comma-separated list.
   */
  private enum ADFComponent
  {
    CONNECTION ("META-INF/adfshare-mbeans.xml",
                "",
                "oracle.adf.share.connections:type=ADFConnections,name=ADFConnections",
                "oracle.adf.mbean.share.connection.ADFConnectionLifeCycleCallBack"),
                
    CONFIG ("META-INF/adfshare-mbeans.xml",
      "",
      "oracle.adf.share.config:type=ADFConfig,name=ADFConfig",
      "oracle.adf.mbean.share.config.ADFConfigLifeCycleCallBack"),
      
    BC ("META-INF/bc4j-mbeans.xml",
        "$$Instance.oracle_home$$/modules/oracle.adf.model_11.1.1/bc4j-mbeans.jar",
        "oracle.bc4j.config:type=oracle.bc4j.mbean.config,name=BC4JConfig",
        "oracle.bc4j.mbean.BC4JConfigLifeCycleCallBack");
        
    final String mbeanFileName;
    final String listenerClass;
    final String mbeanJarLocation;//full path of the mbeans jar location
    final String objectName;//fully qualified object name
    
    /**
     * The argument order differs from the field declaration order: file, jar location, object
     * name, listener.
     */
    ADFComponent (String mbeanFile, String jarLoc, String objName, String listener)
    {
      this.mbeanFileName = mbeanFile;
      this.mbeanJarLocation = jarLoc;
      this.objectName = objName;
      this.listenerClass = listener;
    }
  }

  // Set to false when deploying through the application assembler, true otherwise
  private boolean _isWarProfile = false;

  // Name of the connections file in the ADF META-INF folder
  private final String CONN_FILENAME = "connections.xml";

  // Name of the web.xml location in the archive(common to all project)
  private final String WEBXML_FILENAME = "WEB-INF/web.xml";

  // cached archive paths for all the bc4j.xcfg files in the project
  // used to check the existence of bc4j.xcfg files programmatically and
  // also used in creating entries (jmx-config-mbean elements) in the mbeans file
  private List<String> _xcfgPaths = new ArrayList<String>(10);

  // mbeans file base XML. Used while creating a new mbeans file
  private final String XML_BEGIN =
    "<?xml version = '1.0' encoding = 'US-ASCII'?> " + 
    "<application-mbeans xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" " + 
    "xsi:noNamespaceSchemaLocation=\"http://xmlns.oracle.com/oracleas/schema/application-mbeans-11_0.xsd\"> ";
  // mbeans file suffix XML. Used while creating a new mbeans file
  private final String XML_END = "</config-mbeans></application-mbeans>";
}
