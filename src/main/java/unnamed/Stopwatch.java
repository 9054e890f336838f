package unnamed;

/**
 * Adds up wall-clock milliseconds over start/stop pairs. Its resolution is that of
 * System.currentTimeMillis.
 */
class Stopwatch
{
	private final Benchmark test;
	private long elapsed;
	private long startTime;

	public Stopwatch(Benchmark test)
	{
		this.test = test;
		reset();
	}

	/**
	 * Begin the count
	 */
	public void start()
	{
		startTime = System.currentTimeMillis();
	}
	
	/**
	 * Resets any accumulated time, but doesn't stop the clock so the timer can be restarted after a reset
	 */
	public void reset()
	{
		elapsed = 0;
	}
	
	public void stop()
	{
		// Adds only the interval since the latest start. startTime starts at 0, so a stop with no
		// start measures from epoch zero.
		elapsed += System.currentTimeMillis() - startTime;
	}

	public long getElapsed()
	{
		return elapsed;
	}
}
