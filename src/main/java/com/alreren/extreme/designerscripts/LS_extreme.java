/*
 * Sets a fixed scale rate of 0.3 and then scales the views in the map; the width, height and scale
 * arguments are never used.
 */
package com.alreren.extreme.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_extreme {

    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.3d);
		LayoutBuilder.scaleAll(views);
    }
}
