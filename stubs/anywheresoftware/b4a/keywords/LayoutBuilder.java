// Stand-in for the B4A runtime's LayoutBuilder: loads a layout file (here the Android layout
// res/layout/<name>.xml), sets each view into the module's field named after it (view "go" into
// "_go"), wires its events, then runs the layout's designer script LS_<name>.LS_general.
package anywheresoftware.b4a.keywords;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;

public class LayoutBuilder {
	private static double scaleRate;

	public static class ViewWrapperAndAnchor {
		public final ViewWrapper<View> vw;

		public ViewWrapperAndAnchor(ViewWrapper<View> vw) {
			this.vw = vw;
		}
	}

	@SuppressWarnings("unchecked")
	public static void loadLayout(String file, BA ba, ViewGroup parent) throws Exception {
		android.content.Context c = ba.context;
		int id = c.getResources().getIdentifier(file.toLowerCase(BA.cul), "layout", c.getPackageName());
		if (id == 0)
			throw new RuntimeException("Layout file not found: " + file);
		ViewGroup root = (ViewGroup) android.view.LayoutInflater.from(c).inflate(id, parent, false);
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		// The layout's own root stays out: its background and children go straight into the parent.
		if (root.getBackground() != null)
			parent.setBackground(root.getBackground());
		while (root.getChildCount() > 0) {
			View v = root.getChildAt(0);
			root.removeViewAt(0);
			parent.addView(v);
		}
		for (int i = 0; i < parent.getChildCount(); i++)
			bind(ba, parent.getChildAt(i), views);
		DisplayMetrics dm = c.getResources().getDisplayMetrics();
		Class<?> script = Class.forName(ba.packageName + ".designerscripts.LS_" + file.toLowerCase(BA.cul));
		script.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class).invoke(null, views,
				dm.widthPixels, dm.heightPixels, dm.density);
	}

	@SuppressWarnings("unchecked")
	private static void bind(BA ba, View v, LinkedHashMap<String, ViewWrapperAndAnchor> views) throws Exception {
		if (v.getId() != View.NO_ID) {
			String name = v.getResources().getResourceEntryName(v.getId()).toLowerCase(BA.cul);
			// A named view with no public field "_<name>" in the module makes getField throw here,
			// unlike B4A, which loads views the module does not declare.
			Field f = ba.activity.getClass().getField("_" + name);
			ViewWrapper<View> vw = (ViewWrapper<View>) f.get(ba.activity);
			if (vw == null) {
				vw = (ViewWrapper<View>) f.getType().getDeclaredConstructor().newInstance();
				f.set(ba.activity, vw);
			}
			vw.setObject(v);
			// As the designer leaves it, each view's tag starts as an empty string.
			v.setTag("");
			vw.innerInitialize(ba, name, false);
			views.put(name, new ViewWrapperAndAnchor(vw));
		}
		if (v instanceof ViewGroup && !(v instanceof android.widget.AdapterView) && !(v instanceof android.webkit.WebView)) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++)
				bind(ba, g.getChildAt(i), views);
		}
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/**
	 * Scales every view's position, size and text by 1 + rate * ((width + height) / (320 + 480)
	 * dip - 1), the designer's auto scale for a screen other than its 320 x 480 base.
	 */
	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		if (views.isEmpty())
			return;
		DisplayMetrics dm = views.values().iterator().next().vw.getObject().getResources().getDisplayMetrics();
		double delta = (dm.widthPixels + dm.heightPixels) / (800.0 * dm.density) - 1;
		double scale = 1 + scaleRate * delta;
		for (ViewWrapperAndAnchor va : views.values()) {
			ViewWrapper<View> vw = va.vw;
			vw.setLeft((int) Math.round(vw.getLeft() * scale));
			vw.setTop((int) Math.round(vw.getTop() * scale));
			if (vw.getWidth() > 0)
				vw.setWidth((int) Math.round(vw.getWidth() * scale));
			if (vw.getHeight() > 0)
				vw.setHeight((int) Math.round(vw.getHeight() * scale));
			if (vw.getObject() instanceof TextView) {
				TextView t = (TextView) vw.getObject();
				t.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, (float) (t.getTextSize() * scale));
			}
		}
	}
}
