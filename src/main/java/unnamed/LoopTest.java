package unnamed;

/**
 * Tests overhead of for loops when no operations are performed.
 */
public class LoopTest extends Benchmark {

    protected void runBenchmark() {
        startTiming();
        // The iteration count matches the other tests, so this time shows their bare loop cost.
        for (int i = 0; i < 1000 * 1000; i++) {
            // Empty loop body.
        }
        stopTiming();
        recordResult("Empty loop iterated 1000000 times: ");
    }
}
