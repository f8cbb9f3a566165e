/*
 * Robolectric tests of the small stores and listeners in this package: the first-start flag kept
 * by FrameDatabaseHelper, how that flag survives a version 1 database, and how CustomViewPager's
 * page listener records drag direction.
 */
package com.cynonex.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommRulesTest {

	@Test
	public void firstStartFlagParsesStoredTextIgnoringCase() {
		FrameDatabaseHelper helper = new FrameDatabaseHelper(RuntimeEnvironment.getApplication());
		// Saving marks the first start as done, so the flag must then read false.
		helper.saveStartFirstTime();
		assertFalse(helper.isStartFirstTime());
		// Overwrites the flag row directly with upper-case text through replace, so the helper
		// must read TRUE as true.
		ContentValues row = new ContentValues();
		row.put("Key", "StartFirstTime");
		row.put("Data", "TRUE");
		helper.getWritableDatabase().replace(FrameDatabaseHelper.TABLE_NAME, null, row);
		assertTrue(helper.isStartFirstTime());
	}

	@Test
	public void upgradeFromVersionOneKeepsTheStoredFlag() {
		Context app = RuntimeEnvironment.getApplication();
		File file = app.getDatabasePath(FrameDatabaseHelper.TABLE_NAME);
		// The databases folder may not exist yet, and openOrCreateDatabase needs it in order to
		// create the file.
		file.getParentFile().mkdirs();
		// Builds a version 1 file by hand, holding the flag as false, before the helper ever opens
		// it.
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
		old.execSQL("CREATE TABLE FittingFrame (Key TEXT PRIMARY KEY,Data TEXT)");
		old.execSQL("INSERT INTO FittingFrame VALUES ('StartFirstTime', 'false')");
		old.setVersion(1);
		old.close();
		assertFalse(new FrameDatabaseHelper(app).isStartFirstTime());
	}

	@Test
	public void pagerRecordsDragDirectionOnlyWhileDragging() {
		CustomViewPager pager = new CustomViewPager(RuntimeEnvironment.getApplication(), null);
		PageChangeListener listener = (PageChangeListener) pager.pageChangeListener;
		// State 1 is ViewPager's dragging state. Growing pixel offsets count as left, shrinking
		// ones as right and an unchanged one as neither. The first report after the drag starts
		// counts as left even at 0.
		listener.onPageScrollStateChanged(1);
		assertTrue(pager.dragging);
		listener.onPageScrolled(0, 0f, 0);
		assertTrue(pager.scrolledLeft && !pager.scrolledRight);
		listener.onPageScrolled(0, 0f, 0);
		assertFalse(pager.scrolledLeft || pager.scrolledRight);
		listener.onPageScrolled(0, 0f, 40);
		assertTrue(pager.scrolledLeft && !pager.scrolledRight);
		listener.onPageScrolled(0, 0f, 10);
		assertTrue(pager.scrolledRight && !pager.scrolledLeft);

		// State 2, settling, ends the drag and clears both flags; later scrolls only update
		// lastScrollOffset.
		listener.onPageScrollStateChanged(2);
		assertFalse(pager.dragging || pager.scrolledLeft || pager.scrolledRight);
		listener.onPageScrolled(0, 0f, 90);
		assertFalse(pager.scrolledLeft || pager.scrolledRight);
		assertEquals(90, pager.lastScrollOffset);
	}
}
