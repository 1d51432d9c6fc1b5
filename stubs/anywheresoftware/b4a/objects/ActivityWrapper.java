// Stand-in for the B4A runtime's ActivityWrapper: the activity's root panel. Asked for its size
// before the first layout, it lays the window out on the screen's size first.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class ActivityWrapper extends PanelWrapper {
	public void LoadLayout(String layoutFile, BA ba) throws Exception {
		LayoutBuilder.loadLayout(layoutFile, ba, getObject());
	}

	@Override
	public int getWidth() {
		return laidOut().getWidth();
	}

	@Override
	public int getHeight() {
		return laidOut().getHeight();
	}

	private ViewGroup laidOut() {
		ViewGroup v = getObject();
		if (v.getWidth() == 0) {
			DisplayMetrics dm = v.getContext().getResources().getDisplayMetrics();
			View root = v.getRootView();
			root.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
			root.layout(0, 0, dm.widthPixels, dm.heightPixels);
		}
		return v;
	}

	public CharSequence getTitle() {
		return ((Activity) getObject().getContext()).getTitle();
	}
}
