/*
 * Keeps a growable list of bytes in a byte array whose first _size slots are the elements, with
 * the rest of the array as spare capacity. add doubles the array when it is full, insertion at an
 * index goes through addAll(int, Collection), which shifts the tail right by the number of new
 * elements, and remove(int) shifts the tail left by one. The inner list iterator keeps a cursor
 * and the last returned index, calls the outer set, add and remove, and adjusts its cursor after
 * each. longHashCode folds only the live elements into a 64-bit value.
 */
package melsavo.collections.primitives;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.TreeSet;

import melsavo.WithLongHash;
import melsavo.collections.transformed.SubList;

public class ArrayListOfBytes implements List<Byte>, WithLongHash
{
	@Override
	public long longHashCode()
	{
		long hash = 1;
		// Each element is folded in at base 2521, starting from 1. Bytes b0 and b1 give
		// (2521+b0)*2521+b1.
		for(int i=0; i<_size; i++)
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
	private class ArrayListOfBytesIterator implements ListIterator<Byte>
	{
		int index    = 0;
		int last     =-1;

		private ArrayListOfBytesIterator(int _index)
		{
			index = _index;
		}

		@Override
		public boolean hasNext()
		{
			return index < _size;
		}

		@Override
		public Byte next()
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
		public Byte previous()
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
			ArrayListOfBytes.this.remove(last);
			// The cursor moves to the removed position: after next it steps back one to the
			// element that slid into place, and after previous it stays where it was.
			index = last;
			last = -1;
		}

		@Override
		public void set(Byte e)
		{
			if(last < 0) throw new IllegalStateException();
			ArrayListOfBytes.this.set(last, e);
		}

		@Override
		public void add(Byte e)
		{
			// Unlike set and remove, add needs no earlier next; it inserts at the cursor and steps
			// past the new element, so next returns the element that was already there and
			// previous returns the new one.
			ArrayListOfBytes.this.add(index++, e);
			last = -1;
		}
	}

	/**
	 * Only indices below _size hold elements; slots above that can keep stale values, since clear
	 * and remove do not zero them.
	 */
	private byte[] contents;
	private int _size = 0;

	public ArrayListOfBytes(int initialCapacity)
	{
		// A negative initialCapacity throws NegativeArraySizeException from this allocation.
		contents = new byte[initialCapacity];
	}

	public ArrayListOfBytes()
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
		if(!(o instanceof Number)) return false;
		// Any Number matches by its byteValue, which keeps only the low 8 bits, so an Integer 300
		// matches the byte 44.
		byte v = ((Number)o).byteValue();
		for(int i=0; i<_size; i++)
		{
			if(contents[i] == v) return true;
		}
		return false;
	}

	@Override
	public Iterator<Byte> iterator()
	{
		return new ArrayListOfBytesIterator(0);
	}

	@Override
	public Object[] toArray()
	{
		Byte[] result = new Byte[_size];
		for(int i=0; i<_size; i++)
		{
			// Each byte is boxed on assignment, and only the first _size slots are copied.
			result[i] = contents[i];
		}
		return result;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> T[] toArray(T[] a)
	{
		// The passed array only selects the type: a new Byte array of length _size is always
		// returned, and any other array type throws ClassCastException.
		if(a instanceof Byte[])
		{
			Byte[] result = new Byte[_size];
			for(int i=0; i<_size; i++)
			{
				result[i] = contents[i];
			}
			return (T[]) result;
		}
		else
		{
			throw new ClassCastException();
		}
	}

	@Override
	public boolean add(Byte e)
	{
		if(_size >= contents.length)
		{
			// When full, the capacity doubles, from 64 to 128, and from 0 to 1.
			byte[] resizedArray = new byte[Math.max(1, contents.length*2)];//todo: optimization?
			System.arraycopy(contents, 0, resizedArray, 0, contents.length);
			contents = resizedArray;
		}
		contents[_size] = e;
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
			// Null or non-Byte elements give false before the TreeSet is built, since the set
			// compares its elements.
			if(o == null || !(o instanceof Byte)) return false;
		}
		// Each list element is struck off the set; an empty remainder means every value of c is
		// present, and an empty c gives true.
		Set<Byte> set = new TreeSet<Byte>((Collection<? extends Byte>)c);
		for(int i=0; i<_size; i++)
		{
			set.remove(contents[i]);
		}
		return set.isEmpty();
	}

	@Override
	public boolean addAll(Collection<? extends Byte> c)
	{
		if(_size + c.size() > contents.length)
		{
			// Grows to the larger of double the capacity and the exact need: a full 64-slot array
			// plus 200 new elements gives 264 rather than 128.
			byte[] resizedArray = new byte[Math.max(contents.length*2, _size+c.size())];
			System.arraycopy(contents, 0, resizedArray, 0, contents.length);
			contents = resizedArray;
		}
		for(Byte i : c)
		{
			// Space was reserved from c.size(), so c must yield exactly that many elements when
			// iterated.
			contents[_size] = i;
			_size++;
		}
		return true;
	}

	@Override
	public boolean addAll(int index, Collection<? extends Byte> c)
	{
		// index may equal _size, which appends at the end.
		if(index > _size) throw new ArrayIndexOutOfBoundsException(index);
		if(_size + c.size() > contents.length)
		{
			byte[] resizedArray = new byte[Math.max(contents.length*2, _size+c.size())];
			// When growing, the head and tail are copied straight into their final places in the
			// new array, leaving a gap of c.size() slots at index, so no second shift is needed.
			System.arraycopy(contents, 0, resizedArray, 0, index);
			System.arraycopy(contents, index, resizedArray, index+c.size(), _size-index);
			contents = resizedArray;
		}
		else
		{
			// arraycopy handles overlapping ranges as if through a temporary copy, so the in-place
			// right shift keeps the tail intact: with size 5, index 2 and two new elements, slots
			// 2..4 move to 4..6.
			System.arraycopy(contents, index, contents, index+c.size(), _size-index);
		}
		// The size is raised first; the loop then fills the gap with c's values starting at index.
		_size += c.size();
		for(Byte i : c)
		{
			contents[index] = i;
			index++;
		}
		return true;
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
		// Only the count is reset; the old bytes stay in the array until later adds overwrite
		// them.
		_size = 0;
	}

	@Override
	public Byte get(int index)
	{
		// Only the upper bound is checked here; a negative index fails on the array access itself.
		if(index >= _size) throw new ArrayIndexOutOfBoundsException(index);
		return contents[index];
	}

	@Override
	public Byte set(int index, Byte element)
	{
		if(index >= _size) throw new ArrayIndexOutOfBoundsException(index);
		Byte old = contents[index];
		contents[index] = element;
		return old;
	}

	@Override
	public void add(int index, Byte element)
	{
		// Inserting one element reuses the shifting and growth of addAll(int, Collection).
		this.addAll(index, Collections.singleton(element));
	}

	@Override
	public Byte remove(int index)
	{
		if(index >= _size) throw new ArrayIndexOutOfBoundsException(index);
		Byte result = contents[index];
		// The _size-index-1 bytes after index move left one slot to close the gap; removing the
		// last element moves none.
		System.arraycopy(contents, index+1, contents, index, _size-index-1);
		_size--;
		return result;
	}

	@Override
	public int indexOf(Object o)
	{
		if(o == null || !(o instanceof Byte)) return -1;
		// Unlike contains, only a Byte can match here, not other Numbers.
		byte v = ((Number)o).byteValue();
		for(int i=0; i<_size; i++)
		{
			if(contents[i] == v) return i;
		}
		return -1;
	}

	@Override
	public int lastIndexOf(Object o)
	{
		if(o == null || !(o instanceof Byte)) return -1;
		byte v = ((Number)o).byteValue();
		// Scanning from the end makes the highest matching index the first one found.
		for(int i=_size-1; i>=0; i--)
		{
			if(contents[i] == v) return i;
		}
		return -1;
	}

	@Override
	public ListIterator<Byte> listIterator()
	{
		return new ArrayListOfBytesIterator(0);
	}

	@Override
	public ListIterator<Byte> listIterator(int index)
	{
		return new ArrayListOfBytesIterator(index);
	}

	@Override
	public List<Byte> subList(int fromIndex, int toIndex)
	{
		return new SubList<Byte>(this, fromIndex, toIndex);
	}

	/** The actual array(contents) can be bigger than the list. */
	public byte[] toPrimitiveArray()
	{
		// Arrays.copyOf cuts the result to _size, so spare capacity and stale bytes are left out
		// and the caller gets a separate array.
		return Arrays.copyOf(contents, _size);
	}

}
