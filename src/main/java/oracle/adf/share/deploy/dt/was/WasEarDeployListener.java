/*
 * Adjusts an EAR deployment for WebSphere when the deployer reports the profile prepared. The
 * listener forces the module to include its manifest and adds UseWSFEP61ScanPolicy=false unless
 * the attribute is already set. When the workspace needs the ADF model library, it adds an adfm
 * extension to the manifest and then builds a startup-bean EJB jar. To build it, application.xml
 * is rewritten to declare the jar as an ejb module and yields the display name. The base jar from
 * the Oracle home is copied into this extension's system directory with a WebSphere binding file
 * that uses that name, and the result is copied into the profile.
 */
package oracle.adf.share.deploy.dt.was;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.jar.Attributes;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import oracle.adf.share.deploy.dt.common.DeploymentUtils;
import oracle.adf.share.logging.ADFLogger;
import oracle.adfdtinternal.view.rich.deploy.websphere.WebsphereAddAdfEntryToManifestDeployerCondition;
import oracle.ide.ExtensionRegistry;
import oracle.ide.Ide;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.deploy.ArchiveEntry;
import oracle.jdeveloper.deploy.DefaultDeployerListener;
import oracle.jdeveloper.deploy.DeployEvent;
import oracle.jdeveloper.deploy.DeployUtil;
import oracle.jdeveloper.deploy.Deployer;
import oracle.jdeveloper.deploy.DeploymentModule;
import oracle.jdeveloper.deploy.VetoableDeployException;
import oracle.jdeveloper.deploy.dt.Profile;
import oracle.jdeveloper.deploy.jar.ArchiveDeployer;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLParseException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class WasEarDeployListener extends DefaultDeployerListener {
    /**
     * Receives every failure of the startup-bean setup; such failures are only logged and the
     * deployment goes on.
     */
    private static final ADFLogger _logger =
        ADFLogger.createADFLogger(WasEarDeployListener.class);
    /**
     * One name serves as the file written to the system directory, the ejb module text added to
     * application.xml and the entry name in the profile, so all three always match.
     */
    private static final String STARTUP_BEAN_JAR_ENTRY =
        "oracle.adf.share.was.jar";

    public WasEarDeployListener() {
        super();
    }

    @Override
    public void prepared(DeployEvent event) throws VetoableDeployException {
        Profile profile = DeployUtil.getProfile(event.getShell());
        Workspace workspace = event.getShell().getContext().getWorkspace();
        // A null module or workspace leaves the deployment unchanged; nothing below runs.
        DeploymentModule module = getModule(event, profile);

        // Force includeManifest=true
        if (module != null && workspace != null) {
            module.setIncludeManifest(true);
            Manifest manifest = module.getManifest();
            // Add the UseWSFEP61ScanPolicy property unless it is already present
            if (manifest.getMainAttributes().getValue("UseWSFEP61ScanPolicy") == null)
                manifest.getMainAttributes().putValue("UseWSFEP61ScanPolicy",
                                                      "false");
            // Only workspaces that need the ADF model library get the extension attributes and the
            // startup bean; others get only the scan-policy attribute.
            if (WebsphereAddAdfEntryToManifestDeployerCondition.requiresADFModelLibrary(workspace)) {
                // Extension-List is replaced, not appended to, so it names only adfm. The
                // per-extension keys are that name plus a hyphen plus the attribute name, giving
                // adfm-Extension-Name and adfm-Specification-Version.
                manifest.getMainAttributes().put(Attributes.Name.EXTENSION_LIST,
                                                 "adfm");
                manifest.getMainAttributes().putValue("adfm-" +
                                                      Attributes.Name.EXTENSION_NAME,
                                                      "com/oracle/adfm");
                manifest.getMainAttributes().putValue("adfm-" +
                                                      Attributes.Name.SPECIFICATION_VERSION,
                                                      "1.0");
                configureStartupBean(module);
            }
        }
    }

    // Get the deployment module from either the archive deployer or the deployment shell
    private DeploymentModule getModule(DeployEvent event,
                                       Profile profile) {
        Deployer deployer = event.getDeployer();
        DeploymentModule module;

        // An ArchiveDeployer supplies the module itself; any other deployer has it resolved from
        // the shell and profile. prepared treats a null result as nothing to do.
        if (deployer instanceof ArchiveDeployer) {
            module =
                    ((ArchiveDeployer)deployer).getDeploymentModule(event.getShell());
        } else {
            module =
                    DeployUtil.getDeploymentModule(event.getShell(), profile);
        }
        return module;
    }

    /**
     * Any failure is logged at info level and does not veto the deployment; manifest changes
     * already made stay, and application.xml is put back as it was, so it declares no module that
     * is not packaged. application.xml is handled first because its display name becomes part of
     * the bean's JNDI name.
     */
    private void configureStartupBean(DeploymentModule module) {
        ArchiveEntry entry = module.getEntryByName("META-INF/application.xml");
        byte[] original = null;
        try {
            // The backup is read before anything is changed. If this read fails, original stays
            // null and the catch restores nothing, which is right because nothing was modified
            // yet.
            try (InputStream in = module.openInputStream(entry)) {
                original = in.readAllBytes();
            }
            String applicationName = modifyApplicationXml(module);
            generateStartupBeanJar(module, applicationName);
        } catch (Exception e) {
            _logger.info(e);
            if (original != null) {
                try (OutputStream out = module.openOutputStream(entry)) {
                    out.write(original);
                } catch (IOException ioe) {
                    _logger.info(ioe);
                }
            }
        }
    }

    private void generateStartupBeanJar(DeploymentModule module,
                                        String applicationName) throws SAXException,
                                                                       IOException,
                                                                       XMLParseException {
        // The base jar sits beside the Oracle home under oracle_common;
        // populateWithDefaultContents opens it through this URL's path.
        URL startupBeanJarUrl =
            URLFactory.newURL(Ide.getOracleHomeDirectory() +
                              "../oracle_common/modules/oracle.adf.share.was_11.1.1/oracle.adf.share.was.jar");
        URL directoryUrl =
            ExtensionRegistry.getExtensionRegistry().getSystemDirectory("oracle.adf.share.deploy.dt");
        URL fileURL =
            URLFactory.newURL(directoryUrl, "/" + STARTUP_BEAN_JAR_ENTRY);

        // The system directory may not exist yet, so it is created before the output stream is
        // opened on the file inside it.
        URLFileSystem.mkdirs(directoryUrl);
        OutputStream out = URLFileSystem.openOutputStream(fileURL);
        ZipOutputStream jarOutput = new ZipOutputStream(out);
        // Closing writes the zip central directory, so the file is complete before it is copied
        // into the profile. It is closed on failure too.
        try (jarOutput) {
            // The base entries go in first, then the binding entry. A zip stream rejects a
            // repeated entry name with a ZipException, so if the base jar already held
            // META-INF/ibm-ejb-jar-bnd.xmi, the catch in configureStartupBean would restore
            // application.xml.
            populateWithDefaultContents(jarOutput, startupBeanJarUrl);
            modifyIbmEjbDeploymentDescriptor(jarOutput, applicationName);
            jarOutput.flush();
        }
        // The copy runs only after the jar is closed and complete; if it fails, application.xml is
        // still put back by the caller.
        DeploymentUtils.copyToDeploymentProfile(module, fileURL,
                                                STARTUP_BEAN_JAR_ENTRY);
    }

    private String modifyApplicationXml(DeploymentModule module) throws SAXException,
                                                                        IOException,
                                                                        XMLParseException {
        // The fallback is used when no matching display-name has a child, e.g. a hashCode of 12345
        // gives "Application12345".
        String applicationName =
            "Application" + module.hashCode(); // default name
        ArchiveEntry entry = module.getEntryByName("META-INF/application.xml");
        InputStream in = module.openInputStream(entry);
        DOMParser parser = new DOMParser();
        try (in) {
            parser.parse(in);
        }
        XMLDocument doc = parser.getDocument();
        // Only display-name elements in the J2EE namespace are matched; one in another namespace
        // or in none is not found, and the fallback name stays.
        NodeList list =
            doc.getElementsByTagNameNS("http://java.sun.com/xml/ns/j2ee",
                                       "display-name");
        if (list != null && list.getLength() > 0) {
            // The first match in document order is used, and only the value of its first child
            // node.
            Element e = (Element)list.item(0);
            if (e.getFirstChild() != null)
                applicationName = e.getFirstChild().getNodeValue();
        }
        // Reached only when that first child has no node value, such as an element child; the root
        // element's id attribute is used instead.
        if (applicationName == null) {
            applicationName =
                    doc.getDocumentElement().getAttribute("id");

        }

        // Appends <module><ejb>oracle.adf.share.was.jar</ejb></module> as the last child of the
        // root element.
        // The elements take the root element's namespace, so they match the rest of the document.
        Element eModule =
            doc.createElementNS(doc.getDocumentElement().getNamespaceURI(), "module");
        Element eEjb =
            doc.createElementNS(doc.getDocumentElement().getNamespaceURI(), "ejb");
        Node eJarNode = doc.createTextNode(STARTUP_BEAN_JAR_ENTRY);
        eEjb.appendChild(eJarNode);
        eModule.appendChild(eEjb);
        doc.getDocumentElement().appendChild(eModule);
        // The whole document is printed back over the entry; if a later step fails, the backup
        // taken in configureStartupBean restores it.
        OutputStream out = module.openOutputStream(entry);
        doc.print(out);
        out.close();
        // Surrounding whitespace is dropped before the name goes into the JNDI name, e.g. "\n
        // MyApp\n" becomes "MyApp".
        return applicationName.trim();

    }

    private void modifyIbmEjbDeploymentDescriptor(ZipOutputStream jarOutput,
                                                  String applicationName) throws IOException,
                                                                                 XMLParseException,
                                                                                 SAXException {
        // Binds ADFStartupBean to ejb/com/ibm/websphere/startupservice/<applicationName>. A
        // display name "MyApp" gives ejb/com/ibm/websphere/startupservice/MyApp; markup characters
        // in the name are escaped for the attribute. The href
        // fragments must match ids in the jar's ejb-jar.xml.
        StringBuffer contents = new StringBuffer();
        contents.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        contents.append("<ejbbnd:EJBJarBinding xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:ejb=\"ejb.xmi\" xmlns:ejbbnd=\"ejbbnd.xmi\" xmi:id=\"EJBJarBinding_1219593510499\">\n");
        contents.append("  <ejbJar href=\"META-INF/ejb-jar.xml#adf-share-ejb-jar_ID\"/>\n");
        contents.append("  <ejbBindings xmi:id=\"EnterpriseBeanBinding_1219593510499\"");
        // The ampersand is escaped first so the entities added afterwards are not escaped again:
        // "A<B" becomes "A&lt;B", not "A&amp;lt;B".
        contents.append(" jndiName=\"ejb/com/ibm/websphere/startupservice/" +
                        applicationName.replace("&", "&amp;").replace("<", "&lt;")
                                       .replace("\"", "&quot;") + "\">\n");
        contents.append("    <enterpriseBean xmi:type=\"ejb:Session\" href=\"META-INF/ejb-jar.xml#ADFStartupBean\"/>\n");
        contents.append("  </ejbBindings>\n");
        contents.append("</ejbbnd:EJBJarBinding>\n");
        ZipEntry ejbEntry = new ZipEntry("META-INF/ibm-ejb-jar-bnd.xmi");
        jarOutput.putNextEntry(ejbEntry);
        // The wrapper is flushed but never closed, because closing it would close jarOutput itself
        // before closeEntry and before later entries.
        BufferedOutputStream bOS = new BufferedOutputStream(jarOutput);
        // The bytes are UTF-8 to match the encoding the XML declaration states.
        bOS.write(contents.toString().getBytes("UTF-8"));
        bOS.flush();
        jarOutput.closeEntry();
    }

    /**
     * Copies every entry of the base jar byte for byte, reusing each ZipEntry so names and
     * metadata carry over. Its compressed size is cleared, as recompressing may give another.
     */
    private void populateWithDefaultContents(ZipOutputStream jarOutput,
                                             URL startupBeanJarUrl) throws IOException {
        String fileName = startupBeanJarUrl.getPath();
        // The base jar is opened by the URL's path as a plain file name.
        ZipFile jarInput = new ZipFile(fileName);
        Enumeration e = jarInput.entries();
        while (e.hasMoreElements()) {
            ZipEntry entry = (ZipEntry)e.nextElement();
            entry.setCompressedSize(-1);
            jarOutput.putNextEntry(entry);

            BufferedInputStream bIS =
                new BufferedInputStream(jarInput.getInputStream(entry));
            // As in the binding writer, this wrapper is only flushed; closing it would close the
            // shared zip stream and end the jar after the first entry.
            BufferedOutputStream bOS = new BufferedOutputStream(jarOutput);

            byte[] buffer = new byte[2048];
            int bytesRead = 0;
            while ((bytesRead =
                    bIS.read(buffer, 0, buffer.length)) != -1) {
                bOS.write(buffer, 0, bytesRead);
            }
            bOS.flush();
            // Only the input stream of each entry is closed here; the zip file itself stays open
            // until all entries are copied.
            bIS.close();
            jarOutput.closeEntry();
        }
        jarInput.close();
    }
}
