package com.ti.et.phoenix.publisher.view;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import com.ti.et.phoenix.publisher.model.PublisherViewSerializable;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.xerces.dom.CDATASectionImpl;
import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * This class represents an XML Serializer for the components in the Publisher
 * 
 */
public class PublisherViewSerializer {

    private static final Logger LOG = Logger.getLogger(PublisherViewSerializer.class.getName());
	
	/**
     * @return a new Document
     */
    public static Document createDOMDocument() 
    {
		Document document = null;
        DocumentBuilder documentBuilder;
        
        DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();

		try {
			documentBuilder = documentBuilderFactory.newDocumentBuilder();
			document = documentBuilder.newDocument();
		} catch (ParserConfigurationException parserConfigurationException) {
			LOG.log(Level.SEVERE, "Error while trying to instantiate DocumentBuilder " + parserConfigurationException);
			// A missing XML parser configuration ends the whole JVM instead of returning null.
			System.exit(1);
		}
        
		return document;
    }

   	/** Creates a Element with the name 'nodeName' and with value 'nodeValue'
     *  and that contains the CDATA if the value is true.
     *
     * @param domDocument			Document were the node element is included.
     * @param nodeName				The name of the element.
     * @param nodeValue				The value of the element.
     * @param useCDATA				If the element included a <![CDATA[  tag.
     * @return Element				The created Element.
     */
    public Element createNodeElement(	Document domDocument,
                                        String nodeName,	
                                        String nodeValue, 
                                        boolean useCDATA) 
    {
        Node nestedNode = null;
        Element resultantElement = domDocument.createElement(nodeName);

        if (nodeValue != null) {
        	// An empty value becomes a single space, so the element still gets a child node. A
        	// null value leaves the element with no children.
        	if (nodeValue.equals("")) nodeValue = " ";
        	
	        if (useCDATA) {
	            // CDATASectionImpl needs a Xerces DocumentImpl. A document from another DOM
	            // implementation makes the cast throw.
	            nestedNode = new CDATASectionImpl((DocumentImpl) domDocument, nodeValue);
	        } else {
	            nestedNode = domDocument.createTextNode(nodeValue);
	        }
	        resultantElement.appendChild(nestedNode);
	      }

        return resultantElement;
    }
	
    /**Serializes a publisher view component.
     * @param publisherViewSerializable		the serializable
     * @param addPrologXml					if the XML declaration is written.
     * @return the serialized component.
     */
    public String serialize(PublisherViewSerializable publisherViewSerializable, boolean addPrologXml)
    {
        String resultString = "";

        Document document = createDOMDocument();

        Element node = publisherViewSerializable.createDOMElement(document);

        document.appendChild(node);
        try {
            OutputFormat format = new OutputFormat(document);
            format.setIndenting(true);
            format.setOmitXMLDeclaration(!addPrologXml);

            StringWriter outText = new StringWriter();
            // XMLSerializer is a JDK-internal class, so it may be unavailable on other runtimes.
            new XMLSerializer(outText, format).serialize(document);
            resultString = outText.toString();

        } catch (IOException e) {
            LOG.log(Level.SEVERE, e.getMessage(), e);
        }

        return resultString;
    }

    /**
     * Creates a DOM document using the serialized content of a XML string
     * and calls the serializer of the component.
     * @param publisherViewSerializable		the serializable
     * @param uniqueCardElementContent		the XML string.
     * @return the document with the restored components.
     */
    public Document deserialize(PublisherViewSerializable publisherViewSerializable, String uniqueCardElementContent){
        Document document = createDomFromXml(uniqueCardElementContent);
        // The parse result is passed on even when it is null after a parse failure.
        publisherViewSerializable.domDeserializerHandler(document);
        return document;
    }
    
    /**
     * Parses an XML string into a DOM document.
     * 
     * @param xmlText the XML string
     * @return the parsed document, or null if it could not be parsed
     */
    public Document createDomFromXml(String xmlText)
    {
		Document document = null;
        DOMParser parser = new DOMParser();
        InputSource is;
        is = new InputSource(new StringReader(xmlText));
        try {
            // external entities and DTDs are not resolved
            parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            parser.parse(is);
            document = parser.getDocument();
        } catch (IOException e) {
            LOG.log(Level.SEVERE, e.getMessage(), e);
        } catch (SAXException e) {
            LOG.log(Level.SEVERE, e.getMessage(), e);
        }
        
		return document;
    }
    

    /**
     * Returns the first child node of the indicated node, skipping a leading
     * text or comment node
     * 
     * @param node			the node of which we want to access the 1st child.
     * @return 				the 1st child that is not a leading text or comment node,
     * 						or <code>null</code> if there is none. 
     */
    public static Node getFirstChildXmlNode(Node node)
    {
		Node firstNode = node;

        if (node != null) {
            firstNode = node.getFirstChild();
            boolean skipNode = false;

            if (firstNode != null) {
                switch (firstNode.getNodeType()) {
                    case Node.TEXT_NODE:
                    case Node.COMMENT_NODE:
                        skipNode = true;
                        break;

                    default:
                        break;
                }
            }
            // Only one leading text or comment node is skipped. Two in a row return the second.
            if (skipNode) {
                firstNode = firstNode.getNextSibling();
            }
        }
        return firstNode;
    }
    /**
     * Returns a String with the content of a certain content node
     * 
     * @param parentNode 		the parent Node that contains the desrised child node
     * @return the String with the value of the child node, or and empty string.
     */
    public static String getNodeValue(Node parentNode) {

        /**
         * the value of the node
         */
        String descNodeValue = "";
        
        
        if (parentNode != null) {
        	
        	Node content = parentNode.getFirstChild();
        	
        	// Only a text node in the first position is read. CDATA content or leading whitespace
        	// before an element yields "".
        	if ((content != null) && (content.getNodeType() == Node.TEXT_NODE)) { 
	            descNodeValue = content.getNodeValue();
	        }
        }
        return descNodeValue;
    }
    
}
