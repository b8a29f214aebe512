/*
 * Runs the first step of publishing a goods item: the user edits a title and picks, reorders,
 * previews or deletes up to nine pictures. The picture list SELECTED_PICS is kept in step with the
 * adapter's own data list. save() copies the title and the pictures into the host
 * PublishActivity's goodsDetail, and it runs on every title edit, on back or cancel, and after
 * picking. The next-step button starts uploadImage(0), which compresses and uploads one picture at
 * a time by calling itself from the HTTP callbacks. After the last picture, publishGoodsStep1
 * sends the collected URLs and the title and moves to step two. The host activity must be a
 * PublishActivity whose goodsDetail is set before the view is created.
 */
package com.ixmevik.clip.activity.publish;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixmevik.clip.R;
import com.ixmevik.clip.activity.common.ImagePreviewActivity;
import com.ixmevik.clip.adapter.PublishGoodsImageRecyclerAdapter;
import com.ixmevik.clip.api.ShopApi;
import com.ixmevik.clip.api.ToolApi;
import com.ixmevik.clip.base.FragmentBase;
import com.ixmevik.clip.bean.CommonResponse;
import com.ixmevik.clip.bean.GoodsDetail;
import com.ixmevik.clip.bean.ImageUploadResponse;
import com.ixmevik.clip.bean.local.ImageInfo;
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
import java.io.Serializable;
import java.lang.reflect.Modifier;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class PublishStep1ActivityFragment extends FragmentBase {

    /**
     * Filled by ButterKnife.bind in onCreateView, which writes these fields directly, so they must
     * stay non-private.
     */
    @BindView(R.id.goodTitle)
    EditText mGoodTitle;
    @BindView(R.id.picRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.nextStep)
    TextView mNextStep;

    /**
     * Owns a separate data list (getDatas). Drag moves swap it together with SELECTED_PICS, and
     * the upload writes each returned URL into the matching adapter item.
     */
    PublishGoodsImageRecyclerAdapter mAdapter;

    /**
     * 不能选择超过9张图
     */
    int maxNum = 9;
    public static final String KEY_SELECTED_PICS = "pics";
    public ArrayList<PublishGoodImageBean> SELECTED_PICS = new ArrayList<>();

    /**
     * Request code that onActivityResult checks to recognise the picker's result.
     */
    private static final int REQUEST_IMAGE = 2;
    /**
     * After save(), this same list object is the one set on goodsDetail, so it is refilled in
     * place instead of replaced.
     */
    public List<GoodsDetail.GoodsImagesBean> goodsImagesBeen;

    public static PublishStep1ActivityFragment newInstance(ArrayList<PublishGoodImageBean> selectedPics) {
        PublishStep1ActivityFragment fragment = new PublishStep1ActivityFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_SELECTED_PICS, selectedPics);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_publish_step1, container, false);
        ButterKnife.bind(this, view);
        // When getGoods_images returns null an empty list is used, so save() can fill it.
        goodsImagesBeen = ((PublishActivity) getActivity()).goodsDetail.getGoods_images();
        if (goodsImagesBeen == null) {
            goodsImagesBeen = new ArrayList<>();
        }
        // The argument list replaces the field's initial empty list, so newInstance must get a
        // non-null list, because save() iterates it.
        SELECTED_PICS = (ArrayList<PublishGoodImageBean>) getArguments().getSerializable(KEY_SELECTED_PICS);
        mGoodTitle.setText(((PublishActivity) getActivity()).goodsDetail.getGoods_name());
        mGoodTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit copies the trimmed title into goodsDetail, so the activity always
                // holds the current text.
                save();
            }
        });
        // Four pictures per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        mRecyclerView.setLayoutManager(layoutManager);

        // Dragging is allowed in all four directions. The swipe directions are 0, so this callback
        // enables no swipe gesture.
        ItemTouchHelper.Callback mCallback = new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP
                | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                // Adjacent swaps carry the dragged item to its target. For example, moving 1 to 3
                // swaps (1,2) and then (2,3): the item ends at 3 and the old items 2 and 3 shift
                // to 1 and 2. Both lists get the same swaps so their orders stay equal.
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(SELECTED_PICS, i, i + 1);
                        Collections.swap(mAdapter.getDatas(), i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(SELECTED_PICS, i, i - 1);
                        Collections.swap(mAdapter.getDatas(), i, i - 1);
                    }
                }
                // Given the original two positions, so the adapter animates one move instead of a
                // rebind.
                mAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                int position = viewHolder.getAdapterPosition();
                SELECTED_PICS.remove(position);
                mAdapter.notifyItemRemoved(position);
            }
        };

        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(mCallback);
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);

        mAdapter = new PublishGoodsImageRecyclerAdapter(getActivity());
        mAdapter.addDatas(SELECTED_PICS);
        mAdapter.setAddView();
        mAdapter.setOnItemClickListener(new PublishGoodsImageRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object date) {
                // The preview gets the whole selection and opens at the tapped position.
                List<ImageInfo> list = ImagePreviewActivity.map2(SELECTED_PICS);
                Intent intent = new Intent(getActivity(), ImagePreviewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("IMAGE_INFO", (Serializable) list);
                bundle.putInt("CURRENT_ITEM", position);
                intent.putExtras(bundle);
                startActivity(intent);
                // Passing 0 for both animations turns off the screen transition.
                getActivity().overridePendingTransition(0, 0);
            }

            @Override
            public void onAddActionClick() {
                // With nine pictures already shown, the picker is not opened and a toast asks the
                // user to delete some first.
                if (mAdapter.size() >= maxNum) {
                    showShortToast("已达到最多张数，请删除一些照片后再进行选择");
                } else {
                    gotoChooseImage();
                }
            }

            @Override
            public void onDeleteAction(int position, Object date) {
                // SELECTED_PICS drops the item by equality with the clicked object, while the
                // adapter drops it by position.
                SELECTED_PICS.remove(date);
                mAdapter.removeItem(position);
            }
        });

        mRecyclerView.addItemDecoration(new MarginDecoration(getActivity()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);


        return view;
    }

    @OnClick({R.id.actionbar_back, R.id.actionbar_cancel, R.id.nextStep})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_back:
                // Back and cancel do the same thing: keep the current state in goodsDetail, then
                // let the activity cancel.
                save();
                ((PublishActivity) getActivity()).cancelAction();
                break;

            case R.id.actionbar_cancel:
                save();
                ((PublishActivity) getActivity()).cancelAction();
                break;

            case R.id.nextStep:
                // Starts the chain of uploads at the first picture, and the callbacks advance it.
                uploadImage(0);
                break;
        }
    }

    /**
     * Rebuilds goodsImagesBeen from the selected pictures in order, reusing an entry with the same
     * local path when one is there. Matching entries keep their old URLs. The list and the trimmed
     * title are then written to goodsDetail.
     */
    private void save() {
        // Built separately because goodsImagesBeen is read inside the loop. For example, if the
        // old entries have paths a and b and the selection is b then c, kept holds the old b entry
        // (with its URLs) and a new c entry, and a is dropped.
        List<GoodsDetail.GoodsImagesBean> kept = new ArrayList<>();
        for (PublishGoodImageBean pic : SELECTED_PICS) {
            GoodsDetail.GoodsImagesBean goodsImage = new GoodsDetail.GoodsImagesBean();
            goodsImage.setImageurl(pic.imageurl);
            goodsImage.setThumburl(pic.thumburl);
            goodsImage.setLocalurl(pic.getLocalurl());
            boolean isContain = false;
            for (GoodsDetail.GoodsImagesBean imagesBean : goodsImagesBeen) {
                // A picture with a null local path never matches, so it gets a new entry built
                // from its own URLs.
                if (imagesBean != null && imagesBean.getLocalurl() != null && pic != null && pic.getLocalurl() != null
                        && imagesBean.getLocalurl().equals(pic.getLocalurl())) {
                    //已包含
                    isContain = true;
                    kept.add(imagesBean);
                    break;
                }
            }

            if (!isContain) {
                kept.add(goodsImage);
            }
        }
        // Cleared and refilled in place, so goodsDetail and this field keep sharing one list.
        goodsImagesBeen.clear();
        goodsImagesBeen.addAll(kept);
        ((PublishActivity) getActivity()).goodsDetail.setGoods_images(goodsImagesBeen);
        ((PublishActivity) getActivity()).goodsDetail.setGoods_name(mGoodTitle.getText().toString().trim());
    }

    public void gotoChooseImage() {
        try {
            Intent intent = new Intent(getActivity(), MultiImageSelectorActivity.class);
            //是否显示拍摄图片
            if (mAdapter.size() != maxNum) {
                // With exactly nine pictures the camera flag is not set.
                intent.putExtra("show_camera", true);
            }
            //最大可选图片数
            intent.putExtra("max_select_count", maxNum);
            //单选OR多选
            intent.putExtra("select_count_mode", 1);
            //是否显示选择过的图片列表
            if (mAdapter.size() > 0) {
                // Sends the current local paths so the picker starts with them, and its result
                // then replaces the whole selection.
                ArrayList<String> temp = new ArrayList<>();
                for (int i = 0; i < mAdapter.size(); i++) {
                    temp.add(mAdapter.getItem(i).getLocalurl());
                }
                intent.putExtra("default_list", temp);
            }
            // The selection comes back in onActivityResult under REQUEST_IMAGE.
            startActivityForResult(intent, REQUEST_IMAGE);
            getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick leaves the selection unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_IMAGE) {
                ArrayList<String> temp = data.getStringArrayListExtra("select_result");
                StringBuilder sb = new StringBuilder();
                for (String path : temp) {
                    sb.append(path);
                    sb.append("\n");
                }
                LogUtils.i("返回的图片列表-->" + sb.toString());
                // The new beans hold only local paths. save() then matches them by path against
                // goodsImagesBeen, so a picture that was already there keeps its uploaded URLs in
                // goodsDetail.
                SELECTED_PICS.clear();
                for (String path : temp) {
                    PublishGoodImageBean bean = new PublishGoodImageBean();
                    bean.setLocalurl(path);
                    SELECTED_PICS.add(bean);
                }

                save();

                // The adapter is emptied and refilled from SELECTED_PICS so that it shows the same
                // pictures in the same order.
                mAdapter.clear();
                mAdapter.notifyDataSetChanged();
                mAdapter.addDatas(SELECTED_PICS);
                mAdapter.notifyDataSetChanged();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Handles one picture per call: the next call starts only from this call's callback, so
     * uploads run one after another. With three pictures the order is 0, 1, 2, and at 2, which is
     * size-1, the dialog closes and publishGoodsStep1 runs.
     */
    public void uploadImage(final int curPos) {
        final String title = mGoodTitle.getText().toString().trim();
        // These checks run again on every call in the chain, not only on the first.
        if (TextUtils.isEmpty(title)) {
            showShortToast("请填写物品标题后提交");
            return;
        }

        if (mAdapter.size() == 0) {
            showShortToast("请拍摄或选择至少一张照片");
            return;
        }
        if (mAdapter.size() > 0) {
            initProgressDialog("上传中", false);
        }
        ToolApi api = new ToolApi(getActivity(), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                // The button stays disabled while a request runs. It is enabled again by success
                // on the last picture, by any failure, or by an exception while handling a
                // response.
                mNextStep.setEnabled(false);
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
                    // On the last picture the dialog closes before the response is parsed.
                    if (curPos == (mAdapter.size() - 1)) {
                        initCloseProgressDialog();
                        mNextStep.setEnabled(true);
                    }
                    String s = new String(responseBody, "UTF-8");
                    ImageUploadResponse res = new Gson().fromJson(s, ImageUploadResponse.class);
                    if (res != null) {
                        LogUtils.i("msg-->" + res.msg);
                        // Only code 0 stores the returned URLs on the adapter item. Any other code
                        // leaves the item without URLs, but the chain still goes on.
                        if (res.code == 0) {
                            String url = res.imageurl;
                            String thumburl = res.thumburl;
                            mAdapter.getItem(curPos).imageurl = url;
                            mAdapter.getItem(curPos).thumburl = thumburl;
                        }
                    }

                    if (curPos == (mAdapter.size() - 1)) {
                        publishGoodsStep1();
                    } else {
                        uploadImage(curPos + 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mNextStep.setEnabled(true);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                try {
                    mNextStep.setEnabled(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A failed request skips that picture and goes on, so the publish step still runs
                // after the last picture.
                if (curPos == (mAdapter.size() - 1)) {
                    initCloseProgressDialog();
                    publishGoodsStep1();
                } else {
                    uploadImage(curPos + 1);
                }
            }
        });
        if (mAdapter.size() > 0) {
            String oPath = mAdapter.getItem(curPos).getLocalurl();
            // Each picture is compressed into a fresh temporary file, and the upload is sent from
            // there rather than from the original.
            String storePath = createTempPicPath();
            try {
                CloudBitmapUtils.compressPhoto(oPath, storePath, Bitmap.CompressFormat.JPEG);
            } catch (Exception e) {
                e.printStackTrace();
                // A picture that cannot be compressed is skipped in the same way as a failed
                // upload.
                if (curPos == (mAdapter.size() - 1)) {
                    initCloseProgressDialog();
                    publishGoodsStep1();
                } else {
                    uploadImage(curPos + 1);
                }
                // the failed image is skipped; the chain already continued above
                return;
            }
            // Sends the file together with the stored user id, and the response goes to the
            // handler built above.
            api.uploadGoodsImage(LocalPreferences.getUID(), new File(storePath));
        } else {
            publishGoodsStep1();
        }
    }

    /**
     * 产生输出文件路径
     */
    public String createTempPicPath() {
        // The name is precise only to the second, so two calls within the same second get the same
        // path.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String fileName = "upload_" + timeStamp + ".jpg";
        File outputImage = new File(mainApp.getUploadMediaPath(), fileName);
        try {
            // Any old file at the path is deleted and an empty one created. An IOException is only
            // logged, and the path is returned anyway.
            if (outputImage.exists()) {
                outputImage.delete();
            }
            outputImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return outputImage.getAbsolutePath();
    }

    /**
     * Sends the adapter items as JSON together with the title for the activity's goodsId. Both
     * code 0 and code -1 move to step two, and other codes show the server message. save() runs after every
     * successful HTTP response.
     */
    public void publishGoodsStep1() {
        // Checks the same conditions as uploadImage, because its failure and skip paths also end
        // here.
        final String title = mGoodTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            showShortToast("请填写物品标题后提交");
            return;
        }
        if (mAdapter.size() == 0) {
            showShortToast("请拍摄或选择至少一张照片");
            return;
        }

        // Private fields of the adapter items are left out of the JSON that is sent as viewimg.
        Gson gson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.PRIVATE).create();
        String viewimg = gson.toJson(mAdapter.getDatas());
        LogUtils.i("viewimg--->" + viewimg);
        ShopApi api = new ShopApi(getActivity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String ret = new String(responseBody, "UTF-8");
                    LogUtils.i("publishGoodsStep1--->" + ret);
                    CommonResponse commonResponse = new Gson().fromJson(ret, CommonResponse.class);
                    if (commonResponse != null) {
                        String msg = commonResponse.msg;
                        if (commonResponse.code == 0) {
                            ((PublishActivity) getActivity()).transFragment(PublishStep2ActivityFragment.newInstance(), PublishStep2ActivityFragment.class.getSimpleName(), true);
                        } else if (commonResponse.code == -1) {
                            ((PublishActivity) getActivity()).transFragment(PublishStep2ActivityFragment.newInstance(), PublishStep2ActivityFragment.class.getSimpleName(), true);
                        } else {
                            showShortToast(msg);
                        }
                    } else {
                        // A body that parses to null counts as a failed publish.
                        showShortToast("发布失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast("发布失败");
                }
                // Runs after each branch, including parse errors, so goodsDetail holds the latest
                // title and pictures whatever the server answered.
                save();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // An HTTP failure only shows a toast. The fragment stays on step one, and nothing
                // is saved here.
                showShortToast("发布超时");
            }
        });
        // The id of the goods item being published comes from the host activity.
        String goodid = ((PublishActivity) getActivity()).goodsId;
        api.publishGoodsStep1(goodid, viewimg, title);
    }
}
