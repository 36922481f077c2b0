/*
 * Runs HDL generation for a module validated on Stratix II GX, and checks both the files it writes
 * and the messages it logs. The fields give each test a fresh module and its
 * IModuleGenerateFromIPTB2 extension, and a logger that keeps each message's text. One test
 * generates into a temporary folder and checks the advisor file, the VHDL and the .qip line. The
 * other points generation at a folder that doesn't exist and checks that it reports failure and
 * returns.
 */
package com.torrazo.megawizard.sdi;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torrazo.entityinterfaces.message.IMessageLogger;
import com.torrazo.entityinterfaces.moduleext.IDeviceFamily.EDeviceFamily;
import com.torrazo.sopcmodel.ensemble.DeviceFamily;
import com.torrazo.sopcmodel.extensions.IModuleGenerateFromIPTB2;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs from the packaged jar, in a working folder under target/, as generation finds its template
 * in the jar and writes the .qip into the working folder.
 */
class GenerationIT
{
    private final List<String> messages = new ArrayList<String>();
    private final IMessageLogger logger = message -> messages.add(message.toString());
    private final MWModelSDI module = new MWModelClassSDI().newInstance();
    private final IModuleGenerateFromIPTB2 generation = module.getExtension(IModuleGenerateFromIPTB2.class);

    GenerationIT()
    {
        // The family is set and the module validated before any test runs; the result of
        // validation is not checked.
        module.setDeviceFamily(DeviceFamily.getDeviceFamily(EDeviceFamily.STRATIXIIGX));
        module.validateSelf(logger);
    }

    @Test
    void generationWritesTheAdvisorFileTheVariationAndTheQipLine(@TempDir File out) throws Exception
    {
        generation.setDestinationPaths(out, out);
        generation.generateHDL("sdi0", logger, null);

        // Success is judged by this exact message text, which includes the full path of sdi0.vhd.
        assertTrue(messages.contains("Info (GenerationRelated): sdi: Generated " + new File(out, "sdi0.vhd")));
        assertFalse(messages.stream().anyMatch(m -> m.contains("HDL Generation Failed")));
        String advisor = Files.readString(new File(out, "sdi0_advisor.ipa").toPath());
        assertTrue(advisor.contains("variation=\"sdi0\""));
        assertFalse(advisor.contains("variation_name"));
        // The VHDL file must contain this exact line, which carries the devicefamily parameter and
        // its value.
        assertTrue(Files.readAllLines(new File(out, "sdi0.vhd").toPath()).contains("parameterization.devicefamily:Stratix II GX"));
        // The relative path reads sdi0.qip from the working folder, and the line must end in
        // "\r\n".
        assertTrue(Files.readString(new File("sdi0.qip").toPath()).contains("set_global_assignment -name IPA_FILE sdi0_advisor.ipa\r\n"));
        // The relative path checks the working folder, where no generic.xml may be left behind.
        assertFalse(new File("generic.xml").exists());
    }

    @Test
    void anOutputFolderThatCantBeWrittenFailsAndReturns(@TempDir File dir)
    {
        // This folder is never created, so writing into it fails.
        File out = new File(dir, "missing");
        generation.setDestinationPaths(out, out);
        // The call runs on another thread and is cut off after 30 seconds, so a hang fails the
        // test instead of blocking the build.
        assertTimeoutPreemptively(Duration.ofSeconds(30), () -> generation.generateHDL("sdi0", logger, null));
        assertTrue(messages.contains("Error (GenerationRelated): sdi: HDL Generation Failed"));
        assertFalse(new File(out, "sdi0_advisor.ipa").exists());
    }
}
