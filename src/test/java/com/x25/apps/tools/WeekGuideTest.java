/*
 * Robolectric tests of the week guide: the zhidao list and launcher entry, the texts on
 * zhidaoResult2, and paging. Paging runs from the week screen through zhidao's relay to a new week
 * screen. page() checks each hop and returns the last Intent without running it.
 */
package com.x25.apps.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

@RunWith(RobolectricTestRunner.class)
public class WeekGuideTest {

	private static zhidaoResult2 week(Intent intent) {
		// setup() runs create, start and resume, so the views exist and findViewById works.
		return Robolectric.buildActivity(zhidaoResult2.class, intent).setup().get();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Opens the week screen, taps a paging button and follows zhidao to the week it opens. */
	private static Intent page(int index, int button) {
		zhidaoResult2 screen = week(new Intent().putExtra("index", index));
		screen.findViewById(button).performClick();
		// Paging must finish the current week screen rather than stack a new one on top of it.
		assertTrue(screen.isFinishing());
		Intent toGuide = shadowOf(screen).getNextStartedActivity();
		assertEquals(zhidao.class.getName(), toGuide.getComponent().getClassName());
		// zhidao only checks that "cur" is present; the value 1 is checked here but doesn't change
		// where zhidao goes.
		assertEquals(1, toGuide.getIntExtra("cur", 0));
		// Robolectric records started activities but doesn't launch them, so the relay Intent is
		// replayed into a new zhidao.
		zhidao guide = Robolectric.buildActivity(zhidao.class, toGuide).setup().get();
		assertTrue(guide.isFinishing());
		return shadowOf(guide).getNextStartedActivity();
	}

	@Test
	public void weekScreenShowsTheWeeksTexts() {
		zhidaoResult2 a = week(new Intent().putExtra("index", 12));
		assertEquals("第 12 孕周", text(a, R.id.zhidao_tv));
		assertEquals("面上出现褐色的斑块", text(a, R.id.zhidao_tv_1));
		assertEquals("宝宝已经初具人形", text(a, R.id.zhidao_tv_2));
		assertEquals("如果经常头晕眼花要去医院检查", text(a, R.id.zhidao_tv_3));
		assertEquals("......", text(a, R.id.zhidao_tv_4));
	}

	@Test
	public void launcherListsTheWeeksAndOpensOne() {
		// The manifest's launcher entry for the package com.x25.apps.tools must be zhidao.
		Intent start = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.x25.apps.tools");
		assertEquals(zhidao.class.getName(), start.getComponent().getClassName());
		zhidao guide = Robolectric.buildActivity(zhidao.class, start).setup().get();
		ListView list = guide.getListView();
		assertEquals(41, list.getAdapter().getCount());
		assertEquals("第 41 孕周", list.getAdapter().getItem(40));
		// Position 2 is the third row, which opens week 3 by zhidao's position + 1.
		shadowOf(list).performItemClick(2);
		Intent open = shadowOf(guide).getNextStartedActivity();
		assertEquals(zhidaoResult2.class.getName(), open.getComponent().getClassName());
		assertEquals("第 3 孕周", text(week(open), R.id.zhidao_tv));
	}

	@Test
	public void pagingMovesOneWeekAndStopsAtBothEnds() {
		// From 12, next gives 13 and previous gives 11. From 1, previous sends 0, which is clamped
		// to 1; from 41, next sends 42, which is clamped to 41.
		assertEquals("第 13 孕周", text(week(page(12, R.id.zhidao_next)), R.id.zhidao_tv));
		assertEquals(11, page(12, R.id.zhidao_pre).getIntExtra("index", 0));
		assertEquals(1, page(1, R.id.zhidao_pre).getIntExtra("index", 0));
		assertEquals("第 41 孕周", text(week(page(41, R.id.zhidao_next)), R.id.zhidao_tv));
	}
}
