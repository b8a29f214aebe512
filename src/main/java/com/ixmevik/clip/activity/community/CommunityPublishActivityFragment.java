/*
 * Lets the user write a text post, pick up to three photos and publish them. Paths picked in the
 * multi-image selector come back in onActivityResult and fill SELECTED_PICS and the grid adapter.
 * Submitting starts a chain in uploadImage: the photo at each index is compressed to a temp JPEG
 * and uploaded, its returned URLs are stored on that adapter item, and the callback calls
 * uploadImage for the next index. After the last index, or at once when there are no photos,
 * submitAction sends the text together with the JSON of all items and, if the server accepts it,
 * broadcasts a list refresh and closes.
 */
package com.ixmevik.clip.activity.community;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixmevik.clip.R;
import com.ixmevik.clip.adapter.PublishGoodsImageRecyclerAdapter;
import com.ixmevik.clip.api.SNSApi;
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

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class CommunityPublishActivityFragment extends FragmentBase {

    public static final String KEY_SELECTED_PICS = "pics";

    @BindView(R.id.picRecyclerView)
    RecyclerView                     mRecyclerView;
    @BindView(R.id.content)
    TextView                         mContentTV;
    @BindView(R.id.submit)
    TextView                         mSubmitTV;
    PublishGoodsImageRecyclerAdapter mAdapter;
    /**
     * Upper limit of selected photos, used for the add-button check, the selector's max count and
     * whether the camera is offered.
     */
    int                              maxNum = 3;

    /**
     * Request code that onActivityResult matches to recognise the selector's result.
     */
    private static final int REQUEST_IMAGE = 2;

    public CommunityPublishActivityFragment() {
    }

    /**
     * Holds the current selection; it is handed to the adapter when the view is built and is
     * refilled from each selector result.
     */
    public ArrayList<PublishGoodImageBean> SELECTED_PICS = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_community_publish, container, false);

        ButterKnife.bind(this, view);
        // Four columns, so the maximum of three photos plus the add cell fit in one row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mAdapter = new PublishGoodsImageRecyclerAdapter(getActivity());
        mAdapter.addDatas(SELECTED_PICS);
        // Adds the trailing add cell whose tap arrives in onAddActionClick.
        mAdapter.setAddView();
        mAdapter.setOnItemClickListener(new PublishGoodsImageRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
            }

            @Override
            public void onAddActionClick() {
                // With maxNum 3 and three photos already chosen, a tap shows a toast instead of
                // opening the selector.
                if (mAdapter.size() >= maxNum) {
                    showShortToast("已达到最多张数，请删除一些照片后再进行选择");
                } else {
                    gotoChooseImage();
                }
            }

            @Override
            public void onDeleteAction(int position, Object date) {
                mAdapter.removeItem(position);
            }
        });
        mRecyclerView.addItemDecoration(new MarginDecoration(getActivity()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);

        return view;
    }

    @OnClick({R.id.actionbar_back, R.id.submit})
    public void onClick(View view) {

        // Submit starts at index 0; uploadImage itself falls through to submitAction when there
        // are no photos.
        switch (view.getId()) {
            case R.id.actionbar_back:
                finish();
                break;
            case R.id.submit:
                uploadImage(0);
                break;
        }

    }

    public void gotoChooseImage() {

        try {

            // Mode value passed to the selector as select_count_mode, together with the max count.
            int selectedMode = 1;
            boolean showCamera = true;

            Intent intent = new Intent(getActivity(), MultiImageSelectorActivity.class);
            // whether show camera
            //判断选择数量问题
            if (mAdapter.size() != maxNum) {
                // The camera option is offered only while the selection is below the limit.
                intent.putExtra("show_camera", showCamera);
            }

            // max select image amount
            intent.putExtra("max_select_count", maxNum);
            // select mode
            intent.putExtra("select_count_mode", selectedMode);
            // default select images (support array list)
            if (mAdapter.size() > 0) {
                // Current local paths are passed as default_list so the selector opens with them
                // already ticked.
                ArrayList<String> temp = new ArrayList<String>();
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


        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_IMAGE) {

            ArrayList<String> temp = data.getStringArrayListExtra("select_result");
            StringBuilder sb = new StringBuilder();
            for (String p : temp) {
                sb.append(p);
                sb.append("\n");
            }
            LogUtils.i("返回的图片列表-->" + sb.toString());

            // The result holds the full selection, including the ticked defaults, so it replaces
            // the old list rather than being appended. Example: two photos chosen, then one added
            // in the selector, gives a result of three paths and three items.
            SELECTED_PICS.clear();
            for (String p : temp) {
                PublishGoodImageBean bean = new PublishGoodImageBean();
                bean.setLocalurl(p);
                SELECTED_PICS.add(bean);
            }
            // The adapter is emptied and refilled with the new list so the grid shows exactly the
            // returned selection.
            mAdapter.clear();
            mAdapter.notifyDataSetChanged();
            mAdapter.addDatas(SELECTED_PICS);
            mAdapter.notifyDataSetChanged();

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Uploads the photo at curPos and then moves on by calling itself with curPos + 1 from the
     * async callback, so uploads run one after another, never in parallel. Example with three
     * photos: 0, then 1, then 2; since 2 equals size - 1, that callback calls submitAction. With
     * text and no photos it goes straight to submitAction.
     */
    public void uploadImage(final int curPos) {

        String desc = mContentTV.getText().toString().trim();
        // The same empty check is repeated in submitAction, which is also reached at the end of
        // the chain.
        if (TextUtils.isEmpty(desc) && mAdapter.size() == 0) {
            showShortToast("请填写内容或者拍摄选择至少一张照片再发布哦");
        } else {
            if (mAdapter.size() > 0) {
                initProgressDialog("上传中", false);
            }

            ToolApi api = new ToolApi(getActivity(), new AsyncHttpResponseHandler() {

                @Override
                public void onStart() {
                    super.onStart();
                    // Submit is disabled while a request is running so a second tap cannot start
                    // another chain.
                    mSubmitTV.setEnabled(false);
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

                        // The dialog is closed and submit re-enabled only after the last photo's
                        // response.
                        if (curPos == mAdapter.size() - 1) {
                            initCloseProgressDialog();
                            mSubmitTV.setEnabled(true);
                        }

                        String responseStr = new String(responseBody, "UTF-8");
                        ImageUploadResponse response = new Gson().fromJson(responseStr, ImageUploadResponse.class);
                        if (response != null) {
                            LogUtils.i("msg-->" + response.msg);
                            // Only a zero code stores the URLs; otherwise the item keeps null URLs
                            // and the chain still continues.
                            if (response.code == 0) {
                                String url = response.imageurl;
                                String thumburl = response.thumburl;
                                mAdapter.getItem(curPos).imageurl = url;
                                mAdapter.getItem(curPos).thumburl = thumburl;
                            }
                        }
                        if (curPos == mAdapter.size() - 1) {
                            submitAction();
                        } else {
                            int nextPos = curPos + 1;
                            uploadImage(nextPos);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        initCloseProgressDialog();
                        mSubmitTV.setEnabled(true);
                        showShortToast("发布失败");
                    }

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {


                    // A failed upload leaves that item without URLs but does not stop the chain;
                    // the next index or the final submit still runs.
                    try {
                        mSubmitTV.setEnabled(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (curPos == mAdapter.size() - 1) {
                        initCloseProgressDialog();
                        submitAction();
                    } else {
                        int nextPos = curPos + 1;
                        uploadImage(nextPos);
                    }
                }
            });

            if (mAdapter.size() > 0) {

                String oPath = mAdapter.getItem(curPos).getLocalurl();

                // Compression writes into a fresh temp file so the original photo is left
                // untouched.
                String storePath = createTempPicPath();
                try {
                    CloudBitmapUtils.compressPhoto(oPath, storePath, Bitmap.CompressFormat.JPEG);

                } catch (Exception e) {
                    e.printStackTrace();
                    if (curPos == mAdapter.size() - 1) {
                        initCloseProgressDialog();
                        mSubmitTV.setEnabled(true);
                        submitAction();
                    } else {
                        int nextPos = curPos + 1;
                        uploadImage(nextPos);
                    }
                    // this image is skipped; the chain has already moved on
                    return;
                }

                // The handler's callbacks then drive the next step of the chain.
                api.uploadSNSImage(LocalPreferences.getUID(), new File(storePath));
            } else {
                submitAction();
            }
        }

    }

    /**
     * Builds a JPEG path in the app's upload media folder, named from the current time to the
     * second. Two calls in the same second produce the same name, so any file already there is
     * deleted and recreated empty. A failure to create the file is only logged and the path is
     * still returned.
     */
    public String createTempPicPath() {

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
                .format(new Date());
        String fileName = "upload_" + timeStamp + ".jpg";

        File outputImage = new File(mainApp.getUploadMediaPath(), fileName);
        try {
            if (outputImage.exists()) {
                outputImage.delete();
            }
            outputImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return outputImage.getAbsolutePath();
    }

    public void submitAction() {

        String desc = mContentTV.getText().toString().trim();
        if (TextUtils.isEmpty(desc) && mAdapter.size() == 0) {
            showShortToast("请填写内容或者拍摄选择至少一张照片再发布哦");
        } else {

            // Private fields are left out, so each item's JSON carries only its non-private
            // fields, such as imageurl and thumburl filled during upload.
            Gson gson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.PRIVATE)
                                         .create();
            String viewimg = gson.toJson(mAdapter.getDatas());
            LogUtils.i("viewimg--->" + viewimg);

            // The response decides the outcome: code 0 counts as success and shows the server
            // message or a default toast; any other code, an unparsable body or a transport
            // failure shows a failure toast and keeps the screen open.
            SNSApi api = new SNSApi(getActivity(), new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    try {
                        String ret = new String(responseBody, "UTF-8");
                        LogUtils.i("publishGoodsStep1--->" + ret);
                        CommonResponse response = new Gson().fromJson(ret, CommonResponse.class);

                        if (response != null) {
                            String msg = response.msg;
                            if (response.code == 0) {
                                if (TextUtils.isEmpty(msg)) {
                                    showShortToast("发布成功");
                                } else {
                                    showShortToast("" + msg);
                                }
                                //通知刷新界面
                                Intent mIntent = new Intent("com.ixmevik.clip.REFRESH_COMMUNITY_LIST");
                                //发送广播
                                getActivity().sendBroadcast(mIntent);
                                // The broadcast is sent before finishing so the community list can
                                // reload and show the new post.
                                finish();
                            } else if (TextUtils.isEmpty(msg)) {
                                showShortToast("发布失败");
                            } else {
                                showShortToast("" + msg);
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
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    showShortToast("发布超时");
                }
            });

            // Sends the image JSON and the trimmed text in one request; the JSON is an empty array
            // when there are no photos.
            api.sendContent(viewimg, desc);

        }
    }
}
