/*
 * Times a million empty calls on this instance, then a million on a second instance, recording
 * each timing separately.
 */
package unnamed;

public class MethodCallBenchmark extends Benchmark
{
	private MethodCallBenchmark	other;

	protected void runBenchmark()
	{
		other = new MethodCallBenchmark();

		startTiming();

		for (int i = 0; i < 1000000; ++i)
			noOp();

		stopTiming();
		recordResult("1000000 method calls in same object: ");
		startTiming();

		for (int i = 0; i < 1000000; ++i)
			other.noOp();

		stopTiming();
		recordResult("1000000 method calls in other object: ");
	}

	public void noOp()
	{
	}
}
