/*
 * Produces the wrapper's _advisor.ipa content. It first appends an IPA_FILE assignment naming that
 * file to the wrapper's .qip file. It then copies an SDIAdvisor template out of the jar this class
 * was loaded from into a temporary generic.xml in the working directory. Finally it streams that
 * copy to the caller's writer, replacing the variation-name placeholder with the wrapper name.
 * getCorePath locates the jar and lineContains tests each line.
 */
package altera.gen;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.LineNumberReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IpAdvisorFileGenerator extends FileGenerator
{
	/**
	 * Base name shared by the .qip file that gets appended to, the produced .ipa name and the
	 * placeholder replacement.
	 */
	private String wrapperName;
	
	public IpAdvisorFileGenerator(String wrapperName)
	{
		this.wrapperName = wrapperName;
	}
	
	public String getFileName()
	{
		return wrapperName + "_advisor.ipa";
	}
	
	public void writeFile(PrintWriter out) throws IOException, GenerateFailed
	{
		// Prefix searched for under altera/gen/ in the jar; any entry whose name starts with it
		// counts as the template.
		String szFilename = "SDIAdvisor";
		try 
		{
			// Opened in append mode, so each call adds one more IPA_FILE line to the .qip;
			// failures here are only printed and generation goes on.
			FileWriter myFileWriter = new FileWriter(wrapperName + ".qip", true);
			myFileWriter.write("set_global_assignment -name IPA_FILE "+wrapperName+"_advisor.ipa");
			myFileWriter.write("\r\n");
			myFileWriter.close();
		} 
		catch (FileNotFoundException e) 
		{
			e.printStackTrace();
		}
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		// Extract the advisor template from the core's jar into a temporary file
		JarFile jarFile = new JarFile(getCorePath());
		File source = new File("generic.xml");
		if(jarFile != null)
		{
			Enumeration enumer = jarFile.entries();
			while(enumer.hasMoreElements())
			{
				JarEntry jarEntry = (JarEntry)enumer.nextElement();
				// If several entries match, each one is written to generic.xml in turn, and the
				// last one copied is what gets read.
				if(jarEntry.getName().startsWith("altera/gen/" + szFilename))
				{
					InputStream is = jarFile.getInputStream(jarEntry);
					FileOutputStream fos = new FileOutputStream(source);
					// Bytes are copied one at a time while available() reports more to read.
					while(is.available() > 0)
					{
						fos.write(is.read());
					}
					fos.close();
					is.close();
				}
			}
			jarFile.close();
		}
		
		// When no entry matched, this reads whatever generic.xml already exists in the working
		// directory; if there is none, FileReader throws FileNotFoundException to the caller.
		LineNumberReader lineReader = new LineNumberReader(new FileReader(source));

		String line = null;
		
		try 
		{
			while( ( line = lineReader.readLine() ) != null ) 
			{
				// For wrapper "sdi0", a line "<name>&lt;variation_name&gt;</name>" is written as
				// "<name>sdi0</name>".
				if(lineContains(line, "&lt;variation_name&gt;"))
				{
					line = line.replaceAll("&lt;variation_name&gt;", wrapperName);
				}
				out.println( line );
			}
			out.println("");
			lineReader.close();
			// The temporary copy is removed only after the whole template has been streamed out.
			source.delete();
		}
		catch(Exception e)
		{
			// A partial copy is a failure: the temporary copy goes and the caller is told.
			lineReader.close();
			source.delete();
			throw new GenerateFailed("Cannot write " + getFileName(), e);
		}
	}
	
	/**
	 * Gives writeFile the location of the code this class runs from, or null if decoding or
	 * canonicalisation throws.
	 */
	protected String getCorePath()
	{
		File jarfile = null;
		try 
		{
			// The location comes back URL-encoded, for example %20 for a space, so it is decoded
			// as UTF-8 before it is used as a file path.
			String strMyLocation = URLDecoder.decode(getClass().getProtectionDomain().getCodeSource().getLocation().getFile().toString(), "UTF-8");
			jarfile = new File(strMyLocation);
			return jarfile.getCanonicalPath();				
		} 
		catch (UnsupportedEncodingException e) 
		{
			e.printStackTrace();
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Compiles pattern as a regular expression on every call and reports whether it occurs
	 * anywhere in line; an exception from the matcher is printed and counted as no match.
	 */
	private boolean lineContains(String line, String pattern)
	{
		boolean returnvalue = false;
		Pattern regexp = Pattern.compile(pattern);
		Matcher matcher = regexp.matcher("");
		try
		{
			matcher.reset(line);
			if (matcher.find())
			{
				returnvalue = true;
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}

		return returnvalue;
	}
}
