/*
 * Stores a growable list of booleans as bits packed into a byte array, element i at bit i%8 of
 * byte i/8, with _size counting the bits in use. add appends by setting the next bit and enlarges
 * the array once a threshold is reached, get and set mask a single bit, and the search and
 * conversion methods all read element values through get. The inner list iterator tracks a cursor
 * and the last returned index and hands its set, remove and add to the outer methods. longHashCode
 * folds the bytes that hold elements into a 64-bit value.
 */
package melsavo.collections.primitives;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.TreeSet;

import melsavo.WithLongHash;
import melsavo.collections.transformed.SubList;

public class ArrayListOfBooleans implements List<Boolean>, WithLongHash
{
	@Override
	public long longHashCode()
	{
		// Each byte of contents that holds elements is folded in at base 2521, starting from 1.
		// Bytes b0 and b1 give (2521+b0)*2521+b1, and a byte is signed, so it can subtract.
		long hash = 1;
		// (_size+7)/8 is the number of bytes that hold elements: 9 elements give 2 bytes, 8 give
		// 1, and 0 give none, which leaves the hash at 1.
		for(int i=0; i<(_size+Byte.SIZE-1)/Byte.SIZE; i++)
		{
			hash *= 2521;
			hash += contents[i];
		}
		return hash;
	}

	/**
	 * index is the position of the next element, and last is the position returned by the latest
	 * next or previous, or -1 before either and after remove or add.
	 */
	private class ArrayListOfBooleansIterator implements ListIterator<Boolean>
	{
		int index    = 0;
		int last     =-1;

		private ArrayListOfBooleansIterator(int _index)
		{
			index = _index;
		}

		@Override
		public boolean hasNext()
		{
			return index < _size;
		}

		@Override
		public Boolean next()
		{
			if(index >= _size) throw new NoSuchElementException();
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
		public Boolean previous()
		{
			if(index <= 0) throw new NoSuchElementException();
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
			if(last < 0) throw new IllegalStateException();
			ArrayListOfBooleans.this.remove(last);
			last = -1;
		}

		@Override
		public void set(Boolean e)
		{
			if(last < 0) throw new IllegalStateException();
			ArrayListOfBooleans.this.set(last, e);
		}

		@Override
		public void add(Boolean e)
		{
			if(last < 0) throw new IllegalStateException();
			ArrayListOfBooleans.this.add(index++, e);
			last = -1;
		}
	}

	/**
	 * Bit i of the list is contents[i/8] masked by 1<<(i%8); bits at or past _size stay zero,
	 * since only add, addAll and set write bits and clear zeroes the whole array.
	 */
	private byte[] contents;
	private int _size = 0;

	public ArrayListOfBooleans(int initialCapacity)
	{
		// One byte per 8 requested elements plus one, so 64 gives 9 bytes and 0 gives 1 byte; the
		// array is never empty.
		contents = new byte[1+initialCapacity/Byte.SIZE];
	}

	public ArrayListOfBooleans()
	{
		this(64);
	}

	@Override
	public int size()
	{
		return _size;
	}

	@Override
	public boolean isEmpty()
	{
		return _size == 0;
	}

	@Override
	public boolean contains(Object o)
	{
		if(o == null) return false;
		if(!(o instanceof Boolean)) return false;
		return indexOf(o) >= 0;
	}

	@Override
	public Iterator<Boolean> iterator()
	{
		return new ArrayListOfBooleansIterator(0);
	}

	@Override
	public Object[] toArray()
	{
		Boolean[] result = new Boolean[_size];
		for(int i=0; i<_size; i++)
		{
			result[i] = get(i);
		}
		return result;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> T[] toArray(T[] a)
	{
		if(a instanceof Boolean[])
		{
			Boolean[] result = new Boolean[_size];
			for(int i=0; i<_size; i++)
			{
				result[i] = get(i);
			}
			return (T[]) result;
		}
		else
		{
			throw new ClassCastException();
		}
	}

	@Override
	public boolean add(Boolean e)
	{
		// Grows once _size reaches seven times the byte count: with the default 9 bytes, the array
		// doubles to 18 when a 64th element is added.
		if(_size >= contents.length*7)
		{
			byte[] resizedArray = new byte[contents.length*2];//todo: optimization?
			System.arraycopy(contents, 0, resizedArray, 0, contents.length);
			contents = resizedArray;
		}
		// Only a true ORs in a 1; a false leaves the bit at its existing zero. For example, a true
		// added at _size 10 sets mask 4 in contents[1].
		contents[_size/Byte.SIZE] |= (e) ? (1 << (_size % Byte.SIZE)) : 0;
		_size++;
		return true;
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
			if(o == null || !(o instanceof Boolean)) return false;
		}
		// c's values are collected in a set and each list element is struck off; an empty
		// remainder means every value of c occurs here, and an empty c gives true.
		Set<Boolean> set = new TreeSet<Boolean>((Collection<? extends Boolean>)c);
		for(int i=0; i<_size; i++)
		{
			set.remove(get(i));
		}
		return set.isEmpty();
	}

	@Override
	public boolean addAll(Collection<? extends Boolean> c)
	{
		if(_size + c.size() > contents.length)
		{
			byte[] resizedArray = new byte[Math.max(contents.length*2, _size+c.size())];
			System.arraycopy(contents, 0, resizedArray, 0, contents.length);
			contents = resizedArray;
		}
		for(Boolean i : c)
		{
			// Same bit append as add, one element at a time, with _size advancing so each value
			// lands in the next bit.
			contents[_size/Byte.SIZE] |= (i) ? (1 << (_size % Byte.SIZE)) : 0;
			_size++;
		}
		return true;
	}

	@Override
	public boolean addAll(int index, Collection<? extends Boolean> c)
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
		// add() only sets bits, so stale ones must be cleared
		Arrays.fill(contents, (byte) 0);
		_size = 0;
	}

	@Override
	public Boolean get(int index)
	{
		if(index >= _size) throw new ArrayIndexOutOfBoundsException(index);
		// Element 10 is read as bit 2 of contents[1], that is, mask 4.
		return (contents[index/Byte.SIZE] & (1 << (index % Byte.SIZE))) != 0;
	}

	@Override
	public Boolean set(int index, Boolean element)
	{
		if(index >= _size) throw new ArrayIndexOutOfBoundsException(index);
		// The old value is read before the write so it can be returned; true ORs the mask in, and
		// false ANDs with its complement, clearing only that bit.
		Boolean old = get(index);
		if(element) contents[index/Byte.SIZE] |=  (1 << (index % Byte.SIZE));
		else        contents[index/Byte.SIZE] &= ~(1 << (index % Byte.SIZE));
		return old;
	}

	@Override
	public void add(int index, Boolean element)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public Boolean remove(int index)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public int indexOf(Object o)
	{
		if(o == null || !(o instanceof Boolean)) return -1;
		// v is a primitive, so get(i) == v unboxes the result and compares values, not Boolean
		// references.
		boolean v = (Boolean)o;
		for(int i=0; i<_size; i++)
		{
			if(get(i) == v) return i;
		}
		return -1;
	}

	@Override
	public int lastIndexOf(Object o)
	{
		if(o == null || !(o instanceof Boolean)) return -1;
		boolean v = (Boolean)o;
		// Scanning from the end makes the highest matching index the first one found.
		for(int i=_size-1; i>=0; i--)
		{
			if(get(i) == v) return i;
		}
		return -1;
	}

	@Override
	public ListIterator<Boolean> listIterator()
	{
		return new ArrayListOfBooleansIterator(0);
	}

	@Override
	public ListIterator<Boolean> listIterator(int index)
	{
		return new ArrayListOfBooleansIterator(index);
	}

	@Override
	public List<Boolean> subList(int fromIndex, int toIndex)
	{
		return new SubList<Boolean>(this, fromIndex, toIndex);
	}

	/** Returns an array of primitives. **/
	public boolean[] toPrimitiveArray()
	{
		// Sized to _size rather than to the byte storage, with each bit unpacked through get.
		boolean[] result = new boolean[_size];
		for(int i=0; i<result.length; i++)
		{
			result[i] = get(i);
		}
		return result;
	}

}
