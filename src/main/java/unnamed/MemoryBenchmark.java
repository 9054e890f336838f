/*
 * Times one garbage collection request, reporting free and total heap bytes read just outside the
 * timed span.
 */
package unnamed;

public class MemoryBenchmark extends Benchmark
{
	private static long seedOne = 121393;
	private static long seedTwo = 196418;

	private long freeBefore;
	private long totalBefore;
	private long freeAfter;
	private long totalAfter;
	private long collected;

	protected void runBenchmark()
	{
		Runtime runtime = Runtime.getRuntime();
		totalBefore = runtime.totalMemory();
		freeBefore = runtime.freeMemory();
		startTiming();

		runtime.gc();
		stopTiming();
		totalAfter = runtime.totalMemory();
		freeAfter = runtime.freeMemory();
		// Heap growth is taken out of the free gain: free going 100 to 300 while total goes 1000
		// to 1100 counts 100 bytes collected.
		collected = freeAfter - freeBefore - (totalAfter - totalBefore);

		recordResult("System.gc() w/ " + freeBefore + "B memory avail of " + totalBefore + "B total\n"
				+ "GC'd " + collected + "B, leaving " + freeAfter + "B of " + totalAfter + "B total: ");
	}
}
