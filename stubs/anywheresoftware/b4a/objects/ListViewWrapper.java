// Stand-in for the B4A runtime's ListViewWrapper: single-line items; a tap raises
// <name>_itemclick(position, value).
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import anywheresoftware.b4a.BA;

public class ListViewWrapper extends ViewWrapper<ListView> {
	@Override
	protected ListView newView(BA ba) {
		return new ListView(ba.context);
	}

	@Override
	public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		super.innerInitialize(ba, eventName, keepOldObject);
		final Object sender = this;
		getObject().setAdapter(new ArrayAdapter<String>(ba.context, android.R.layout.simple_list_item_1));
		getObject().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ba.raiseEvent(sender, eventName + "_itemclick", position, parent.getItemAtPosition(position));
			}
		});
	}

	@SuppressWarnings("unchecked")
	public void AddSingleLine(String text) {
		((ArrayAdapter<String>) getObject().getAdapter()).add(text);
	}
}
