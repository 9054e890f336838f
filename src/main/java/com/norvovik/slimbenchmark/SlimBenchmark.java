package com.norvovik.slimbenchmark;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

import unnamed.ArrayBenchmark;
import unnamed.BenchmarkLog;
import unnamed.BenchmarkThread;
import unnamed.Benchmark;
import unnamed.FieldAccessTest;
import unnamed.FileUtils;
import unnamed.LoopTest;
import unnamed.MemoryBenchmark;
import unnamed.MethodCallBenchmark;
import unnamed.PrimitiveArithmeticBenchmark;
import unnamed.ResultForm;
import unnamed.ThreadSwitchBenchmark;

/**
 * Main class in the SlimBenchmark application, containing its user interface
 * and logic.
 */
public class SlimBenchmark extends MIDlet implements CommandListener {

    // Main form display, containing all of the user interface elements.
    private Form mainForm;

    // User-entered path for result file.
    private TextField pathField;

    // User-selected test choice group.
    private ChoiceGroup testChoices;

    // Form display for the benchmark results.
    private final ResultForm resultsDisplay;

    // Command to start the benchmark process.
    private Command startCommand = new Command("Start", Command.SCREEN, 1);

    // Command to exit from the application.
    private Command exitCommand = new Command("Exit", Command.EXIT, 2);

    // Command to return from the results display to the main display.
    private Command backCommand = new Command("Back", Command.BACK, 1);

    // Display instance for the MIDlet.
    private Display display;

    /**
     * Construct a SlimBenchmark instance, initializing the user interface and
     * required parts of the app, and display the main form.
     */
    public SlimBenchmark() {
        this.mainForm = new Form("Slim Benchmark");

        this.pathField = new TextField("Result path", "c:/other/slimbenchmark.log",
                120, TextField.URL);

        // The order of these names matters: runSelectedTests maps each index to a benchmark class,
        // so reordering or adding entries needs matching switch cases.
        String[] testNames =
                {"Arithmetic operations", "Array access", "Exception handling",
                 "Field access", "Garbage collection", "Loop running",
                 "Method calls", "Thread switching"};

        // All of the test choices are true by default. When the choice group is
        // first created all of its elements are unselected.
        this.testChoices = new ChoiceGroup("Test to run", Choice.MULTIPLE,
                testNames, null);
        for (int i = testChoices.size() - 1; i >= 0; i--) {
            testChoices.setSelectedIndex(i, true);
        }

        mainForm.append(pathField);
        mainForm.append(testChoices);
        mainForm.addCommand(this.startCommand);
        mainForm.addCommand(this.exitCommand);
        mainForm.setCommandListener(this);

        this.resultsDisplay = new ResultForm(
                "Results", Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
                Font.SIZE_SMALL));
        // Both forms share this listener, and commandAction tells them apart by the Displayable.
        resultsDisplay.setCommandListener(this);

        // Initialize log with INFO level.
        BenchmarkLog.getInstance().init(this, 1);

        // Get default Display instance for the MIDlet, and tell it to display
        // the main form.
        display = Display.getDisplay(this);
        display.setCurrent(mainForm);
    }

    public void startApp() {
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {}

    /**
     * Execute commands in response to user selections. Starting the benchmark
     * spawns a new benchmark thread.
     *
     * @param command the Command instance that was selected
     * @param d the Displayable to which the command belongs
     */
    public void commandAction(Command command, Displayable d) {
        // Commands are compared by identity with the fields, so a command only matches if it is
        // the same instance that was added to the form.
        if (d == mainForm) {
            if (command == startCommand) {
                // Switch to results display, creating a new thread to run the
                // benchmark. No attempt is made to synchronize the threads.
                display.setCurrent(resultsDisplay);
                (new BenchmarkThread(this)).start();

            } else if (command == exitCommand) {
                // notifyDestroyed does not call destroyApp, which is empty here in any case.
                this.notifyDestroyed();
            }
        } else if(d == resultsDisplay) {
            // Back is added to the results form only at the end of runSelectedTests, so this
            // branch can only fire after a run has finished.
            if (command == backCommand) {
                display.setCurrent(mainForm);
            }
        }
    }

    /**
     * Runs each checked test in choice order, logging and showing every result line, then saves
     * the log. The log is cleared first so the file holds only this run.
     */
    private void runSelectedTests() {
        final int testCount = testChoices.size();

        // Clear display and remove back command while the tests run.
        resultsDisplay.deleteAll();
        resultsDisplay.removeCommand(backCommand);

        final BenchmarkLog log = BenchmarkLog.getInstance();
        log.clear();

        Benchmark benchmark;
        for (int i = 0; i < testCount; i++) {
            if (testChoices.isSelected(i)) {
                resultsDisplay.appendLine("Running " +
                        testChoices.getString(i) + " test");

                // Each case must match the position of its name in testNames; an index without a
                // case throws.
                switch (i) {
                    case 0:
                        benchmark = new PrimitiveArithmeticBenchmark();
                        break;

                    case 1:
                        benchmark = new ArrayBenchmark();
                        break;

                    case 2:
                        benchmark = new ExceptionTest();
                        break;

                    case 3:
                        benchmark = new FieldAccessTest();
                        break;

                    case 4:
                        benchmark = new MemoryBenchmark();
                        break;

                    case 5:
                        benchmark = new LoopTest();
                        break;

                    case 6:
                        benchmark = new MethodCallBenchmark();
                        break;

                    case 7:
                        benchmark = new ThreadSwitchBenchmark();
                        break;

                    default:
                        throw new IllegalStateException("Unknown test (" +
                                testChoices.getString(i) + ")");
                }

                // runAll returns the result strings, each of which is logged at INFO level and
                // shown.
                Vector results = benchmark.runAll();
                for (int k = 0; k < results.size(); k++) {
                    final String result = (String)results.elementAt(k);
                    log.log(result);
                    resultsDisplay.appendLine(result);
                }
            }
        }

        // This is shown before saving, so it appears even if saving fails.
        resultsDisplay.appendText("Finished!");
        try {
            final String fileUrl = "file:///" + pathField.getString();
            FileUtils.createDirectories(fileUrl);
            log.saveToFile(fileUrl);
        } catch (IOException | SecurityException e) {
            // The alert returns to resultsDisplay when dismissed, and because the exception is
            // caught, Back is still restored below.
            display.setCurrent(
                    new Alert("Error", "Error while saving log file", null,
                    AlertType.ERROR), resultsDisplay);
            e.printStackTrace();
        }

        resultsDisplay.addCommand(backCommand);
    }

    /**
     * Gives outside classes access to the private runSelectedTests; the tests run on the calling
     * thread.
     */
    public static void runBenchmark(SlimBenchmark app) {
        app.runSelectedTests();
    }
}
