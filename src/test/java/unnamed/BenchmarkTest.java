/*
 * Runs an anonymous Benchmark that records one timing, then starts a timing twice without
 * recording it, and checks that runAll returns only the first result, as its prefix, digits and "
 * ms".
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

public class BenchmarkTest {

    @Test
    public void secondStartTimingBeforeRecordResultEndsTheRunWithWhatWasRecorded() {
        Vector results = new Benchmark() {
            protected void runBenchmark() {
                startTiming();
                stopTiming();
                recordResult("first: ");
                startTiming();
                stopTiming();
                // Refused: the timing above has not been recorded.
                startTiming();
                recordResult("second: ");
            }
        }.runAll();
        assertEquals(1, results.size());
        assertTrue(((String) results.elementAt(0)).matches("first: \\d+ ms"));
    }
}
