// Stand-in for the B4A runtime's TextViewWrapper: a view that shows text. B4A turns any value
// into its text; a Null shows as "null".
package anywheresoftware.b4a.objects;

import android.widget.TextView;

import anywheresoftware.b4a.BA;

public abstract class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {
	public String getText() {
		return getObject().getText().toString();
	}

	public void setText(Object text) {
		getObject().setText(text instanceof CharSequence ? (CharSequence) text : BA.ObjectToString(text));
	}
}
