/*
 * Times one million reads of an int field on a FieldHolder that is created once per test instance;
 * each value read is discarded.
 */
package unnamed;

/**
 * Tests access to field (object variable) instances.
 */
public class FieldAccessTest extends Benchmark {

    private FieldHolder holder = new FieldHolder(this, null);

    protected void runBenchmark() {
        startTiming();
        for (int i = 0; i < 1000 * 1000; i++) {
            int dummy = holder.value;
        }
        stopTiming();

        recordResult("1000000 object int field accesses: ");
    }
}
