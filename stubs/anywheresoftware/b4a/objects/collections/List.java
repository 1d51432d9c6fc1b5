// Stand-in for the B4A runtime's List.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class List extends AbsObjectWrapper<java.util.List<Object>> {
	public void Initialize() {
		setObject(new ArrayList<Object>());
	}

	public void Add(Object item) {
		getObject().add(item);
	}

	public Object Get(int index) {
		return getObject().get(index);
	}

	public int getSize() {
		return getObject().size();
	}

	/** Sorts strings or numbers, ascending or descending. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void Sort(boolean ascending) {
		Comparator c = Comparator.naturalOrder();
		Collections.sort((java.util.List) getObject(), ascending ? c : Collections.reverseOrder(c));
	}
}
