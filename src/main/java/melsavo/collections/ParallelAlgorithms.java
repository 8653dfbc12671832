/*
 * Runs a map or a map-reduce over a collection on threadCount new threads. Each job gets its own
 * fresh iterator over the collection and handles a stride of it, so with 3 threads job 1 takes
 * positions 1, 4, 7 and so on. Mapping jobs write each result at its source position in one
 * shared, pre-sized list or array, while reduce jobs keep private accumulators that the caller
 * folds together after joining. The caller starts every thread before joining any, and turns an
 * interrupted join into a PartialResultException carrying whatever result exists at that moment.
 */
package melsavo.collections;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import melsavo.functional.Function;
import melsavo.functional.Function2;

public class ParallelAlgorithms {
	/**
	 * Holds the stepping logic shared by the mapping jobs; subclasses supply only where a mapped
	 * value is stored.
	 */
	private static abstract class MapListToJob<T, U> implements Runnable {
		int skip;
		int start;
		Iterator<? extends U> iter;
		Function<? super U, T> f;

		abstract public void set(int index, T value);

		// Each job handles every skip-th element, beginning at position start.
		@Override
		public void run() {
			int index = 0;
			// Advances to position start, and a collection shorter than start leaves this job with
			// nothing to do.
			for (int i = 0; i < start; i++) {
				if (iter.hasNext()) {
					iter.next();
					index++;
				} else {
					return;
				}
			}

			while (iter.hasNext()) {
				U obj = iter.next();
				T val = f.apply(obj);
				set(index, val);
				index++;
				// Skips the skip minus one elements owned by other jobs, while index keeps
				// counting so that set writes at each element's source position.
				for (int i = 1; i < skip; i++) {
					if (iter.hasNext()) {
						iter.next();
						index++;
					} else {
						return;
					}
				}
			}
		}
	}

	private static class MapListToListJob<T, U> extends MapListToJob<T, U>
			implements Runnable {
		ArrayList<T> target;

		MapListToListJob(int skip, int start, Iterator<? extends U> iter,
				ArrayList<T> target, Function<? super U, T> f) {
			this.skip = skip;
			this.start = start;
			this.iter = iter;
			this.target = target;
			this.f = f;
		}

		@Override
		public void set(int index, T value) {
			target.set(index, value);
		}
	}

	private static class MapListToArrayJob<T, U> extends MapListToJob<T, U>
			implements Runnable {
		Object[] target;

		MapListToArrayJob(int skip, int start, Iterator<? extends U> iter,
				T[] target, Function<? super U, T> f) {
			this.skip = skip;
			this.start = start;
			this.iter = iter;
			this.target = target;
			this.f = f;
		}

		@Override
		public void set(int index, T value) {
			target[index] = value;
		}
	}

	public static class PartialResultException extends Exception {
		public final static long serialVersionUID = 926573L;

		/**
		 * Holds the list, array or reduced value produced so far; its static type is Object, so
		 * callers must cast it.
		 */
		Object partialResult;

		public PartialResultException(Object partialResult) {
			this.partialResult = partialResult;
		}

		public Object getPartialResult() {
			return partialResult;
		}
	}

	public static <T, U> List<T> mapToList(Function<? super U, T> f,
			Collection<? extends U> collection, int threadCount)
			throws PartialResultException {
		Thread[] ths = new Thread[threadCount];
		// The nCopies list is copied into an ArrayList filled with nulls, so that jobs can call
		// set at any index below the collection size.
		List<T> nulls = Collections.nCopies(collection.size(), (T) null);

		ArrayList<T> result;
		if (nulls instanceof ArrayList<?>) {
			result = (ArrayList<T>) nulls;
		} else {
			result = new ArrayList<T>(nulls);
		}

		for (int i = 0; i < threadCount; i++) {
			ths[i] = new Thread(new MapListToListJob<T, U>(threadCount, i,
					collection.iterator(), result, f));
			ths[i].start();
		}

		boolean interrupted = false;
		// Keeps joining the remaining threads after an interruption, so only a thread whose join
		// was cut short may still be writing into result.
		for (Thread th : ths) {
			try {
				th.join();
			} catch (InterruptedException ex) {
				interrupted = true;
			}
		}
		if (interrupted) {
			throw new PartialResultException(result);
		} else {
			return result;
		}
	}

	public static <T, U> T[] mapToArray(Function<? super U, T> f,
			Collection<? extends U> collection, int threadCount, Class<T> clazz)
			throws PartialResultException {
		Thread[] ths = new Thread[threadCount];
		// Creating the array reflectively from clazz gives it the runtime component type T.
		T[] result = (T[]) Array.newInstance(clazz, collection.size());

		for (int i = 0; i < threadCount; i++) {
			ths[i] = new Thread(new MapListToArrayJob<T, U>(threadCount, i,
					collection.iterator(), result, f));
			ths[i].start();
		}

		boolean interrupted = false;
		for (Thread th : ths) {
			try {
				th.join();
			} catch (InterruptedException ex) {
				interrupted = true;
			}
		}
		if (interrupted) {
			throw new PartialResultException(result);
		} else {
			return result;
		}
	}

	private static class MapReduceListToJob<T, U> extends Thread {
		int skip;
		int start;
		Iterator<? extends U> iter;
		Function<? super U, T> mapFunction;
		Function2<T, T, T> reduceFunction;

		T initialValue;
		T acc;

		MapReduceListToJob(int skip, int start, Iterator<? extends U> iter,
				Function<? super U, T> mapFunction,
				Function2<T, T, T> reduceFunction, T initialValue) {
			this.skip = skip;
			this.start = start;
			this.iter = iter;
			this.mapFunction = mapFunction;
			this.reduceFunction = reduceFunction;
			this.initialValue = initialValue;
		}

		@Override
		public void run() {
			// Each job's accumulator starts from initialValue, not from a first element.
			acc = initialValue;
			int index = 0;
			for (int i = 0; i < start; i++) {
				if (iter.hasNext()) {
					iter.next();
					index++;
				} else {
					return;
				}
			}

			while (iter.hasNext()) {
				U obj = iter.next();
				acc = reduceFunction.apply(acc, mapFunction.apply(obj));
				index++;
				for (int i = 1; i < skip; i++) {
					if (iter.hasNext()) {
						iter.next();
						index++;
					} else {
						return;
					}
				}
			}
		}

		T joinAndReturn() throws InterruptedException {
			this.join();
			return acc;
		}
	}

	public static <T, U> T mapReduce(Function<? super U, T> mapFunction,
			Function2<T, T, T> reduceFunction, T initialValue,
			Collection<? extends U> collection, int threadCount)
			throws PartialResultException {

		@SuppressWarnings("unchecked")
		MapReduceListToJob<T, U>[] ths = new MapReduceListToJob[threadCount];

		for (int i = 0; i < threadCount; i++) {
			ths[i] = new MapReduceListToJob<T, U>(threadCount, i,
					collection.iterator(), mapFunction, reduceFunction,
					initialValue);
			ths[i].start();
		}

		// Job accumulators are folded in job order, not element order, so reduceFunction should be
		// associative and commutative. initialValue is combined once per job plus once here: with
		// addition, initialValue 5 and two threads, the result is the element sum plus 15. With
		// zero threads, initialValue is returned.
		T result = initialValue;
		boolean interrupted = false;
		for (MapReduceListToJob<T, U> th : ths) {
			try {
				result = reduceFunction.apply(result, th.joinAndReturn());
			} catch (InterruptedException ex) {
				interrupted = true;
			}
		}
		if (interrupted) {
			throw new PartialResultException(result);
		} else {
			return result;
		}
	}

	private ParallelAlgorithms() {
	}
}
