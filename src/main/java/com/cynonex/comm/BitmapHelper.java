/*
 * Saves a bitmap into a file as a PNG at quality 100, closing the stream in finally even when
 * compress throws.
 */
package com.cynonex.comm;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class BitmapHelper {

	/**
	 * Writes the bitmap to the file as PNG.
	 */
	public static void saveBitmap(Bitmap bitmap, File file) throws IOException {
		FileOutputStream out = new FileOutputStream(file);
		try {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			out.close();
		}
	}
}
