/*
 * Dialog button handler that copies the ShareActivity's image file into the device media store and
 * confirms this with a centred toast. Any exception is caught and printed, so a failed save shows
 * the user nothing.
 */
package com.cynonex.fittingframe.activity;

import android.content.DialogInterface;
import android.provider.MediaStore;
import android.view.Gravity;
import android.widget.Toast;

import com.cynonex.fittingframe.R;

final class SaveImageListener implements DialogInterface.OnClickListener {
	final ShareActivity activity;

	SaveImageListener(ShareActivity instance) {
		activity = instance;
	}

	public final void onClick(DialogInterface dialog,
			int which) {
		try {
			String url = null;
			// A null or empty path skips the insert, and url stays null. MediaStore.insertImage
			// also returns null when the insert fails.
			if ((activity.imagePath != null)
					&& (!"".equals(activity.imagePath)))
				url = MediaStore.Images.Media.insertImage(activity.getContentResolver(),
						activity.imageFile.getAbsolutePath(),
						activity.imageFile.getName(),
						activity.imageFile.getName());
			// The success toast shows only when the image went into the album.
			if (url == null) {
				return;
			}
			Toast toast = Toast.makeText(activity,
					activity.getResources().getString(
							R.string.share_save_success), Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
