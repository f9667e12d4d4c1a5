package com.ti.et.phoenix.publisher.model;

import com.ti.et.phoenix.jni.PublishViewWrapper;

import java.io.IOException;
import java.io.InputStream;

/** 
 * Adds reading of a TI-specific 8-byte header on top of standard zip input stream
 */
public class TIZipInputStream extends InputStream 
{
	private static final int TI_HEADER_LENGTH = 8;
	
	private static final int MAJOR_POS = 6;
	private static final int MINOR_POS = 7;
	
	private final InputStream in;
	private final byte majorVer, minorVer;
	private final byte[] tiHeaderNoVer;

	// Number of bytes read via read() so far. 
	private int byteCount = 0;

	public TIZipInputStream(InputStream in) throws IOException
	{
		// A single read may return fewer than 8 bytes; unread positions stay zero.
		byte[] buffer = new byte[TI_HEADER_LENGTH];
		tiHeaderNoVer = new byte[TI_HEADER_LENGTH - 2];
		
		this.in = in;
		in.read(buffer);
		
		System.arraycopy(buffer, 0, tiHeaderNoVer, 0, tiHeaderNoVer.length);
		
		majorVer = buffer[MAJOR_POS];
		minorVer = buffer[MINOR_POS];
	}
	
	/**
	 * Check if first 6 bytes match TIZipOutputStream.TI_HEADER
	 * 
	 * @return true if the header is the TI header else return false
	 */
	public boolean TIZipIsAValidHeader()
	{
		boolean isValid = true;
		
		// Only the first six bytes are compared; bytes 6 and 7 hold the version.
		for (int i = 0; i < tiHeaderNoVer.length; i++)
		{
			if (tiHeaderNoVer[i] != TIZipOutputStream.TI_HEADER[i])
			{
				isValid = false;
				break;
			}
		}
		
		return isValid;
	}
	
	public byte getMajorVersion()
	{
		return majorVer;
	}
	
	public byte getMinorVersion()
	{
		return minorVer;
	}
	
    public int checkTnspMajorVersion()
    {
        int success = 0;
        
        byte build = majorVer;
        // Returns -1 when the file's major version is newer than the current one, else 1.
        if (build > PublishViewWrapper.getCurrentTNSMajorVersion())
            success = -1; 
        else
            success = 1;
        return success;
    }

    public int checkTnspMinorVersion()
    {
        int success = 0;
        // Minor is checked only when the major version is at least the required one; below that it
        // always passes.
        byte build = majorVer;
        
        if (build < PublishViewWrapper.getTNSMajorVersionRequired())
            success = 1;
        else
        {
            int minorBuild = minorVer;
            if (minorBuild > PublishViewWrapper.getCurrentTNSMinorVersion())
                success = -1;
            else success = 1;
        }
        
        return success;
    }
    		
	//Returns the zip signature 80 75 3 4 first, then passes through the underlying stream
	@Override
	public int read() throws IOException
	{
		int tmpByte;
		
		// The first four reads replace the consumed TI header with the standard zip local header
		// signature so a zip reader can parse the rest.
		switch (byteCount)
		{
			case 0:
				tmpByte = (int)'P'; break;
			case 1:
				tmpByte = (int)'K'; break;
			case 2:
				tmpByte = 3; break;
			case 3:
				tmpByte = 4; break;
			default:
				tmpByte = in.read(); break;
		}
		
		// Once four bytes are served, the counter keeps the stream delegating; the cap prevents
		// overflow back into the first cases.
		if (byteCount < Integer.MAX_VALUE)
		{
			byteCount++;
		}
		return tmpByte;
	}
	
	@Override
	public void close() throws IOException
	{
		in.close();
	}
	
	
}
