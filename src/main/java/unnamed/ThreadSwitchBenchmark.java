/*
 * Times three threads that each yield 10000 times, polling until all three have called
 * recordSwitch.
 */
package unnamed;

public class ThreadSwitchBenchmark extends Benchmark
{
	private YieldThread[] threads = new YieldThread[3];
	private volatile int finishedThreads = 0;
	private int index;
	
	protected void runBenchmark()
	{
		for (index = 0; index < 3; ++index)
			threads[index] = new YieldThread();

		startTiming();
		
		for (index = 0; index < 3; ++index)
			threads[index].launch(this);

		while (finishedThreads != 3)
		{
			try
			{
				Thread.yield();
			}
			catch (Exception ignored)
			{
			}
		}

		stopTiming();
		recordResult("3 threads, switched 10000 times each: ");
	}
	
	public synchronized void recordSwitch()
	{
		// synchronized stops concurrent increments being lost, and volatile lets the polling loop
		// see the count reach 3.
		++finishedThreads;
	}

}
