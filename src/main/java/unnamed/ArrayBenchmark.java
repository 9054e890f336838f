/*
 * Times writing each index into a preallocated 262144-int array and records the elapsed
 * milliseconds.
 */
package unnamed;

public class ArrayBenchmark extends Benchmark
{
	private int[] array = new int[262144];
	
	protected void runBenchmark()
	{
		startTiming();
		
		for (int i = 0; i < 262144; ++i)
			array[i] = i;
		
		stopTiming();
		recordResult("Assigned to 262144 array ints: ");
	}
}
