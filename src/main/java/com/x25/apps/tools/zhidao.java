/*
 * Entry list and paging relay for the week guide. Both a tapped row and a relayed request become
 * an Intent to zhidaoResult2 that carries a 1-based "index".
 */
package com.x25.apps.tools;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The guide's start: lists the weeks 1 to 41. Started by the week screen's paging buttons (extra
 * "cur"), it opens the week screen for "index" at once and closes itself.
 */
public class zhidao extends ListActivity {
	private static final int WEEKS = 41;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if (intent.hasExtra("cur")) {
			// Week 1's 上一页 sends 0 and week 41's 下一页 sends 42.
			int index = Math.max(1, Math.min(WEEKS, intent.getIntExtra("index", 1)));
			showWeek(index);
			// Finishing right after the start leaves no list screen behind the new week, and the
			// return skips building the list.
			finish();
			return;
		}
		String[] weeks = new String[WEEKS];
		for (int i = 0; i < WEEKS; i++) {
			weeks[i] = "第 " + (i + 1) + " 孕周";
		}
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, weeks));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// List positions start at 0 and weeks at 1, so the third row (position 2) opens week 3.
		showWeek(position + 1);
	}

	private void showWeek(int index) {
		Intent intent = new Intent(this, zhidaoResult2.class);
		intent.putExtra("index", index);
		startActivity(intent);
	}
}
