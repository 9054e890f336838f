/*
 * Boots the benchmark MIDlet once in a headless emulator whose home is a fresh temporary
 * directory, then drives its screens through soft-key commands and checks what the forms show,
 * what reached the console and which log files appear in the emulated file system. The static
 * state set in startInEmulator (the captured console, the file-system root and the manifest
 * properties) is shared by every test. The helpers waitFor, softKey and press poll the emulator
 * because the MIDlet reacts on its own threads. Tests that run the benchmark end by pressing Back
 * on the Results form.
 */
package com.norvovik.slimbenchmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilePermission;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.SoftButton;

import unnamed.BenchmarkLog;
import unnamed.BenchmarkThread;
import unnamed.FileUtils;
import unnamed.ResultForm;

/**
 * Starts SlimBenchmark in MicroEmulator, headless, once for the whole class, and drives it as a
 * user does, by firing the commands on its soft keys. The tests run in name order on that one
 * MIDlet: Exit comes last.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SlimBenchmarkTest {

    /**
     * Serves both as the emulator's JAD properties and, loaded into suite, as the source of the
     * expected version line.
     */
    private static final String MANIFEST = "src/main/manifest/MANIFEST.MF";

    // Each test's name, then the start of each result line it shows, as a pattern.
    private static final String[][] TESTS = {
            {"Arithmetic operations", "Added 1000000 ints in loop: ",
             "Multipled 1000000 ints in loop: ", "Added 1000000 doubles in loop: ",
             "Multipled 1000000 doubles in loop: ", "Added 1000000 floats in loop: ",
             "Multipled 1000000 floats in loop: "},
            {"Array access", "Assigned to 262144 array ints: "},
            {"Exception handling", "Threw and caught 1000000 exceptions: "},
            {"Field access", "1000000 object int field accesses: "},
            {"Garbage collection", "System\\.gc\\(\\) w/ \\d+B memory avail of \\d+B total\n"
                    + "GC'd -?\\d+B, leaving \\d+B of \\d+B total: "},
            {"Loop running", "Empty loop iterated 1000000 times: "},
            {"Method calls", "1000000 method calls in same object: ",
             "1000000 method calls in other object: "},
            {"Thread switching", "3 threads, switched 10000 times each: "}};

    /**
     * Holds every byte written to System.out once the tee is installed: test2 searches it for INFO
     * lines, and test5 checks that the early line is absent.
     */
    private static final ByteArrayOutputStream console = new ByteArrayOutputStream();
    /**
     * Root of the emulated file system under the temporary home: paths such as
     * "c:/other/slimbenchmark.log" resolve beneath it, both in saved and in test4's permission
     * check.
     */
    private static File fileSystem;
    /**
     * Manifest attributes: MIDlet-Name and MIDlet-Version form the expected first line of the log.
     */
    private static Properties suite = new Properties();

    @BeforeClass
    public static void startInEmulator() throws Exception {
        // A new temporary home keeps the emulator's files apart from the real home and from
        // earlier runs, so any log read later comes from this run.
        File home = Files.createTempDirectory("slimbenchmark").toFile();
        fileSystem = new File(home, ".microemulator/filesystem");
        // Must be set before the emulator starts so that its file system lands at fileSystem.
        System.setProperty("user.home", home.getPath());
        System.setProperty("java.awt.headless", "true");
        suite.load(new FileInputStream(MANIFEST));
        final PrintStream out = System.out;
        // Tee: each byte goes to the real stdout and also into console, so output stays visible
        // while tests can inspect it.
        System.setOut(new PrintStream(new OutputStream() {
            public void write(int b) {
                out.write(b);
                console.write(b);
            }
        }, true));
        // The program has not called init yet, so this must be dropped.
        BenchmarkLog.getInstance().log("logged before init");
        // The system class loader means the BenchmarkLog singleton and ResultForm class the tests
        // reach are the ones the MIDlet uses; the FileSystem implementation provides the file
        // access that saves logs.
        Headless.main(new String[] {"--appclassloader", "system",
                "--impl", "org.microemu.cldc.file.FileSystem",
                SlimBenchmark.class.getName(), "--propertiesjad", MANIFEST});
    }

    @Test
    public void test1LaunchShowsMainForm() throws Exception {
        // Waits up to about 5 seconds (100 polls of 50 ms) for the MIDlet's first form.
        Form main = (Form) waitFor("Slim Benchmark");
        TextField path = (TextField) main.get(0);
        assertEquals("Result path", path.getLabel());
        assertEquals("c:/other/slimbenchmark.log", path.getString());
        ChoiceGroup tests = (ChoiceGroup) main.get(1);
        assertEquals("Test to run", tests.getLabel());
        assertEquals(TESTS.length, tests.size());
        // Choices must appear in TESTS row order and all start checked; the boolean arrays passed
        // to start index by that same order.
        for (int i = 0; i < TESTS.length; i++) {
            assertEquals(TESTS[i][0], tests.getString(i));
            assertTrue(tests.isSelected(i));
        }
        // softKey only looks up the commands, so this proves Start and Exit are on soft keys
        // without firing either.
        softKey("Start");
        softKey("Exit");
    }

    @Test
    public void test2StartRunsEveryTestShowsLogsAndSavesResults() throws Exception {
        // One flag per TESTS row, so every test runs.
        boolean[] checked = {true, true, true, true, true, true, true, true};
        start(checked);
        List results = results(checked);
        // Device and platform lines depend on the host, so they only need some text.
        String expected = "Program version: " + suite.getProperty("MIDlet-Name") + " "
                + suite.getProperty("MIDlet-Version") + "\nDevice: .+\nJava platform: .+\n"
                + "Total memory: \\d+\n";
        // Each result line must also have reached the console with an INFO prefix, and is quoted
        // into the expected file in run order.
        for (int i = 0; i < results.size(); i++) {
            assertTrue(console.toString().contains("INFO: " + results.get(i) + "\n"));
            expected += Pattern.quote((String) results.get(i)) + "\n";
        }
        // String.matches needs the whole file to match, so the log holds exactly the header, each
        // result line and the closing line.
        assertTrue(saved("c:/other/slimbenchmark.log").matches(expected + "End of log"));
        press("Back");
    }

    @Test
    public void test3UncheckedTestsAreSkippedAndBackKeepsTheForm() throws Exception {
        // Indexes 5 and 6 select Loop running and Method calls, giving three result lines; index 2
        // is the other-object method call line.
        boolean[] checked = {false, false, false, false, false, true, true, false};
        start(checked);
        List results = results(checked);
        // The old log is replaced, not appended to.
        String log = saved("c:/other/slimbenchmark.log");
        // The header occurring only at index 0 shows test2's content is gone.
        assertEquals(0, log.lastIndexOf("Program version: "));
        assertTrue(log.endsWith("\n" + results.get(2) + "\nEnd of log"));

        // Back from Results must return to the main form with the path and choices exactly as they
        // were set.
        press("Back");
        Form main = (Form) waitFor("Slim Benchmark");
        assertEquals("c:/other/slimbenchmark.log", ((TextField) main.get(0)).getString());
        for (int i = 0; i < checked.length; i++) {
            assertEquals(checked[i], ((ChoiceGroup) main.get(1)).isSelected(i));
        }
    }

    @Test
    public void test4SaveErrorShowsAlertThenResultsWithBack() throws Exception {
        Form main = (Form) waitFor("Slim Benchmark");
        // The log would go under a file that exists, which can't be written.
        ((TextField) main.get(0)).setString("c:/other/slimbenchmark.log/run.log");
        // Only Loop running, one short result line.
        boolean[] checked = {false, false, false, false, false, true, false, false};
        start(checked);
        // The alert comes before the Results form, and OK dismisses it.
        assertEquals("Error while saving log file", ((Alert) waitFor("Error")).getString());
        press("OK");
        // A failed save still leads to the Results form with its Back key.
        results(checked);
        press("Back");

        // The user denies writing: the file system throws SecurityException.
        ((TextField) main.get(0)).setString("c:/other/slimbenchmark.log");
        // Refuses any non-read file permission under the emulated file system, so the MIDlet's
        // write fails while reads and all other paths pass.
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission permission) {
                if (permission instanceof FilePermission
                        && permission.getName().startsWith(fileSystem.getPath())
                        && !permission.getActions().equals("read")) {
                    throw new SecurityException("Writing denied");
                }
            }
        });
        try {
            start(checked);
            assertEquals("Error while saving log file", ((Alert) waitFor("Error")).getString());
        } finally {
            // Cleared in finally so that a failed wait does not leave writes blocked for test5,
            // which saves files.
            System.setSecurityManager(null);
        }
        press("OK");
        results(checked);
        press("Back");
    }

    @Test
    public void test5LogAndFileRules() throws Exception {
        // BenchmarkLog dropped the line logged in startInEmulator before the MIDlet had started.
        assertFalse(console.toString().contains("logged before init"));
        BenchmarkLog log = BenchmarkLog.getInstance();
        // Cleared so that results from earlier runs do not reach this file.
        log.clear();
        // Level 2 must be left out of the saved file, while the one-argument log call is kept.
        log.log("fine line", 2);
        log.log("info line");
        log.saveToFile("file:///c:/rules/level.log");
        String saved = saved("c:/rules/level.log");
        assertFalse(saved.contains("fine line"));
        assertTrue(saved.endsWith("\ninfo line\nEnd of log"));

        // Given a file URL, every missing directory up to the file's parent must be created.
        FileUtils.createDirectories("file:///c:/rules/nested/deeper/run.log");
        assertTrue(new File(fileSystem, "c:/rules/nested/deeper").isDirectory());
    }

    @Test
    public void test6ExitEndsTheMidlet() throws Exception {
        // Kept so the check can see the bridge report a different MIDlet once exit completes.
        Object midlet = MIDletBridge.getCurrentMIDlet();
        press("Exit");
        // Polls up to 100 times at 50 ms for the emulator to drop this MIDlet.
        for (int i = 0; i < 100 && MIDletBridge.getCurrentMIDlet() == midlet; i++) {
            Thread.sleep(50);
        }
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }

    /** Sets the checked tests on the main form, fires Start and waits for the run to end. */
    private static void start(boolean[] checked) throws Exception {
        ((ChoiceGroup) ((Form) waitFor("Slim Benchmark")).get(1)).setSelectedFlags(checked);
        // Fires Start through the display exactly as its soft key would.
        press("Start");
        // Start's command listener has started the run's thread: wait for it to end.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof BenchmarkThread) {
                thread.join(60000);
            }
        }
    }

    /**
     * Checks what the finished Results form shows for the checked tests, and its small font, and
     * returns its result lines.
     */
    private static List results(boolean[] checked) throws Exception {
        Form form = (Form) waitFor("Results");
        // Only checks that the Back command is on a soft key; nothing is fired.
        softKey("Back");
        // Each checked test adds its quoted heading, then one capture group per result line ending
        // in digits and " ms"; for Loop running alone this is the quoted "Running Loop running
        // test" line followed by "(Empty loop iterated 1000000 times: \d+ ms)\n".
        String pattern = "";
        for (int i = 0; i < TESTS.length; i++) {
            if (checked[i]) {
                pattern += Pattern.quote("Running " + TESTS[i][0] + " test\n");
                for (int k = 1; k < TESTS[i].length; k++) {
                    pattern += "(" + TESTS[i][k] + "\\d+ ms)\n";
                }
            }
        }
        // MicroEmulator's StringItem drops the font it is given, so read the one ResultForm sets.
        Field font = ResultForm.class.getDeclaredField("font");
        // Needed to read the field reflectively when it is not public.
        font.setAccessible(true);
        assertEquals(Font.SIZE_SMALL, ((Font) font.get(form)).getSize());
        String shown = "";
        // Joins the text of every item, each taken to be a StringItem, in form order.
        for (int i = 0; i < form.size(); i++) {
            shown += ((StringItem) form.get(i)).getText();
        }
        // "Finished!" must end the text, and matches() requires that nothing else surrounds the
        // expected lines.
        Matcher matcher = Pattern.compile(pattern + "Finished!").matcher(shown);
        assertTrue(shown, matcher.matches());
        List lines = new ArrayList();
        // Groups are numbered in pattern order, so the list holds the result lines in run order.
        for (int i = 1; i <= matcher.groupCount(); i++) {
            lines.add(matcher.group(i));
        }
        return lines;
    }

    private static Displayable waitFor(String title) throws Exception {
        DisplayAccess display = MIDletBridge.getMIDletAccess().getDisplayAccess();
        // Polls about 5 seconds (100 × 50 ms), then fails with an AssertionError naming the title.
        for (int i = 0; i < 100; i++) {
            Displayable current = display.getCurrent();
            if (current != null && current.getTitle().equals(title)) {
                return current;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("No screen titled " + title);
    }

    /** The command on a soft key with that label, once the screen shows it. */
    private static Command softKey(String label) throws Exception {
        for (int i = 0; i < 100; i++) {
            // Checks every soft button on the device on each poll, since a command appears only
            // once its screen is shown.
            for (Object button : DeviceFactory.getDevice().getSoftButtons()) {
                Command command = ((SoftButton) button).getCommand();
                if (command != null && command.getLabel().equals(label)) {
                    return command;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("No soft key " + label);
    }

    private static void press(String label) throws Exception {
        DisplayAccess display = MIDletBridge.getMIDletAccess().getDisplayAccess();
        // Delivers the command to the current screen's listener; softKey first waits until the key
        // is shown.
        display.commandAction(softKey(label), display.getCurrent());
    }

    private static String saved(String path) throws Exception {
        // The path is relative to the emulated root, so "c:/rules/level.log" is read from
        // fileSystem/c:/rules/level.log.
        return new String(Files.readAllBytes(new File(fileSystem, path).toPath()), "UTF-8");
    }
}
