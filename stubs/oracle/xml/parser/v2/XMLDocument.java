// Stand-in for the XML parser's document: a Xerces DOM document that prints itself.
package oracle.xml.parser.v2;

import java.io.IOException;
import java.io.OutputStream;

import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.xerces.dom.DocumentImpl;

public class XMLDocument extends DocumentImpl
{
  public XMLDocument()
  {
    super();
  }

  public void print(OutputStream out) throws IOException
  {
    try
    {
      TransformerFactory.newInstance().newTransformer().transform(new DOMSource(this),
                                                                  new StreamResult(out));
    }
    catch (TransformerException e)
    {
      throw new IOException(e);
    }
  }
}
