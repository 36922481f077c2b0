package com.torrazo.megawizard2.html;

import com.torrazo.entityinterfaces.elementclassext.IElementClassCoreInfo;
import com.torrazo.entityinterfaces.moduleext.IDeviceFamily;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the wizard framework's core description, read from a core's .ptf file: the
 * file's assignments and the device families the host offers.
 */
public class MegaCoreInfo implements IElementClassCoreInfo
{
    private static final Pattern ASSIGNMENT = Pattern.compile("\\s*(\\w+)\\s*=\\s*\"([^\"]*)\"\\s*;\\s*");

    private final Map<String, String> assignments;
    private final Collection<IDeviceFamily> families;

    public MegaCoreInfo(URL ptf, Collection<IDeviceFamily> families) throws IOException
    {
        this.assignments = readAssignments(ptf);
        this.families = new ArrayList<IDeviceFamily>(families);
    }

    /**
     * The key = "value"; lines of a .ptf file, a later one of the same key replacing an earlier
     * one. A null URL, a missing core description, fails.
     */
    static Map<String, String> readAssignments(URL ptf) throws IOException
    {
        if (ptf == null)
        {
            throw new IOException("No .ptf file to read");
        }
        Map<String, String> result = new LinkedHashMap<String, String>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(ptf.openStream(), "UTF-8")))
        {
            for (String line = in.readLine(); line != null; line = in.readLine())
            {
                Matcher m = ASSIGNMENT.matcher(line);
                if (m.matches())
                {
                    result.put(m.group(1), m.group(2));
                }
            }
        }
        return result;
    }

    public String toString()
    {
        return "core info " + assignments.get("class") + " " + assignments.get("class_version") + " ("
            + assignments.get("description") + "), " + families.size() + " device families";
    }
}
