/*
 * Times one million throw-and-catch cycles of a single exception object, built once before timing
 * starts so that the timed loop covers only throwing and catching.
 */
package com.norvovik.slimbenchmark;

import unnamed.Benchmark;

public class ExceptionTest extends Benchmark {

    private MyException exception;

    protected void runBenchmark() {
        this.exception = new MyException(this, null);
        startTiming();
        for (int i = 0; i < 1000 * 1000; i++) {
            try {
                throw exception;

            } catch (MyException e) {
                // Empty catch block.
            }
        }
        stopTiming();
        recordResult("Threw and caught 1000000 exceptions: ");
    }
}
