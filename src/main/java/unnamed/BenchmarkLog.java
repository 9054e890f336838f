/*
 * Keeps one shared list of log messages, filtered by level, and echoes each accepted message to
 * the console; saveToFile writes the list to a file after a header. init must run first, because
 * logLevel starts at -1 and so rejects every level from 0 up. clear empties the list between runs,
 * and saveToFile writes the version, device, Java platform and total memory before the entries.
 */
package unnamed;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.midlet.MIDlet;

public class BenchmarkLog {

    private final static BenchmarkLog instance = new BenchmarkLog();
    private int logLevel = -1;
    private Vector entries;
    private String programVersion;

    private BenchmarkLog() {
        this.entries = new Vector();
    }

    public void init(MIDlet midlet, int level) {
        logLevel = level;
        programVersion = midlet.getAppProperty("MIDlet-Name") + " " +
                midlet.getAppProperty("MIDlet-Version");
    }

    public static BenchmarkLog getInstance() {
        return instance;
    }

    /**
     * Lower numbers are more severe: with level 1 from init, a level-2 message is dropped (2 > 1),
     * while levels 0 and 1 are stored and printed.
     */
    public void log(String message, int level) {
        if (level > logLevel) {
            return;
        }
        entries.addElement(message);
        printToConsole(message, level);
    }

    public void log(String message) {
        log(message, 1);
    }

    private void printToConsole(final String message, final int level) {
        // Levels other than 0, 1 or 2 are printed with no prefix.
        switch (level) {
            case 0:
                System.out.print("ERROR: ");
                break;
            case 1:
                System.out.print("INFO: ");
                break;
            case 2:
                System.out.print("FINE: ");
                break;
        }
        System.out.println(message);
    }

    public void clear() {
        entries.removeAllElements();
    }

    public void saveToFile(String fileUrl) throws IOException {
        FileUtils.createDirectories(fileUrl);
        final FileConnection fileCon = (FileConnection) Connector.open(fileUrl);
        Utf8PrintStream s;
        try {
            if (fileCon.exists()) fileCon.delete();
            fileCon.create();

            s = new Utf8PrintStream(this, fileCon.openOutputStream());
        } finally {
            fileCon.close();
        }

        s.println("Program version: " + programVersion);

        String platform = System.getProperty("microedition.platform");
        String javaPlatform = System.getProperty("com.sonyericsson.java.platform");
        s.println("Device: " + platform);
        // When the vendor property is absent, the value is guessed from whether the platform
        // string contains the vendor's name.
        s.println("Java platform: " +
                (javaPlatform != null ? javaPlatform :
                        platform.indexOf("SonyEricsson") != -1 ? "JP-6 or older" : "non-SE"));
        s.println("Total memory: " + Long.toString(Runtime.getRuntime().totalMemory()));

        // Iterate over entries and save to file.
        Enumeration e = entries.elements();
        while (e.hasMoreElements()) s.println((String)e.nextElement());

        s.print("End of log");
        s.close();
    }
}
