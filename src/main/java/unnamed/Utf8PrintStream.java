/*
 * Overrides print(String) to write each string as UTF-8 bytes, falling back to the default
 * encoding when UTF-8 is unavailable.
 */
package unnamed;

import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;

class Utf8PrintStream extends PrintStream
{
	private boolean utf8;

	private final BenchmarkLog owner;

	public Utf8PrintStream(BenchmarkLog owner, OutputStream aOut)
	{
		super(aOut);
		this.owner = owner;
		utf8 = true;
	}

	public void print(String s)
	{
		if (utf8)
		{
			try
			{
				byte[] buf = s.getBytes("UTF-8");
				write(buf, 0, buf.length);
			}
			catch (UnsupportedEncodingException e)
			{
				// Cleared once, so every later print goes straight to the default encoding.
				utf8 = false;
				super.println("UTF-8 not supported, using default system encoding");
				super.print(s);
			}
		}
		else
		{
			super.print(s);
		}
	}
}
