package altera.gen;

import java.io.File;

/**
 * One step of HDL generation that produces its output in a given folder.
 */
public interface Generator
{
	public void generate(File outputDir) throws GenerateFailed;
}
