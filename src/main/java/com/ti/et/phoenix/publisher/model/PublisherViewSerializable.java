package com.ti.et.phoenix.publisher.model;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A part of the publish view that is written to and read from Publisher.xml.
 */
public interface PublisherViewSerializable {

	/**
	 * Builds the element that describes this part.
	 */
	Element createDOMElement(Document doc);

	/**
	 * Restores this part from its element.
	 */
	void domDeserializerHandler(Node node);
}
