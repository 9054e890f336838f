package unnamed;

import java.util.Vector;

/**
 * Subclasses must call startTiming, stopTiming and recordResult in that order. A second
 * startTiming before recordResult throws IllegalStateException.
 */
public abstract class Benchmark
{
	private Vector results;
	private Stopwatch timer;

	/**
	 * Launch this benchmark and wait until it is complete. Returns the results for further processing.
	 *
	 * @return a Vector of Strings describing the time it took to run each sub-test
	 */
	public Vector runAll()
	{
		// A fresh Vector on every call, so results from earlier runs are not carried over.
		results = new Vector();
		Thread test = new TestThread(this, this);
		test.start();

		try
		{
			test.join();
		}
		catch (InterruptedException ignore)
		{
		}

		// An exception thrown by the test ends its thread quietly; whatever results were recorded so far are returned.
		return results;
	}

	protected abstract void runBenchmark();

	protected void startTiming()
	{
		if (timer != null)
			throw new IllegalStateException("Previous test hasn't reported yet");

		timer = new Stopwatch(this);
		timer.start();
	}

	protected void stopTiming()
	{
		if (timer == null)
			throw new IllegalStateException("No tests running");

		timer.stop();
	}

	protected void recordResult(String testResults)
	{
		results.addElement(testResults + timer.getElapsed() + " ms");
		// Clearing the timer is what allows the next startTiming.
		timer = null;
	}
}
