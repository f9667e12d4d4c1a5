package com.ti.et.phoenix.publisher.model;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a zip stream behind the 8-byte TI publish header: the six bytes of {@link #TI_HEADER},
 * then the major and the minor version. The header takes the place of the zip's first local
 * header signature "PK\3\4", which {@link TIZipInputStream} gives back when reading.
 */
public class TIZipOutputStream extends FilterOutputStream {

	/** Magic bytes that mark a publish view (.tnsp) file. */
	public static final byte[] TI_HEADER = { '*', 'T', 'I', 'P', 'U', 'B' };

	private static final int ZIP_SIGNATURE_LENGTH = 4;

	private final byte major;
	private final byte minor;
	private boolean headerWritten = false;
	/** Bytes of the zip signature swallowed so far. */
	private int skipped = 0;

	public TIZipOutputStream(OutputStream out, int major, int minor) {
		super(out);
		this.major = (byte) major;
		this.minor = (byte) minor;
	}

	@Override
	public void write(int b) throws IOException {
		// The first four bytes written are dropped; the first of them also writes the 8-byte
		// header in their place.
		if (skipped < ZIP_SIGNATURE_LENGTH) {
			writeHeader();
			skipped++;
			return;
		}
		out.write(b);
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		// Signature bytes go one at a time through write(int); whatever is left of the array
		// passes on in one call.
		while (len > 0 && skipped < ZIP_SIGNATURE_LENGTH) {
			write(b[off]);
			off++;
			len--;
		}
		if (len > 0) {
			out.write(b, off, len);
		}
	}

	private void writeHeader() throws IOException {
		// The header is written once, although all four signature bytes pass through here.
		if (!headerWritten) {
			out.write(TI_HEADER);
			out.write(major);
			out.write(minor);
			headerWritten = true;
		}
	}
}
