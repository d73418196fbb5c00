/*
 * Builds the two DOM documents the JBoss EAR listener writes into an archive. One is a jrf root
 * that library-ref entries are appended to; the other is a classloading root whose attributes set
 * the namespace, the domain and the import and export rules. Loading the class sets the JAXP
 * TransformerFactory system property to the JDK's built-in implementation if it is unset, so
 * TransformerFactory.newInstance calls made later in the JVM pick that factory.
 */
package oracle.adf.share.deploy.dt.jboss;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class JBossXmlFileUtil
{
  public JBossXmlFileUtil()
  {
  }
  /**
   * Constants
   */
  public static final String JRF_ROOT_ELEMENT          = "jrf";
  public static final String CLASSLOADING_ROOT_ELEMENT = "classloading";
  public static final String XMLNS_ATTR                 = "xmlns"; 
  public static final String DOMAIN_ATTR             = "domain";
  public static final String IMPORT_ALL_ATTR             = "import-all";
  public static final String EXPORT_ALL_ATTR             = "export-all";
  public static final String EXPORT_ALL_VALUE            = "NON_EMPTY"; 
  public static final String XMLNS                     = "urn:jboss:classloading:1.0";
  public static final String LIBRARY_REF    = "library-ref";
  public static final String LIBRARY_NAME  = "library-name";
  public static final String SPECIFICATION_VER        = "specification-version";
  public static final String TRANSFORMER_FACTORY      = "javax.xml.transform.TransformerFactory";
  public static final String DEFAULT_FACTORY_IMPL     = "com.sun.org.apache.xalan.internal.xsltc.trax.TransformerFactoryImpl";
  public static final String XALAN_INDENT_AMOUNT          = "{http://xml.apache.org/xslt}indent-amount";

  /**
   * Runs once, at class load. The listener always calls a builder here before creating its
   * transformers, so the property is in place by then.
   */
  static
  {
  //
  // Use the JDK's built-in transformer factory unless one is
  // already configured.
  //
    String factory_prop = System.getProperty(TRANSFORMER_FACTORY);
  
    // An already configured factory is left alone. The property is JVM-wide, so this default also
    // applies to other code that asks for a factory.
    if(factory_prop == null)
    {
        System.setProperty(TRANSFORMER_FACTORY, 
                           DEFAULT_FACTORY_IMPL);
    }
  }

  public static Document createJrfJbossRoot() throws Exception
  {
     DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
     DocumentBuilder parser = factory.newDocumentBuilder();
     Document doc = parser.newDocument();
     // create root
     Element root = doc.createElement(JRF_ROOT_ELEMENT);
     doc.appendChild(root);   
     return doc;
  }

  /**
   * Appends to the first jrf element, and a document without one is returned unchanged. A null,
   * empty or blank version omits specification-version; libname x with version 1.0 yields a
   * library-ref holding library-name x followed by specification-version 1.0.
   */
  public static Document addJrfLibEntry(Document doc, 
                             String libname,
                             String version  ) 
                                          throws Exception
   {
     // create library-ref elements
     Element libref = doc.createElement(LIBRARY_REF);
     Element libnm = doc.createElement(LIBRARY_NAME);
     Element libver = doc.createElement(SPECIFICATION_VER);
     NodeList nl = doc.getElementsByTagName(JRF_ROOT_ELEMENT); 
     Node jrf = nl.item(0); //get root node
     if (jrf == null)
     {
        return doc;
     }
     jrf.appendChild(libref);
     
     //create library-name    
     libref.appendChild(libnm);
     // Add text to this library-name node
     Text txt = doc.createTextNode(libname);
     libnm.appendChild(txt); 
     
     //Add specification-version if available 
     if (version != null && version.trim().length() != 0)
       {
        libref.appendChild(libver);
        txt = doc.createTextNode(version);
        libver.appendChild(txt);
       }
     return doc;
   } 

  
  /**
   * A null appUid falls back to domain app.ear. For example, uid u1 with importAll true gives
   * domain u1, import-all true and export-all NON_EMPTY, with the urn:jboss:classloading:1.0
   * namespace set as a plain attribute.
   */
  public static Document createJbossClassloadingRoot(String appUid, boolean importAll ) throws Exception
  {
     //Create XML Doc
     DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
     DocumentBuilder parser = factory.newDocumentBuilder();
     Document doc = parser.newDocument();
     // create root
     Element root = doc.createElement(CLASSLOADING_ROOT_ELEMENT);
     root.setAttribute(XMLNS_ATTR, XMLNS); 
     root.setAttribute(DOMAIN_ATTR, ((appUid == null)  ? "app.ear": appUid));
     root.setAttribute(IMPORT_ALL_ATTR, Boolean.toString(importAll));
     root.setAttribute(EXPORT_ALL_ATTR,EXPORT_ALL_VALUE);
     //append root to document
     doc.appendChild(root);           
     return doc;

  } 
}
