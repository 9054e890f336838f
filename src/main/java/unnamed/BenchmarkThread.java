package unnamed;

import com.norvovik.slimbenchmark.SlimBenchmark;

/**
 * Once started, hands the benchmark to SlimBenchmark.runBenchmark on this new thread.
 */
public class BenchmarkThread extends Thread
{
	private final SlimBenchmark benchmark;

	public BenchmarkThread(SlimBenchmark benchmark)
	{
		this.benchmark = benchmark;
	}
	
	public void run()
	{
		SlimBenchmark.runBenchmark(benchmark);
	}
}
