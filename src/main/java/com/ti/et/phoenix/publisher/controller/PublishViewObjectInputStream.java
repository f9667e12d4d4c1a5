package com.ti.et.phoenix.publisher.controller;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Reads the serialized text documents of the publish view (rsrctxt_N.ser). A stored class whose
 * serialVersionUID differs from the one of the running Java (the Swing text classes change it
 * between releases) is read with the local class description instead of failing.
 */
public class PublishViewObjectInputStream extends ObjectInputStream {

	private static final Logger LOG = Logger.getLogger(PublishViewObjectInputStream.class.getName());

	public PublishViewObjectInputStream(InputStream in) throws IOException {
		super(in);
	}

	@Override
	protected ObjectStreamClass readClassDescriptor() throws IOException, ClassNotFoundException {
		ObjectStreamClass streamDesc = super.readClassDescriptor();
		Class<?> localClass;
		try {
			// initialize=false means looking the class up runs none of its static initializers.
			localClass = Class.forName(streamDesc.getName(), false, getClass().getClassLoader());
		} catch (ClassNotFoundException e) {
			// Let resolveClass report it.
			return streamDesc;
		}
		// lookup returns null for a class that is not Serializable, and then the stream
		// description is kept.
		ObjectStreamClass localDesc = ObjectStreamClass.lookup(localClass);
		// Only the serialVersionUID is compared. An equal UID returns the stream description
		// unchanged.
		if (localDesc != null && localDesc.getSerialVersionUID() != streamDesc.getSerialVersionUID()) {
			LOG.log(Level.FINE, "serialVersionUID of " + streamDesc.getName() + " differs, the local one is used");
			return localDesc;
		}
		return streamDesc;
	}
}
