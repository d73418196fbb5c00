/*
 * Adds JBoss descriptors to an EAR as it is built. When the deployment reaches its prepared stage,
 * prepared looks up an ADF context by a name derived from the workspace and finds the archive
 * module. It then writes META-INF/jrf-jboss.xml, which references the adf.oracle.domain library,
 * and META-INF/jboss-classloading.xml, whose domain is the context's application UID. The context
 * is kept in an instance field, so the class-loading step depends on prepared having set it first.
 * Each descriptor is built as a DOM by JBossXmlFileUtil, serialized with four-space indentation
 * and added to the module, and failures are logged rather than vetoing the deployment.
 */
package oracle.adf.share.deploy.dt.jboss;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.logging.Level;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.adf.share.ADFContext;
import oracle.adf.share.deploy.dt.was.WasEarDeployListener;
import oracle.adf.share.logging.ADFLogger;
import oracle.ide.Ide;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.jdeveloper.deploy.ArchiveEntry;
import oracle.jdeveloper.deploy.DefaultDeployerListener;
import oracle.jdeveloper.deploy.DeployEvent;
import oracle.jdeveloper.deploy.DeployUtil;
import oracle.jdeveloper.deploy.Deployer;
import oracle.jdeveloper.deploy.DeploymentModule;
import oracle.jdeveloper.deploy.VetoableDeployException;
import oracle.jdeveloper.deploy.dt.Profile;
import oracle.jdeveloper.deploy.jar.ArchiveDeployer;

import org.w3c.dom.Document;

/**
 * Deploy listener executed when deploying an ADF application on a JBoss server.
 */
public class JBossEarDeployListener extends DefaultDeployerListener
{
   /**
    * Created under WasEarDeployListener's class, so this listener logs under that name.
    */
   private static final ADFLogger _logger = ADFLogger.createADFLogger(WasEarDeployListener.class);
    private static final String ADF_SHARE_DOMAIN_JAR_VER       = "11.1.1.2.0";
  public JBossEarDeployListener()
  {
    super();
  }

   /**
    * Overwritten by each prepared call and read by populateEarJbossClassloadingXmlFile.
    */
   private ADFContext mADFCtx = null;
      private static final String ADF_ORACLE_DOMAIN_LIB         = "adf.oracle.domain"; // Shared library name
  public static final String TRANSFORMER_FACTORY      = "javax.xml.transform.TransformerFactory";
  public static final String DEFAULT_FACTORY_IMPL     = "com.sun.org.apache.xalan.internal.xsltc.trax.TransformerFactoryImpl";
  public static final String XALAN_INDENT_AMOUNT      = "{http://xml.apache.org/xslt}indent-amount";
  /**
   * Relative to the Oracle home directory: populateEarLibDirectory appends it to that directory,
   * and the leading .. steps up one level.
   */
  public static final String ADF_SHARE_DOMAIN_JAR     = "../oracle_common/modules/oracle.adf.model_11.1.1/adf.oracle.domain.ear";
      
  public void prepared(DeployEvent event) throws VetoableDeployException
  {
    DeploymentModule module = null;
    Profile profile = DeployUtil.getProfile(event.getShell());
    Workspace workspace = event.getShell().getContext().getWorkspace();
    String wspath = workspace.getBaseDirectory();
    String label = workspace.getShortLabel();
    // Collapses each run of colons, slashes or backslashes into one @. For example, base directory
    // C:\work\app becomes C@work@app, and with short label MyApp the context name is
    // C@work@app@MyApp_conn.
    String appname = wspath.replaceAll("(:|[/\\\\])+", "@");
    String ctxName = appname + "@" + label + "_conn";
    _logger.log(Level.FINEST, "ADF context name=" + ctxName);
    try
    {
      // If the named lookup throws, the current context is used instead; a null result is handled
      // the same way just below.
      mADFCtx = ADFContext.get(ctxName);
    }
    catch (Exception e)
    {
      mADFCtx = ADFContext.getCurrent();
    }
    if (mADFCtx == null)
    {
      _logger.log(Level.FINEST, "mADFCtx is null");
      mADFCtx = ADFContext.getCurrent();
    }
    module = getModule(event, profile);
    // Both descriptors are written only when a module was found.
    if (module != null && workspace != null)
    {
        populateEarJrfJbossXmlFile(module);
        populateEarJbossClassloadingXmlFile(module);
    }
  }
  
  
  /**
   * An archive deployer supplies the module it is writing; for any other deployer, the module is
   * resolved from the shell and profile.
   */
  private DeploymentModule getModule(DeployEvent event, Profile profile)
  {
    Deployer deployer = event.getDeployer();
    DeploymentModule module;
    if (deployer instanceof ArchiveDeployer)
    {
      ArchiveDeployer archiveDeployer = (ArchiveDeployer)deployer;
      module = archiveDeployer.getDeploymentModule(event.getShell());
    }
    else
    {
      module = DeployUtil.getDeploymentModule(event.getShell(), profile);
    }
    return module;
  }

  private void populateEarJrfJbossXmlFile(DeploymentModule module)
  {
    try
    {
      Document jrfroot = JBossXmlFileUtil.createJrfJbossRoot();
      String destinationPath = "META-INF/jrf-jboss.xml";
      ArchiveEntry targetentry = new ArchiveEntry(destinationPath, null);
      OutputStream out = module.openOutputStream(targetentry);      
      // The version is null, so the result is a jrf root with one library-ref whose library-name
      // is adf.oracle.domain and which has no specification-version.
      JBossXmlFileUtil.addJrfLibEntry(jrfroot, ADF_ORACLE_DOMAIN_LIB, null);

      // The stream is closed on a failure too.
      try (out)
      {
        TransformerFactory transformerFactory = TransformerFactory.newInstance();
        Transformer transformer = transformerFactory.newTransformer();
        DOMSource source = new DOMSource(jrfroot);
        transformer.setOutputProperty(OutputKeys.INDENT,"yes");
        // The indent amount is set through the Xalan property key, giving four spaces per nesting
        // level.
        transformer.setOutputProperty(JBossXmlFileUtil.XALAN_INDENT_AMOUNT,"4");
        StreamResult result = new StreamResult(out);
        transformer.transform(source,result);
        out.flush();
      }
      // Reached only after the document was transformed and the stream closed. Any exception skips
      // this step, so no entry is added, and the exception is only logged.
      module.addContents(targetentry);
     
    }
    catch (Exception e)
    {
        e.printStackTrace();
        _logger.log(Level.SEVERE,e.getMessage()); 
    }
  }   


  private void populateEarJbossClassloadingXmlFile(DeploymentModule module)
  {
    try
    { 

        // Relies on prepared having set mADFCtx; a null UID makes the domain app.ear.
        String appUid = mADFCtx.getADFApplicationUID(); 
        Document classloadingRoot = JBossXmlFileUtil.createJbossClassloadingRoot(appUid,true);
        String destinationPath = "META-INF/jboss-classloading.xml";
        ArchiveEntry targetentry = new ArchiveEntry(destinationPath, null);
        OutputStream out = module.openOutputStream(targetentry);      
        // The stream is closed on a failure too.
        try (out)
        {
          TransformerFactory transformerFactory = TransformerFactory.newInstance();
          Transformer transformer = transformerFactory.newTransformer();
          DOMSource source = new DOMSource(classloadingRoot);
          transformer.setOutputProperty(OutputKeys.INDENT,"yes");
          transformer.setOutputProperty(JBossXmlFileUtil.XALAN_INDENT_AMOUNT,"4");
          StreamResult result = new StreamResult(out);
          transformer.transform(source,result);
          out.flush();
        }
        module.addContents(targetentry);
    }
    catch (Exception e)
    {
        e.printStackTrace();
        _logger.log(Level.SEVERE,e.getMessage()); 
    }
  }   
   /**
    * Copies each jar under APP-INF/lib/ from the domain EAR in the Oracle home into the module's
    * lib/ folder and adds each one as module content. An I/O error prints a stack trace and stops
    * the copy.
    */
   private void populateEarLibDirectory(DeploymentModule module)
   {
        try
        {
        String APPLIB_PREFIX   = "APP-INF/lib/";  //Library folder convention
            URL earFileUrl = URLFactory.newURL( Ide.getOracleHomeDirectory() +
                                                ADF_SHARE_DOMAIN_JAR);
            String fileName = earFileUrl.getPath();  
            ZipFile jarInput=new ZipFile(fileName);
            Enumeration e = jarInput.entries();
            while(e.hasMoreElements())
            {
              ZipEntry entry = (ZipEntry)e.nextElement();
              String entryName = entry.getName();
          
                //Copy ADF Domain library jars only
              if (entryName.startsWith(APPLIB_PREFIX) && !entryName.equals(APPLIB_PREFIX))
              {
                 // Strips the prefix and re-roots the name, so APP-INF/lib/a.jar becomes
                 // lib/a.jar; the bare APP-INF/lib/ directory entry was excluded above.
                 String destinationPath = "lib/"+ entryName.substring(APPLIB_PREFIX.length());
                 ArchiveEntry targetentry = new ArchiveEntry(destinationPath, null);
                 OutputStream out = module.openOutputStream(targetentry);
                 BufferedInputStream  bIS=new BufferedInputStream(jarInput.getInputStream(entry));
                 BufferedOutputStream  bOS=new BufferedOutputStream(out);
                 byte[] buffer = new byte[2048];
                 int bytesRead=0;
                 while ((bytesRead = bIS.read(buffer, 0, buffer.length)) != -1)
                     bOS.write(buffer, 0, bytesRead);
                 bOS.flush();
                 out.flush();
                 out.close();
                 module.addContents(targetentry);
              }
            }
        }
        catch(IOException ioe)
        {
            ioe.printStackTrace();
    }
 }
   
}
