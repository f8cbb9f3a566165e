/*
 * Tests the gallery on MainActivity: the shipped templates in pages of four with their thumbnails,
 * a category button narrowing the pages, and how filterModels splits a list into pages.
 */
package com.cynonex.fittingframe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import android.widget.ImageView;

import com.cynonex.comm.FrameLoader;
import com.cynonex.fittingframe.R;
import com.cynonex.fittingframe.model.Template;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest extends AppTestBase {

	@Test
	public void showsShippedTemplatesInPagesOfFourWithThumbnailsAcrossRecreate() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		idle();
		MainActivity main = controller.get();
		// The shipped templates fill two pages, and the first page's grid shows four thumbnails.
		assertEquals(2, main.pager.getAdapter().getCount());
		GridView grid = (GridView) main.findViewById(R.id.thumbGridView);
		assertEquals(4, grid.getChildCount());
		for (int i = 0; i < 4; i++) {
			Template template = (Template) grid.getAdapter().getItem(i);
			// Each template id must name a drawable, and that drawable must be the one its cell
			// shows.
			int thumb = main.getResources().getIdentifier(template.getId(), "drawable", main.getPackageName());
			assertNotEquals(0, thumb);
			assertEquals(thumb, shadowOf(((ImageView) grid.getChildAt(i)).getDrawable()).getCreatedFromResId());
		}

		// Recreating the activity must rebuild the same two pages and four grid entries.
		controller.recreate();
		idle();
		MainActivity recreated = controller.get();
		assertEquals(2, recreated.pager.getAdapter().getCount());
		assertEquals(4, ((GridView) recreated.findViewById(R.id.thumbGridView)).getAdapter().getCount());
	}

	@Test
	public void categoryButtonShowsItsFrameCountSelectedOnFirstPage() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		// Moving off the first page first shows that the category click returns the pager to page
		// 0.
		main.pager.setCurrentItem(1);
		((android.view.View) main.categoryButtons.get(2)).performClick();
		idle();

		assertEquals(0, main.pager.getCurrentItem());
		assertEquals(1, main.pager.getAdapter().getCount());
		GridView grid = (GridView) main.findViewById(R.id.thumbGridView);
		// Button 2 leaves two templates, each of three frames, on a single page.
		assertEquals(2, grid.getAdapter().getCount());
		for (int i = 0; i < 2; i++) {
			assertEquals(3, ((Template) grid.getAdapter().getItem(i)).getCount());
		}
		for (int i = 0; i < 4; i++) {
			assertEquals(i == 2, ((android.view.View) main.categoryButtons.get(i)).isSelected());
		}
	}

	@Test
	public void filterModelsPagesByFourAndDropsEmptyPages() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ArrayList models = new ArrayList();
		for (int i = 0; i < 10; i++) {
			models.add(FrameLoader.loadFrameConfig("model_2a.json"));
			models.add(FrameLoader.loadFrameConfig("model_3a.json"));
		}
		// Replaces the private models list by reflection, so filterModels works on twenty known
		// templates, ten of each kind.
		Field field = MainActivity.class.getDeclaredField("models");
		field.setAccessible(true);
		field.set(main, models);

		// Ten of the twenty match, giving pages of 4, 4 and 2. Category 0 keeps all twenty as five
		// pages. Category 5 matches none and gives no pages at all rather than one empty page.
		main.filterModels(2);
		assertEquals(3, main.selectedModels.size());
		assertEquals(4, ((ArrayList) main.selectedModels.get(0)).size());
		assertEquals(4, ((ArrayList) main.selectedModels.get(1)).size());
		assertEquals(2, ((ArrayList) main.selectedModels.get(2)).size());
		main.filterModels(0);
		assertEquals(5, main.selectedModels.size());
		main.filterModels(5);
		assertTrue(main.selectedModels.isEmpty());
	}
}
