/*
 * A thread that yields 10000 times and then reports to the ThreadSwitchBenchmark passed to launch.
 */
package unnamed;

class YieldThread extends Thread
{
	ThreadSwitchBenchmark owner;

	public void launch(ThreadSwitchBenchmark owner)
	{
		this.owner = owner;
		start();
	}

	public void run()
	{
		for (int i = 0; i < 10000; ++i)
		{
			try
			{
				yield();
			}
			catch (Exception ignored)
			{
			}
		}

		owner.recordSwitch();
	}
}
