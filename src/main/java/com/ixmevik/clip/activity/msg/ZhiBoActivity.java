/*
 * Shows a playback-control screen for the path in the "videoPath" extra and drives playback by
 * posting PlayerEvent objects on the default EventBus. onCreate checks runtime permissions, binds
 * views with ButterKnife, fills in the name and avatars, and then posts PlayerEvent(true, path).
 * After that the play button posts PlayerEvent(true) and the stop button PlayerEvent(1). Close or
 * back post PlayerEvent(false) and finish, but only once the alert's left button is chosen.
 */
package com.ixmevik.clip.activity.msg;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixmevik.clip.R;
import com.ixmevik.clip.base.SwipeBackActivityBase;
import com.ixmevik.clip.bean.PlayerEvent;
import com.ixmevik.clip.constant.LocalPreferences;
import com.zalterix.log.AppManager;
import com.zalterix.log.alert.Alert;
import com.zalterix.log.alert.AlertBackLinstener;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.greenrobot.eventbus.EventBus;

public class ZhiBoActivity extends SwipeBackActivityBase {


	@BindView(R.id.user_head_small)
	ImageView userHeadSmall;
	@BindView(R.id.user_head_big)
	ImageView userHeadBig;
	@BindView(R.id.zhiboshijian)
	TextView zhiboshijian;
	@BindView(R.id.zhiboshichang)
	TextView zhiboshichang;
	@BindView(R.id.zhi_bo_name)
	TextView zhi_bo_name;
	@BindView(R.id.bofang)
	ImageView bofang;
	@BindView(R.id.tingzhi)
	ImageView tingzhi;
	@BindView(R.id.zhibo_close)
	ImageView zhiboClose;

	public ZhiBoActivity() {
	}

	/**
	 * Tracks only the play button's icon state. It starts false, matching the bofang icon set in
	 * onCreate.
	 */
	boolean isPlaying;

	private String mVideoPath;

	private boolean bPermission = false;
	/**
	 * Request code sent with the runtime permission request, whichever permissions it contains.
	 */
	private final int WRITE_PERMISSION_REQ_CODE = 100;

	/**
	 * On API 23 and above, gathers whichever of storage write, camera and phone state are not yet
	 * granted and requests them together, returning false if any were missing. Below 23 it returns
	 * true, since those permissions are granted at install.
	 */
	private boolean checkPublishPermission() {
		if (Build.VERSION.SDK_INT >= 23) {
			List<String> permissions = new ArrayList<String>();
			if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
			}

			if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
				permissions.add(Manifest.permission.CAMERA);
			}

			if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
				permissions.add(Manifest.permission.READ_PHONE_STATE);
			}

			if (permissions.size() != 0) {
				ActivityCompat.requestPermissions(this,
						permissions.toArray(new String[0]),
						WRITE_PERMISSION_REQ_CODE);
				return false;
			}
		}

		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Records only whether all three permissions were already held; the check does not wait
		// for the user's answer.
		bPermission = checkPublishPermission();

		// setContentView must come before ButterKnife.bind, which looks up every bound view in the
		// inflated layout and throws if one is missing.
		setContentView(R.layout.activity_zhibo);
		ButterKnife.bind(this);

		AppManager.getAppManager().addActivity(this);


		mVideoPath = getIntent().getStringExtra("videoPath");

		bofang.setImageResource(R.drawable.bofang);


		// INVISIBLE hides both time views but keeps their space in the layout.
		zhiboshijian.setVisibility(View.INVISIBLE);
		zhiboshichang.setVisibility(View.INVISIBLE);
		zhi_bo_name.setText(getIntent().getStringExtra("name"));

		// This replaces the listener bind installed on tingzhi, so stop taps post PlayerEvent(1)
		// and finish here rather than reaching onClick.
		tingzhi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				EventBus.getDefault().post(new PlayerEvent(1));
				finish();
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
				.into(userHeadSmall);

		Glide.with(this)
				.load(LocalPreferences.getUHeadImg())
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.placeholder(R.drawable.ic_default_avatar)
				.error(R.drawable.ic_default_avatar)
				.centerCrop()
				.animate(R.anim.fade_in)
				.bitmapTransform(new CropCircleTransformation(this))
				.into(userHeadBig);


		// Posted last, once the views are set up; the path is null when the extra is absent.
		EventBus.getDefault().post(new PlayerEvent(true, mVideoPath));


	}

	@OnClick({R.id.bofang, R.id.tingzhi, R.id.zhibo_close})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.bofang:
				// Flips the icon and flag. The event posted afterwards is the same in both
				// branches, so it does not carry the new state.
				if (!isPlaying) {
					bofang.setImageResource(R.drawable.zanting);
					isPlaying = true;
				} else {
					bofang.setImageResource(R.drawable.bofang);
					isPlaying = false;
				}
				EventBus.getDefault().post(new PlayerEvent(true));
				break;
			case R.id.zhibo_close:
				// Only the no-argument leftBtn posts PlayerEvent(false) and finishes; other alert
				// choices keep the screen open.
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
						EventBus.getDefault().post(new PlayerEvent(false));
						finish();
					}
				});
				break;
		}
	}

	@Override
	public void onBackPressed() {
		// Replaces the default back action, so back closes the screen only through the alert's
		// left button.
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
				EventBus.getDefault().post(new PlayerEvent(false));
				finish();
			}
		});
	}

}
