/*
 * Reads a JSON file from the app's assets under frame_path/, decoding it as UTF-8 in chunks of
 * 1024 chars into a string, and builds a Template from it with Template.fromJson. An I/O or JSON
 * error is printed and null is returned, so callers must check for null.
 */
package com.cynonex.comm;

import com.cynonex.fittingframe.MainApp;
import com.cynonex.fittingframe.model.Template;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

import org.json.JSONException;
import org.json.JSONObject;

public final class FrameLoader {

	public static Template loadFrameConfig(String pathName) {
		Template template = null;
		try {
			String fileName = "frame_path/" + pathName;
			InputStream is = MainApp.instance.getAssets().open(fileName);
			
			Writer writer = new StringWriter();
			char[] buffer = new char[1024];
	        try {
	            Reader reader = new BufferedReader(
	                    new InputStreamReader(is, "UTF-8"));
	            int n;
	            while ((n = reader.read(buffer)) != -1) {
	                writer.write(buffer, 0, n);
	            }
	        } finally {
	            // Closing in finally releases the asset stream even when reading fails partway.
	            is.close();
	        }

	        String jsonString = writer.toString();
	        
	        JSONObject json = new JSONObject(jsonString);
			template = Template.fromJson(json);


		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return template;
	}
}
