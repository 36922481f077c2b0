package altera.gen;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Generator of a single file: the subclass names the file and writes its content, and this class
 * creates it in the output folder.
 */
public abstract class FileGenerator implements Generator
{
	public abstract String getFileName();

	public abstract void writeFile(PrintWriter out) throws IOException, GenerateFailed;

	public void generate(File outputDir) throws GenerateFailed
	{
		File file = new File(outputDir, getFileName());
		try
		{
			PrintWriter out = new PrintWriter(new FileWriter(file));
			try
			{
				writeFile(out);
			}
			finally
			{
				out.close();
			}
			// PrintWriter keeps write errors to itself, so they are asked for here.
			if (out.checkError())
			{
				throw new GenerateFailed("Cannot write " + file);
			}
		}
		catch (IOException e)
		{
			throw new GenerateFailed("Cannot write " + file, e);
		}
	}
}
