/*
 * Checks the three-page guide: from its last page the start button opens MainActivity and finishes
 * the guide.
 */
package com.cynonex.fittingframe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;

import com.cynonex.fittingframe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideTest extends AppTestBase {

	@Test
	public void startOnLastPageOpensMainAndFinishesGuide() {
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_pager);
		assertEquals(3, pager.getAdapter().getCount());

		// Index 2 is the last of the three pages.
		pager.setCurrentItem(2);
		idle();
		guide.findViewById(R.id.start).performClick();

		assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		// Finishing keeps the guide out of the back stack once the main screen opens.
		assertTrue(guide.isFinishing());
	}
}
