/*
 * Shows a session screen with a running elapsed-time clock and two circular avatars, and reports
 * user actions as broadcasts with action "ahuan_team_message_openZhiBo" and an int "msgType"
 * extra. onCreate seeds the clock from the "shi", "fen" and "miao" extras, wires the views in
 * buttonInit, then queues the first tick. Each tick on mHandle advances the clock and queues the
 * next one while isstop is false. The play button toggles isstop, sending msgType 2 on resume
 * through startAV and 3 on pause. The stop button sends 4 at once; close or back send 3 only after
 * the alert, and both then finish.
 */
package com.ixmevik.clip.activity.msg;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixmevik.clip.R;
import com.ixmevik.clip.base.SwipeBackActivityBase;
import com.ixmevik.clip.constant.LocalPreferences;
import com.zalterix.log.alert.Alert;
import com.zalterix.log.alert.AlertBackLinstener;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class MediaPreviewActivity extends SwipeBackActivityBase implements View.OnClickListener{
	private ImageView user_head_small,user_head_big;
	private ImageView startPauseResumeBtn;
	private TextView startToNowTime;
	private String zhiBoName = "";
    
	/**
	 * Must run after setContentView, since every findViewById here reads the inflated layout. The
	 * close and stop views route to this activity's onClick, while the play button gets its own
	 * listener.
	 */
	public void buttonInit() {
		startToNowTime=(TextView) this.findViewById(R.id.zhiboshijian);
		findViewById(R.id.zhibo_close).setOnClickListener(this);
		user_head_small=(ImageView) this.findViewById(R.id.user_head_small);
		user_head_big=(ImageView) this.findViewById(R.id.user_head_big);
		startPauseResumeBtn=(ImageView) this.findViewById(R.id.bofang);
		findViewById(R.id.tingzhi).setOnClickListener(this);
		startPauseResumeBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// When isstop is true the tick chain ends at its next tick, so resuming calls startAV,
				// which replaces a tick still queued with a new one.
				if(isstop)
				{
					isstop=false;
					startAV();
					startPauseResumeBtn.setImageResource(R.drawable.bofang);
				}
				else{
					// Setting isstop first lets the tick already queued update the clock once more
					// and then skip rescheduling; the broadcast carries msgType 3.
					isstop=true;
		        	Intent intent = new Intent("ahuan_team_message_openZhiBo");
					
					intent.putExtra("msgType", 3);
					sendBroadcast(intent);
					startPauseResumeBtn.setImageResource(R.drawable.zanting);
				}
			}
		});
		
		//返回头像
			Glide.with(this)
		.load(LocalPreferences.getUHeadImg())
		.diskCacheStrategy(DiskCacheStrategy.ALL)
		.placeholder(R.drawable.ic_default_avatar)
		.error(R.drawable.ic_default_avatar)
			.centerCrop()
		.animate(R.anim.fade_in)
		.bitmapTransform(new CropCircleTransformation(this))
		.into(user_head_small);
			
			// The same avatar is loaded a second time into the large view. Both requests cache on
			// disk and show the default avatar while loading or on error.
			Glide.with(this)
		.load(LocalPreferences.getUHeadImg())
		.diskCacheStrategy(DiskCacheStrategy.ALL)
		.placeholder(R.drawable.ic_default_avatar)
		.error(R.drawable.ic_default_avatar)
			.centerCrop()
		.animate(R.anim.fade_in)
		.bitmapTransform(new CropCircleTransformation(this))
		.into(user_head_big);
		
		
	}
	
	/**
	 * Sends msgType 2 and restarts the tick chain. Removing message 1 first keeps at most one tick
	 * pending, so repeated resumes cannot make the clock count faster.
	 */
	private void startAV() {
		Intent intent = new Intent("ahuan_team_message_openZhiBo");
		intent.putExtra("msgType", 2);
		sendBroadcast(intent);
		//time
		mHandle.removeMessages(1);
		mHandle.sendEmptyMessageDelayed(1, 1000);
	}
	/**
	 * Clock state, seeded from intent extras in onCreate and changed only by mHandle's callback on
	 * the thread that created the activity.
	 */
	private int hours=0,minutes=0,miao=0;
	private Handler mHandle=new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Carries seconds into minutes and minutes into hours. From 00:00:59 a tick gives
				// miao 60, which resets to 0 and bumps minutes, so the view shows 00:01:00. Hours
				// never wrap, and padding applies only below 10, so 100 hours prints as 100.
				miao++;
				if(miao>59)
				{
					miao=0;
					minutes++;
					if(minutes>59)
					{
						minutes=0;
						hours++;
					}
				}
				if(startToNowTime!=null)
				{
					startToNowTime.setText((hours<10?"0"+hours:""+hours)+":"+
							(minutes<10?"0"+minutes:""+minutes)+":"+(miao<10?"0"+miao:""+miao));	
				}
				// Rescheduling only while not stopped is what ends the chain after a pause.
				if(!isstop)
				{
					mHandle.sendEmptyMessageDelayed(1, 1000);
				}
				break;

			}
			// Returning false lets the Handler's own handleMessage run as well, which does nothing
			// for a plain Handler.
			return false;
		}
	});
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// getStringExtra yields null when the extra is absent, replacing the "" default; the title
		// is set only for a non-null name.
		zhiBoName = getIntent().getStringExtra("zhiBoName");
		// Missing extras default to 0, so the clock then counts up from zero.
		hours=getIntent().getIntExtra("shi", 0);
		minutes=getIntent().getIntExtra("fen", 0);
		miao=getIntent().getIntExtra("miao", 0);
		setContentView(R.layout.activity_zhibo);
		
		if(zhiBoName != null)
		{
			TextView zhi_bo_name = (TextView) findViewById(R.id.zhi_bo_name);
			zhi_bo_name.setText(zhiBoName);
		}
		buttonInit();
		mHandle.sendEmptyMessageDelayed(1, 1000);
	}
	
	private boolean isstop=false;
	
	
	@Override
	protected void onDestroy() {
		if(mHandle!=null)
		{
			// Drops every pending tick so the handler cannot update views after the activity is
			// destroyed.
			mHandle.removeCallbacksAndMessages(null);
			
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the no-argument leftBtn acts; any other choice in the alert leaves the screen open.
		case R.id.zhibo_close:
			Alert.getInstance().showTwo("退出会关闭直播,是否确定?", new AlertBackLinstener() {
				
				@Override
				public void rightBtn() {
					
				}
				
				@Override
				public void rightBtn(String txt) {
					
				}
				
				@Override
				public void oneBtn() {
					
				}
				
				@Override
				public void middleBtn() {
					
				}
				
				@Override
				public void leftBtn(String txt) {
					
				}
				
				@Override
				public void leftBtn() {
					Intent intent = new Intent("ahuan_team_message_openZhiBo");
					
					intent.putExtra("msgType", 3);
					sendBroadcast(intent);
					finish();
				}
			});
			
			break;
		// Stop sends msgType 4 and closes at once, with no confirmation.
		case R.id.tingzhi:

			Intent tz = new Intent("ahuan_team_message_openZhiBo");
			
			tz.putExtra("msgType", 4);
			sendBroadcast(tz);
			finish();
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		// super.onBackPressed is never called, so back closes the screen only through the alert's
		// left button, which sends msgType 3 first.
		Alert.getInstance().showTwo("退出会关闭直播,是否确定?", new AlertBackLinstener() {
			
			@Override
			public void rightBtn() {
				
			}
			
			@Override
			public void rightBtn(String txt) {
				
			}
			
			@Override
			public void oneBtn() {
				
			}
			
			@Override
			public void middleBtn() {
				
			}
			
			@Override
			public void leftBtn(String txt) {
				
			}
			
			@Override
			public void leftBtn() {
				Intent intent = new Intent("ahuan_team_message_openZhiBo");
				
				intent.putExtra("msgType", 3);
				sendBroadcast(intent);
				finish();
			}
		});
	}
}
