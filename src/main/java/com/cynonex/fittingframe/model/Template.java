/*
 * A serialisable frame template: an id, an integer count that MainActivity compares against the
 * category, and a list of Outline frames parsed from JSON.
 */
package com.cynonex.fittingframe.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Template implements Serializable {
	private String id = "";
	private int count = 0;
	private ArrayList frames = new ArrayList();

	public static Template fromJson(JSONObject object) {
		Template model = new Template();
		model.id = object.optString("id");
		// A missing count becomes 0, so the template shows only under category 0, which takes
		// every template.
		model.count = object.optInt("count", 0);

		JSONArray jsonArray = object.optJSONArray("frames");
		ArrayList frames = new ArrayList();
		// When there is no frames array, the template gets an empty frames list.
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject outlineJSON = jsonArray.optJSONObject(i);
				frames.add(Outline.fromJson(outlineJSON));
			}
		}
		model.frames = frames;
		return model;
	}

	public final int getCount() {
		return count;
	}
	public final void setFrames(ArrayList frames) {
		this.frames = frames;
	}
	public final String getId() {
        return id;
    }

	public final ArrayList getFrames() {
		return frames;
	}
	@Override
	public final String toString() {
		// Only the id appears in the text.
		return "id:"+id ;
	}
}
