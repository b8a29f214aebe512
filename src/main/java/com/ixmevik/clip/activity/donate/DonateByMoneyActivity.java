/*
 * Swipe-back activity that only sets the money-donation layout as its content, with no state or
 * input handling of its own.
 */
package com.ixmevik.clip.activity.donate;

import android.os.Bundle;

import com.ixmevik.clip.R;
import com.ixmevik.clip.base.SwipeBackActivityBase;

public class DonateByMoneyActivity extends SwipeBackActivityBase{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_donate_by_money);
	}
}
