/*
 * Makes the directory of a file URL, or the URL itself if it ends in '/', creating missing parents
 * first.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

public class FileUtils
{
	private FileUtils()
	{
	}

	public static void createDirectories(final String filepath) throws IOException
	{
		final String parentDirPath = filepath.endsWith("/") ? filepath : filepath.substring(0, filepath.lastIndexOf('/') + 1);
		FileConnection fc = null;

		try
		{
			fc = (FileConnection)Connector.open(parentDirPath);

			if (!fc.exists())
			{
				if (parentDirPath.length() > 11)
					createDirectories(parentDirPath.substring(0, parentDirPath.lastIndexOf('/', parentDirPath.length() - 2) + 1));

				fc.mkdir();
			}
		}
		finally
		{
			if (fc != null)
				fc.close();
		}
	}
}
