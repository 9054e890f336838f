/*
 * Runs six timed blocks in sequence, int addition, int multiplication, double addition, double
 * multiplication, float addition and float multiplication, and records each as its own result of
 * 1,000,000 operations. Every block is a loop of 10000 passes whose body repeats one compound
 * assignment 100 times. The loops update instance fields, so values carry over: the int
 * multiplication continues from the int addition's total. All four floating-point blocks use the
 * one factor drawn in the constructor. The start, stop and record calls must alternate strictly,
 * because the inherited timer refuses a new start until the previous result is recorded.
 */
package unnamed;

import java.util.Random;

public class PrimitiveArithmeticBenchmark extends Benchmark
{
	private int intSum = 0;
	/**
	 * On a first run the addition loop leaves this at 1 + 100 × (0 + 1 + … + 9999) =
	 * 4,999,500,001, which Java int arithmetic wraps modulo 2^32 to 704,532,705; the
	 * multiplication loop then starts from that value rather than from 1.
	 */
	private int intProduct = 1;
	/**
	 * Begins at 0, so after the double addition loop it holds only the repeated additions of the
	 * factor.
	 */
	private double doubleSum = 0;
	/**
	 * Begins at 1 so the first multiplication yields exactly randomFactor.
	 */
	private double doubleProduct = 1;
	/**
	 * Float keeps a 24-bit significand, so large sums are rounded coarsely: with factor 43214.5752
	 * the sum passes 2^35 (about 3.4e10) late in the loop, where floats are 4096 apart, and each
	 * step there adds 45056, the nearest multiple, instead of the factor.
	 */
	private float floatSum = 0;
	/**
	 * Begins at 1, like doubleProduct, so the first step gives randomFactor narrowed to float.
	 */
	private float floatProduct = 1;

	/**
	 * Assigned only in the constructor, so a second runBenchmark call on the same instance repeats
	 * the floating-point work with the same value.
	 */
	private double randomFactor;
	
	public PrimitiveArithmeticBenchmark()
	{
		// nextInt() may return any int and is widened to double before the multiply, so nothing
		// wraps: 1 gives 43214.5752, 2 gives 86428.1504, -1 gives -43212.5752, 0 gives exactly 1,
		// and the extremes reach about ±9.28e13. The sign of the factor decides whether the
		// product loops alternate sign.
		randomFactor = 43213.5752 * (new Random().nextInt()) + 1;
	}

	protected void runBenchmark()
	{
		// The timer starts after construction, so drawing the random factor is not part of any
		// timing.
		startTiming();

		// 100 statements per pass times 10000 passes give the 1,000,000 additions named in the
		// label, while the loop test and increment run only 10000 times.
		for (int i = 0; i < 10000; ++i)
		{
			// Each pass adds 100 × i in all: nothing on the first pass with i = 0, and 999,900 on
			// the last with i = 9999.
			intProduct += i;
			intProduct += i;
			intProduct += i;
			intProduct += i;
			intProduct += i;
			intProduct += i;
			intProduct += i;
			intProduct += i;
			intProduct += i;
			intProduct += i;

			intProduct += i;
			intProduct += i;
			intProduct += i;
			intProduct += i;
			intProduct += i;
			intProduct += i;
			intProduct += i;
			intProduct += i;
			intProduct += i;
			intProduct += i;

			intProduct += i;
			intProduct += i;
			intProduct += i;
			intProduct += i;
			intProduct += i;
			intProduct += i;
			intProduct += i;
			intProduct += i;
			intProduct += i;
			intProduct += i;

			intProduct += i;
			intProduct += i;
			intProduct += i;
			intProduct += i;
			intProduct += i;
			intProduct += i;
			intProduct += i;
			intProduct += i;
			intProduct += i;
			intProduct += i;

			intProduct += i;
			intProduct += i;
			intProduct += i;
			intProduct += i;
			intProduct += i;
			intProduct += i;
			intProduct += i;
			intProduct += i;
			intProduct += i;
			intProduct += i;

			intProduct += i;
			intProduct += i;
			intProduct += i;
			intProduct += i;
			intProduct += i;
			intProduct += i;
			intProduct += i;
			intProduct += i;
			intProduct += i;
			intProduct += i;

			intProduct += i;
			intProduct += i;
			intProduct += i;
			intProduct += i;
			intProduct += i;
			intProduct += i;
			intProduct += i;
			intProduct += i;
			intProduct += i;
			intProduct += i;

			intProduct += i;
			intProduct += i;
			intProduct += i;
			intProduct += i;
			intProduct += i;
			intProduct += i;
			intProduct += i;
			intProduct += i;
			intProduct += i;
			intProduct += i;

			intProduct += i;
			intProduct += i;
			intProduct += i;
			intProduct += i;
			intProduct += i;
			intProduct += i;
			intProduct += i;
			intProduct += i;
			intProduct += i;
			intProduct += i;

			intProduct += i;
			intProduct += i;
			intProduct += i;
			intProduct += i;
			intProduct += i;
			intProduct += i;
			intProduct += i;
			intProduct += i;
			intProduct += i;
			intProduct += i;
		}

		// The clock stops before recordResult builds its string, so the concatenation is not
		// timed.
		stopTiming();
		// Stores the label followed by the elapsed milliseconds and " ms", then clears the timer;
		// Stopwatch reads System.currentTimeMillis, so very fast blocks can report 0 ms.
		recordResult("Added 1000000 ints in loop: ");
		// Each block gets a fresh Stopwatch from startTiming, so no time carries over from the
		// previous block.
		startTiming();

		// Starting at 1 makes the first pass multiply by 1 and leave the carried-over value
		// unchanged; a pass with i = 0 would zero it at once.
		for (int i = 1; i <= 10000; ++i)
		{
			// int multiplication wraps modulo 2^32 as well: on a first run the value entering the
			// pass with i = 2 is the odd 704,532,705, and 32 of that pass's 100 doublings shift
			// every bit out, so it is 0 from there and each later multiplication keeps 0.
			intProduct *= i;
			intProduct *= i;
			intProduct *= i;
			intProduct *= i;
			intProduct *= i;
			intProduct *= i;
			intProduct *= i;
			intProduct *= i;
			intProduct *= i;
			intProduct *= i;

			intProduct *= i;
			intProduct *= i;
			intProduct *= i;
			intProduct *= i;
			intProduct *= i;
			intProduct *= i;
			intProduct *= i;
			intProduct *= i;
			intProduct *= i;
			intProduct *= i;

			intProduct *= i;
			intProduct *= i;
			intProduct *= i;
			intProduct *= i;
			intProduct *= i;
			intProduct *= i;
			intProduct *= i;
			intProduct *= i;
			intProduct *= i;
			intProduct *= i;

			intProduct *= i;
			intProduct *= i;
			intProduct *= i;
			intProduct *= i;
			intProduct *= i;
			intProduct *= i;
			intProduct *= i;
			intProduct *= i;
			intProduct *= i;
			intProduct *= i;

			intProduct *= i;
			intProduct *= i;
			intProduct *= i;
			intProduct *= i;
			intProduct *= i;
			intProduct *= i;
			intProduct *= i;
			intProduct *= i;
			intProduct *= i;
			intProduct *= i;

			intProduct *= i;
			intProduct *= i;
			intProduct *= i;
			intProduct *= i;
			intProduct *= i;
			intProduct *= i;
			intProduct *= i;
			intProduct *= i;
			intProduct *= i;
			intProduct *= i;

			intProduct *= i;
			intProduct *= i;
			intProduct *= i;
			intProduct *= i;
			intProduct *= i;
			intProduct *= i;
			intProduct *= i;
			intProduct *= i;
			intProduct *= i;
			intProduct *= i;

			intProduct *= i;
			intProduct *= i;
			intProduct *= i;
			intProduct *= i;
			intProduct *= i;
			intProduct *= i;
			intProduct *= i;
			intProduct *= i;
			intProduct *= i;
			intProduct *= i;

			intProduct *= i;
			intProduct *= i;
			intProduct *= i;
			intProduct *= i;
			intProduct *= i;
			intProduct *= i;
			intProduct *= i;
			intProduct *= i;
			intProduct *= i;
			intProduct *= i;

			intProduct *= i;
			intProduct *= i;
			intProduct *= i;
			intProduct *= i;
			intProduct *= i;
			intProduct *= i;
			intProduct *= i;
			intProduct *= i;
			intProduct *= i;
			intProduct *= i;
		}

		stopTiming();
		recordResult("Multipled 1000000 ints in loop: ");
		// The double blocks' only input is randomFactor, so their values do not depend on the int
		// results before them.
		startTiming();

		// Here the index only counts passes; the body adds randomFactor, not i, so every pass does
		// the same work.
		for (int i = 0; i < 10000; ++i)
		{
			// After n steps the sum is n × randomFactor up to the rounding of each double add,
			// about 4.32e10 after all 1,000,000 steps when the factor is 43214.5752, far below
			// double's range, so it stays finite.
			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;

			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;

			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;

			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;

			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;

			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;

			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;

			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;

			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;

			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;
			doubleSum += randomFactor;
		}

		stopTiming();
		recordResult("Added 1000000 doubles in loop: ");
		startTiming();

		// Runs from 1 to 10000 like the int multiplication loop; since i is unused here, only the
		// count of 10000 passes matters.
		for (int i = 1; i <= 10000; ++i)
		{
			// The magnitude grows by |randomFactor| each step and passes double's largest finite
			// value, about 1.8e308, early in the first pass: with 43214.5752, about 10^4.64, the
			// 67th multiplication overflows to infinity, which later steps keep, flipping its sign
			// each step when the factor is negative; a factor of exactly 1 leaves the product at
			// 1.
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;

			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;

			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;

			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;

			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;

			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;

			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;

			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;

			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;

			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
			doubleProduct *= randomFactor;
		}

		stopTiming();
		recordResult("Multipled 1000000 doubles in loop: ");
		// The float blocks read the same randomFactor but none of the double results.
		startTiming();

		for (int i = 0; i < 10000; ++i)
		{
			// The compound assignment means floatSum = (float)(floatSum + randomFactor): the add
			// is done in double, since randomFactor is double, and narrowed back to float on every
			// step, so each step includes a double add and a narrowing conversion.
			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;

			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;

			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;

			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;

			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;

			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;

			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;

			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;

			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;

			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;
			floatSum += randomFactor;
		}

		stopTiming();
		recordResult("Added 1000000 floats in loop: ");
		// The last block; once its result is recorded the timer is null again, so runBenchmark
		// ends with no timing in progress.
		startTiming();

		for (int i = 1; i <= 10000; ++i)
		{
			// Computed as (float)(floatProduct * randomFactor): the double product stays finite,
			// but narrowing a value beyond float's largest, about 3.4e38, yields infinity, so with
			// factor 43214.5752 the 9th step, about 5.3e41, turns it infinite, sooner than the 67
			// steps the double product took.
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;

			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;

			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;

			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;

			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;

			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;

			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;

			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;

			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;

			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
			floatProduct *= randomFactor;
		}

		stopTiming();
		// The sixth and last result; results are appended in block order, so callers see int,
		// double, then float timings.
		recordResult("Multipled 1000000 floats in loop: ");
	}
}
