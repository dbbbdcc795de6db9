package incorporation.xml;

import com.sun.org.apache.xpath.internal.XPathAPI;

import java.io.File;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Reads, changes and saves the values of a DOM document through XPath expressions.
 */
public class Xpathparser {

    /**
     * Returns the text of the first node that xpath selects from context (the text of an element,
     * the value of an attribute). Throws when nothing is selected.
     */
    public static String findValue(Node context, String xpath) throws Exception {
        return select(context, xpath).getTextContent();
    }

    /**
     * Replaces the text of the first node that xpath selects from context. Throws when nothing is
     * selected.
     */
    public static void setValue(Node context, String value, String xpath) throws Exception {
        select(context, xpath).setTextContent(value);
    }

    /**
     * Writes the whole document to fileName in UTF-8, without adding indentation, so that the tree
     * loader can read it again.
     */
    public static void saveXML(Document doc, String fileName) {
        try {
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            t.setOutputProperty(OutputKeys.INDENT, "no");
            t.transform(new DOMSource(doc), new StreamResult(new File(fileName)));
        } catch (Exception e) {
            throw new RuntimeException("Can't save " + fileName, e);
        }
    }

    private static Node select(Node context, String xpath) throws Exception {
        Node n = XPathAPI.selectSingleNode(context, xpath);
        if (n == null) {
            throw new Exception("Nothing found at " + xpath);
        }
        return n;
    }
}
