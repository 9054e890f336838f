package unnamed;

/**
 * Provides a unique thread for the benchmarked object to run in.
 */
class TestThread extends Thread
{
	private final Benchmark owner;
	private final Benchmark test;

	TestThread(Benchmark owner, Benchmark test)
	{
		this.owner = owner;
		this.test = test;
	}

	/**
	 * Runs the test on this thread. runAll blocks in join until this method returns.
	 */
	public void run()
	{
		test.runBenchmark();
	}
}
