package unnamed;

import com.norvovik.slimbenchmark.SlimBenchmark;

/**
 * Once started, hands the app to SlimBenchmark.runBenchmark on this new thread.
 */
public class BenchmarkThread extends Thread
{
	private final SlimBenchmark app;

	public BenchmarkThread(SlimBenchmark app)
	{
		this.app = app;
	}
	
	public void run()
	{
		SlimBenchmark.runBenchmark(app);
	}
}
