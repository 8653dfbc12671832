/*
 * Presents a range of an int array as a fixed-size List of Integer, reading and writing that array
 * in place: list index i maps to contents[startOffset+i], and the length is endOffset minus
 * startOffset. get and set box and unbox each int and do the range checks, the inner list iterator
 * moves over list indices and sends its set back through the outer set, and subList hands this
 * list to a SubList. Every method that would change the length throws
 * UnsupportedOperationException, so the offsets stay fixed after construction.
 */
package melsavo.collections.primitives;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.TreeSet;

import melsavo.ArrayBoxer;
import melsavo.collections.transformed.SubList;

public class ArrayBackedListOfIntegers implements List<Integer>
{
	/**
	 * Cursor over list indices: index is the position of the next element, and last is the index
	 * returned by the latest next or previous, or -1 before either, which set checks.
	 */
	private class ArrayBackedListOfIntegersIterator implements ListIterator<Integer>
	{
		int index    = 0;
		int last     =-1;
		
		private ArrayBackedListOfIntegersIterator(int _index)
		{
			// No range check is made here; an index outside 0..length only shows up when next or
			// previous calls get, which throws IndexOutOfBoundsException.
			index = _index;
		}
		
		@Override
		public boolean hasNext()
		{
			return index < length;
		}

		@Override
		public Integer next()
		{
			if(index >= length) throw new NoSuchElementException();
			// last is recorded before the cursor moves past it, so a set after next replaces the
			// element just returned.
			last = index;
			index++;
			return get(last);
		}

		@Override
		public boolean hasPrevious()
		{
			return index > 0;
		}

		@Override
		public Integer previous()
		{
			if(index <= 0) throw new NoSuchElementException();
			// Stepping back first means previous returns the element just before the old cursor,
			// and a following next returns that same element again.
			index--;
			last = index;
			return get(last);
		}

		@Override
		public int nextIndex()
		{
			return index;
		}

		@Override
		public int previousIndex()
		{
			return index-1;
		}

		@Override
		public void remove()
		{
			throw new UnsupportedOperationException();
		}

		@Override
		public void set(Integer e)
		{
			if(last < 0) throw new IllegalStateException();
			// Going through the outer set applies the offset and the range check; last is not
			// reset, so repeated set calls hit the same element.
			ArrayBackedListOfIntegers.this.set(last, e);
		}

		@Override
		public void add(Integer e)
		{
			throw new UnsupportedOperationException();
		}
	}
	
	/**
	 * The array passed in is kept, not copied, so writes through set show up in the caller's array
	 * and the caller's writes show up here.
	 */
	private int[] contents;
	/**
	 * All scans run from startOffset up to but excluding endOffset.
	 */
	private int startOffset=0, endOffset=0, length=0;

	public ArrayBackedListOfIntegers(int[] array)
	{
		this(array, 0);
	}

	public ArrayBackedListOfIntegers(int[] array, int startingOffset)
	{
		this(array, startingOffset, array.length);
	}

	public ArrayBackedListOfIntegers(int[] array, int startingOffset, int endingOffset)
	{
		// Requires 0 <= startingOffset <= endingOffset <= array.length; an array of 10 with
		// offsets 2 and 5 gives a 3-element list over contents[2] to contents[4], and equal
		// offsets give an empty list.
		if(endingOffset < startingOffset || startingOffset < 0 || endingOffset > array.length) throw new ArrayIndexOutOfBoundsException();
		this.contents = array;
		this.startOffset = startingOffset;
		this.endOffset = endingOffset;
		this.length = endOffset-startingOffset;
	}

	@Override
	public int size()
	{
		return length;
	}

	@Override
	public boolean isEmpty()
	{
		return length == 0;
	}

	@Override
	public boolean contains(Object o)
	{
		if(o == null) return false;
		if(!(o instanceof Number)) return false;
		// Any Number matches by its intValue, so a Long 7 and a Double 7.9 both count as 7.
		int v = ((Number)o).intValue();
		for(int i=startOffset; i<endOffset; i++)
		{
			if(contents[i] == v) return true;
		}
		return false;
	}

	@Override
	public Iterator<Integer> iterator()
	{
		return new ArrayBackedListOfIntegersIterator(0);
	}

	@Override
	public Object[] toArray()
	{
		// Only the window bounds are passed to ArrayBoxer.box, not the whole backing array.
		return ArrayBoxer.box(contents, startOffset, endOffset);
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> T[] toArray(T[] a)
	{
		// The passed array is used only for its type; any other component type throws
		// ClassCastException.
		if(a instanceof Integer[])
		{
			return (T[]) ArrayBoxer.box(contents, startOffset, endOffset);
		}
		else
		{
			throw new ClassCastException();
		}
	}

	@Override
	public boolean add(Integer e)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean remove(Object o)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean containsAll(Collection<?> c)
	{
		for(Object o : c)
		{
			// Rejecting null or non-Integer elements first returns false for them rather than an
			// exception from the TreeSet, which compares its elements.
			if(o == null || !(o instanceof Integer)) return false;
		}
		// c is copied into a set and each value found in the window is struck off; an empty
		// remainder means every value of c is present, duplicates in c collapse, and an empty c
		// gives true.
		Set<Integer> set = new TreeSet<Integer>((Collection<? extends Integer>)c);
		for(int i=startOffset; i<endOffset; i++)
		{
			set.remove(contents[i]);
		}
		return set.isEmpty();
	}

	@Override
	public boolean addAll(Collection<? extends Integer> c)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean addAll(int index, Collection<? extends Integer> c)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean removeAll(Collection<?> c)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean retainAll(Collection<?> c)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public void clear()
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public Integer get(int index)
	{
		if(index < 0 || index >= length) throw new IndexOutOfBoundsException();
		// The list index is shifted by startOffset: with offsets 2 and 5, get(0) reads
		// contents[2].
		return contents[index+startOffset];
	}

	@Override
	public Integer set(int index, Integer element)
	{
		if(index < 0 || index >= length) throw new IndexOutOfBoundsException();
		// The old value is boxed before the write; element is unboxed on assignment, so a null
		// element throws NullPointerException.
		Integer old = contents[index+startOffset];
		contents[index+startOffset] = element;
		return old;
	}

	@Override
	public void add(int index, Integer element)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public Integer remove(int index)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public int indexOf(Object o)
	{
		// Unlike contains, only an Integer can match here; the result is made relative to the
		// window by subtracting startOffset.
		if(o == null || !(o instanceof Integer)) return -1;
		int v = ((Number)o).intValue();
		for(int i=startOffset; i<endOffset; i++)
		{
			if(contents[i] == v) return i - startOffset;
		}
		return -1;
	}

	@Override
	public int lastIndexOf(Object o)
	{
		if(o == null || !(o instanceof Integer)) return -1;
		int v = ((Number)o).intValue();
		// Scanning backward from the last slot of the window makes the highest matching index the
		// first one found.
		for(int i=endOffset-1; i>=startOffset; i--)
		{
			if(contents[i] == v) return i - startOffset;
		}
		return -1;
	}

	@Override
	public ListIterator<Integer> listIterator()
	{
		return new ArrayBackedListOfIntegersIterator(0);
	}

	@Override
	public ListIterator<Integer> listIterator(int index)
	{
		return new ArrayBackedListOfIntegersIterator(index);
	}

	@Override
	public List<Integer> subList(int fromIndex, int toIndex)
	{
		// SubList receives this list and the bounds as given; no range check is made here.
		return new SubList<Integer>(this, fromIndex, toIndex);
	}

}
