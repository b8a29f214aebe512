/*
 * Collects an item donation (title, description, up to three photos, quantity, recipient and
 * remark) and publishes it. Photos are picked in MultiImageSelectorActivity and the recipient is
 * entered in DonateTargetActivity; both results come back through onActivityResult, which
 * refreshes the adapter or the recipient label. Tapping the donate button calls uploadImage(0),
 * which compresses and uploads one photo, stores the returned URLs on that adapter item and calls
 * itself with the next index. After the last index, donateNowAction sends the form with the
 * adapter's photo list as JSON. The adapter's items are the state shared by both steps and are
 * read by index throughout.
 */
package com.ixmevik.clip.activity.donate;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixmevik.clip.R;
import com.ixmevik.clip.adapter.PublishGoodsImageRecyclerAdapter;
import com.ixmevik.clip.api.DonateApi;
import com.ixmevik.clip.api.ToolApi;
import com.ixmevik.clip.base.FragmentBase;
import com.ixmevik.clip.bean.CommonResponse;
import com.ixmevik.clip.bean.ImageUploadResponse;
import com.ixmevik.clip.bean.local.PublishGoodImageBean;
import com.ixmevik.clip.constant.LocalPreferences;
import com.ixmevik.clip.utils.CloudBitmapUtils;
import com.ixmevik.clip.widget.decoration.MarginDecoration;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Modifier;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class DonateByThingActivityFragment extends FragmentBase {
    /**
     * Request code for the image picker; onActivityResult uses it to tell that result apart from
     * REQUEST_INPUT_TARGET.
     */
    private static final int REQUEST_IMAGE = 2;
    @BindView(R.id.titleET)
    EditText mTitleET;
    @BindView(R.id.contextET)
    EditText mContextET;
    @BindView(R.id.picRecyclerView)
    RecyclerView mRecyclerView;
    PublishGoodsImageRecyclerAdapter mAdapter;
    @BindView(R.id.numET)
    EditText mNumET;
    @BindView(R.id.donateTargetTV)
    TextView mDonateTargetTV;
    @BindView(R.id.remark)
    EditText mRemark;
    @BindView(R.id.donateRightNow)
    TextView mDonateNow;
    /**
     * Cap on photos: the add tile refuses to open the picker at this count, and the picker
     * receives the same limit through max_select_count.
     */
    int maxNum = 3;
    /**
     * Backing list of picked photos; it is handed to the adapter when the view is created and
     * rebuilt from scratch on each picker result.
     */
    public ArrayList<PublishGoodImageBean> SELECTED_PICS = new ArrayList<>();
    /**
     * 物品捐助方式的捐助对象输入后的返回码
     */
    public static final int REQUEST_INPUT_TARGET = 6575;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_donate_by_thing, container, false);
        ButterKnife.bind(this, mView);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new PublishGoodsImageRecyclerAdapter(getActivity());
        // Re-adds whatever SELECTED_PICS holds, so a view recreated on the same fragment instance
        // shows the photos that were picked before.
        mAdapter.addDatas(SELECTED_PICS);
        mAdapter.setAddView();
        mAdapter.setOnItemClickListener(new PublishGoodsImageRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {

            }

            @Override
            public void onAddActionClick() {
                // Example: with maxNum 3 and three photos, size() >= 3 holds and only a toast
                // appears; with two photos the picker opens.
                if (mAdapter.size() >= maxNum) {
                    showShortToast("已达到最多张数，请删除一些照片后再进行选择");
                    return;
                } else {
                    gotoChooseImage();
                }
            }

            @Override
            public void onDeleteAction(int position, Object date) {
                // The removal only touches the adapter, and both the upload chain and
                // donateNowAction read photos from the adapter, so the removed photo is neither
                // uploaded nor published.
                mAdapter.removeItem(position);
            }
        });
        mRecyclerView.addItemDecoration(new MarginDecoration(getActivity()));
        mRecyclerView.setItemAnimator(new SlideInLeftAnimator());
        mRecyclerView.setAdapter(mAdapter);
        return mView;
    }

    @OnClick({R.id.actionbar_back, R.id.donateRightNow, R.id.chooseDonateTargetRoot})
    public void onClick(View v) {
        // Back closes the screen, the donate button starts the upload chain at index 0, and the
        // recipient row opens the recipient input screen.
        switch (v.getId()) {
            case R.id.actionbar_back:
                finish();
                break;
            case R.id.donateRightNow:
                uploadImage(0);
                break;
            case R.id.chooseDonateTargetRoot:
                inputTargetAction();
                break;
            default:
                break;
        }
    }

    /***************
     * 捐助对象输入
     ************/
    public void inputTargetAction() {
        // The result returns to onActivityResult under REQUEST_INPUT_TARGET, and its text extra
        // becomes the recipient label.
        Intent mIntent = new Intent(getActivity(), DonateTargetActivity.class);
        startActivityForResult(mIntent, REQUEST_INPUT_TARGET);
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }


    public void gotoChooseImage() {
        // Start MultiImageSelectorActivity
        try {
            Intent intent = new Intent(getActivity(), MultiImageSelectorActivity.class);
            // whether show camera
            if (mAdapter.size() != maxNum) {
                intent.putExtra("show_camera", true);
            }
            // max select image amount
            intent.putExtra("max_select_count", maxNum);
            // select mode
            intent.putExtra("select_count_mode", 1);
            // default select images (support array list)
            if (mAdapter.size() > 0) {
                ArrayList<String> temp = new ArrayList<>();
                for (int i = 0; i < mAdapter.size(); i++) {
                    temp.add(mAdapter.getItem(i).getLocalurl());
                }
                intent.putExtra("default_list", temp);
            }
            startActivityForResult(intent, REQUEST_IMAGE);
            getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Canceled results are ignored for both request codes, but super still receives every
        // result.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_IMAGE) {
                ArrayList<String> temp = data.getStringArrayListExtra("select_result");
                StringBuilder sb = new StringBuilder();
                for (String p : temp) {
                    sb.append(p);
                    sb.append("\n");
                }
                LogUtils.i("返回的图片列表-->" + sb.toString());
                // The list is rebuilt rather than appended to. Each returned path becomes a bean
                // with only its local path set, so URLs from an earlier upload are dropped.
                // Example: two photos are shown and the picker returns three paths, so three new
                // beans replace both.
                SELECTED_PICS.clear();
                for (String p : temp) {
                    PublishGoodImageBean bean = new PublishGoodImageBean();
                    bean.setLocalurl(p);
                    SELECTED_PICS.add(bean);
                }
                // Clearing and then re-adding keeps the adapter in step with the new
                // SELECTED_PICS.
                mAdapter.clear();
                mAdapter.notifyDataSetChanged();
                mAdapter.addDatas(SELECTED_PICS);
                mAdapter.notifyDataSetChanged();
            }
            if (requestCode == REQUEST_INPUT_TARGET) {
                String text = data.getStringExtra("text");
                mDonateTargetTV.setText(text);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    public void uploadImage(final int curPos) {
        // These are the same checks as in donateNowAction, so a missing field stops the flow
        // before any upload; they run again at every index of the chain.
        String title = mTitleET.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            showShortToast("请填写物品标题后提交");
            return;
        }
        String context = mContextET.getText().toString().trim();
        if (TextUtils.isEmpty(context)) {
            showShortToast("请填写物品描述后提交");
            return;
        }
        if (mAdapter.size() == 0) {
            showShortToast("请拍摄或选择至少一张照片");
            return;
        }
        String num = mNumET.getText().toString().trim();
        if (TextUtils.isEmpty(num)) {
            showShortToast("请填写数量后提交");
            return;
        }
        String target = mDonateTargetTV.getText().toString().trim();
        if (TextUtils.isEmpty(target)) {
            showShortToast("请填写我要送对象后提交");
            return;
        }
        if (mAdapter.size() > 0) {
            initProgressDialog("上传中", false);
        }
        // The handler captures curPos, so each response knows which adapter item its URLs belong
        // to and which index comes next.
        ToolApi api = new ToolApi(getActivity(), new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
                // The donate button stays disabled while the chain runs, so a second tap cannot
                // start a parallel chain.
                mDonateNow.setEnabled(false);
                if (mAdapter.size() > 0) {
                    initProgressDialog("上传中", true);
                }
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                super.onProgress(bytesWritten, totalSize);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // Only the last index closes the dialog and re-enables the button; earlier
                    // indexes leave both to the next request.
                    if (curPos == mAdapter.size() - 1) {
                        initCloseProgressDialog();
                        mDonateNow.setEnabled(true);
                    }
                    String responseStr = new String(responseBody, "UTF-8");
                    ImageUploadResponse response = new Gson().fromJson(responseStr, ImageUploadResponse.class);
                    if (response != null) {
                        LogUtils.i("msg-->" + response.msg);
                        // A nonzero code leaves this item's URLs unset, yet the chain still
                        // continues. A body that Gson cannot parse throws instead, and the catch
                        // below ends the chain with a toast.
                        if (response.code == 0) {
                            String url = response.imageurl;
                            String thumburl = response.thumburl;
                            mAdapter.getItem(curPos).imageurl = url;
                            mAdapter.getItem(curPos).thumburl = thumburl;
                        }
                    }
                    // Example with three photos: curPos 0 and 1 call uploadImage(1) and
                    // uploadImage(2); at curPos 2, which equals size() - 1, control passes to
                    // donateNowAction.
                    if (curPos == mAdapter.size() - 1) {
                        donateNowAction();
                    } else {
                        int nextPos = curPos + 1;
                        uploadImage(nextPos);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    initCloseProgressDialog();
                    mDonateNow.setEnabled(true);
                    showShortToast("发布失败");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                try {
                    mDonateNow.setEnabled(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A failed upload also advances the chain, so the last index publishes even when
                // some photos have no server URL.
                if (curPos == mAdapter.size() - 1) {
                    initCloseProgressDialog();
                    donateNowAction();
                } else {
                    int nextPos = curPos + 1;
                    uploadImage(nextPos);
                }
            }

        });

        if (mAdapter.size() > 0) {
            String oPath = mAdapter.getItem(curPos).getLocalurl();
            // Each photo is first compressed into a fresh temporary JPEG, and that file, not the
            // original, is uploaded.
            String storePath = createTempPicPath();
            try {
                CloudBitmapUtils.compressPhoto(oPath, storePath, Bitmap.CompressFormat.JPEG);
            } catch (Exception e) {
                e.printStackTrace();
                if (curPos == mAdapter.size() - 1) {
                    initCloseProgressDialog();
                    mDonateNow.setEnabled(true);
                    donateNowAction();
                } else {
                    int nextPos = curPos + 1;
                    uploadImage(nextPos);
                }
                // the failed image is skipped; the chain has already moved on
                return;
            }
            // The request's callbacks carry the chain forward; this method returns right after
            // sending.
            api.uploadPaimaiImage(LocalPreferences.getUID(), new File(storePath));
        } else {
            donateNowAction();
        }
    }

    public String createTempPicPath() {
        // The name has one-second resolution, so two calls in the same second share a path, and
        // the later call deletes and recreates the earlier file.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String fileName = "upload_" + timeStamp + ".jpg";
        File outputImage;
        outputImage = new File(mainApp.getUploadMediaPath(), fileName);
        try {
            if (outputImage.exists()) {
                outputImage.delete();
            }
            // An IOException here is only printed, and the path is returned anyway.
            outputImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return outputImage.getAbsolutePath();
    }

    /**
     * 发布
     */
    public void donateNowAction() {
        String title = mTitleET.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            showShortToast("请填写物品标题后提交");
            return;
        }
        String context = mContextET.getText().toString().trim();
        if (TextUtils.isEmpty(context)) {
            showShortToast("请填写物品描述后提交");
            return;
        }
        if (mAdapter.size() == 0) {
            showShortToast("请拍摄或选择至少一张照片");
            return;
        }
        String num = mNumET.getText().toString().trim();
        if (TextUtils.isEmpty(num)) {
            showShortToast("请填写数量后提交");
            return;
        }
        String target = mDonateTargetTV.getText().toString().trim();
        if (TextUtils.isEmpty(target)) {
            showShortToast("请填写我要送对象后提交");
            return;
        }
        String remark = mRemark.getText().toString().trim();
        // Private fields are left out of the JSON. imageurl and thumburl are assigned from another
        // package, so they are non-private and are included.
        Gson gson = new GsonBuilder().excludeFieldsWithModifiers(
                Modifier.PRIVATE).create();
        // Serializes the adapter's items, which carry the URLs stored by the upload chain.
        String viewimg = gson.toJson(mAdapter.getDatas());
        LogUtils.i("viewimg--->" + viewimg);
        DonateApi api = new DonateApi(getActivity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String ret = new String(responseBody, "UTF-8");
                    LogUtils.i("donateNowAction--->" + ret);
                    CommonResponse response = new Gson().fromJson(ret, CommonResponse.class);
                    if (response != null) {
                        String msg = response.msg;
                        // Code 0 means the item was published: a toast shows the server's msg or a
                        // default text, and the screen closes. Any other code only shows a toast,
                        // and the form stays open for another try.
                        if (response.code == 0) {
                            if (TextUtils.isEmpty(msg)) {
                                showShortToast("发布成功");
                            } else {
                                showShortToast("" + msg);
                            }
                            //通知捐助页面finish
                            Intent i1 = new Intent("com.ixmevik.clip.FINISH_DONATE_ACTION_ACTIVITY");
                            //通知捐助列表页面刷新
                            Intent i2 = new Intent("com.ixmevik.clip.REFRESH_DONATE_LIST");
                            getActivity().sendBroadcast(i1);
                            getActivity().sendBroadcast(i2);
                            finish();
                        } else {
                            if (TextUtils.isEmpty(msg)) {
                                showShortToast("发布失败");
                            } else {
                                showShortToast("" + msg);
                            }
                        }
                    } else {
                        showShortToast("发布失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast("发布失败");
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                showShortToast("发布超时");
            }
        });
        // Arguments are passed in the order recipient, photo JSON, quantity, title, remark,
        // description; remark may be empty because it is never checked.
        api.publishWP(target, viewimg, num, title, remark, context);
    }
}
