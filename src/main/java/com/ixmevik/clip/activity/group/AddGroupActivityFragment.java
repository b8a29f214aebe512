/*
 * Lets a user create a chat group by fetching how many groups of each type they may still create,
 * collecting a nickname and an avatar, and posting the group. At view creation the quotas are
 * fetched and used to enable, hide or check the two type buttons. Saving checks the nickname and
 * quotas, sends the name, the type and the uploaded avatar url, and on success opens the invite
 * screen and finishes. The avatar path runs camera or album, then a square crop, then compression
 * and upload, with imageName carrying the file name across those activity results and headerURL
 * holding the uploaded url until save.
 */
package com.ixmevik.clip.activity.group;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.adorkable.iosdialog.ActionSheetDialog;
import com.bumptech.glide.Glide;
import com.ixmevik.clip.R;
import com.ixmevik.clip.activity.common.ModifyInfoActivity;
import com.ixmevik.clip.api.GroupApi;
import com.ixmevik.clip.api.ToolApi;
import com.ixmevik.clip.base.FragmentBase;
import com.ixmevik.clip.bean.CreateGroupRantResponse;
import com.ixmevik.clip.bean.CreateGroupResponse;
import com.ixmevik.clip.bean.ImageUploadResponse;
import com.ixmevik.clip.constant.Constant;
import com.ixmevik.clip.constant.LocalPreferences;
import com.ixmevik.clip.utils.CloudBitmapUtils;
import com.ixmevik.clip.utils.CommonUtils;
import com.ixmevik.clip.widget.CircleImageView;
import com.google.gson.Gson;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamBeInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.zalterix.log.utils.UtilsSharedPreferences;
import com.zalterix.sdk.photoviewer.utils.PhotoViewerUtils;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AddGroupActivityFragment extends FragmentBase {

    /**
     * These five fields are filled by the view binder in onCreateView and set back to null when it
     * unbinds.
     */
    @BindView(R.id.avatar)
    CircleImageView mAvatar;
    @BindView(R.id.nickNameTV)
    TextView mNickNameTV;
    @BindView(R.id.ordinaryGroup)
    RadioButton mOrdinaryGroup;
    @BindView(R.id.highRankGroup)
    RadioButton mHighRankGroup;
    @BindView(R.id.team_type)
    LinearLayout team_type;


    public static AddGroupActivityFragment newInstance() {
        AddGroupActivityFragment fragment = new AddGroupActivityFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_group_add, container, false);
        // Binding must run before getCreateGroupRant, because its response handler enables, checks
        // and hides mOrdinaryGroup, mHighRankGroup and team_type.
        ButterKnife.bind(this, view);
        getCreateGroupRant();
        return view;
    }

    @OnClick({R.id.actionbar_back, R.id.actionbar_save, R.id.avatarRoot, R.id.nickNameRoot})
    public void onClick(View view) {
        // The binder routes all four ids here. Back closes without saving, and the nickname
        // screen's result comes back through onActivityResult under request code 1325.
        switch (view.getId()) {
            case R.id.actionbar_back:
                finish();
                break;
            case R.id.actionbar_save:
                addGroup();
                break;
            case R.id.avatarRoot:
                showChoosePhotoType();
                break;
            case R.id.nickNameRoot:
                gotoChooseNickName();
                break;
        }
    }
    /**
     * Fetches, for the current uid, how many groups of each type may still be created and sets up
     * the type buttons from it. Entries of type "1" drive the ordinary button and type "2" the
     * high-rank one, each enabled only when num > 0; a type missing from the list leaves its
     * button as it was. For example, num 0 for "1" and 3 for "2" with isOfficial 1 disables
     * ordinary, enables high-rank and then checks high-rank.
     */
    public void getCreateGroupRant(){
        GroupApi api=new GroupApi(getActivity(),new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  byte[] responseBody) {
                try {
                    // Any exception while decoding or parsing is caught and printed, so the
                    // buttons keep whatever state was set before it; a non-zero code changes
                    // nothing.
                    String ret = new String(responseBody, "UTF-8");
                    LogUtils.i("权限返回--->" + ret);
                    CreateGroupRantResponse response = new Gson().fromJson(ret, CreateGroupRantResponse.class);
                    if (response != null) {
                        if (response.code == 0) {
                            List<CreateGroupRantResponse.CreateGroupRantInfo> info =response.getInfo();
                            for (int i=0;i<info.size();i++){
                                CreateGroupRantResponse.CreateGroupRantInfo cur=info.get(i);
                                if("1".equals(cur.type)) {
                                    int count = cur.num;
                                    if (count > 0) {
                                        mOrdinaryGroup.setEnabled(true);
                                    } else {
                                        mOrdinaryGroup.setEnabled(false);
                                    }
                                }
                                if("2".equals(cur.type)){
                                    int count=cur.num;
                                    if (count>0){
                                        mHighRankGroup.setEnabled(true);
                                    }else{
                                        mHighRankGroup.setEnabled(false);
                                    }

                                }
                            }
                            /*是否显示群类别*/
                            if (UtilsSharedPreferences.getInstance().getInt("isOfficial",0)==0){
                                team_type.setVisibility(View.GONE);
                                mOrdinaryGroup.setChecked(mOrdinaryGroup.isEnabled());
                                return;
                            }else {
                                team_type.setVisibility(View.VISIBLE);
                            }
                            // Ordinary is preferred when both are enabled; with neither enabled a
                            // long toast tells the user they can no longer create groups.
                            if (mOrdinaryGroup.isEnabled()){
                                mOrdinaryGroup.setChecked(true);
                            }else if (mHighRankGroup.isEnabled()){
                                mHighRankGroup.setChecked(true);
                            }else {
                                showLongToast("您已经没有创建群的权限啦");
                            }

                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A failed request changes nothing, so the buttons keep their layout state.
            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] responseBody, Throwable error) {

            }
        });
        api.getCreateRant(LocalPreferences.getUID());
    }

    /**
     * Validates and submits the new group: an empty nickname, or both type buttons disabled, stops
     * with a toast before any request is built.
     */
    public void addGroup() {
        String nick = mNickNameTV.getText().toString();
        if (TextUtils.isEmpty(nick)) {
            showShortToast("请填写群昵称后填写");
            return;
        }else {
            if (!mOrdinaryGroup.isEnabled()&&!mHighRankGroup.isEnabled()){
                showShortToast("您不符合创建群的要求，或者建群已达上限");
                return;
            }
        }

        // On success the handler broadcasts the group-list refresh, opens GetAddUserActivity with
        // the returned groupid and finishes. Each failure path (non-zero code, parse exception,
        // network failure) shows a toast and clears isSave so save can be pressed again.
        final GroupApi api = new GroupApi(getActivity(), new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String ret = new String(responseBody, "UTF-8");
                    LogUtils.i("创建群返回--->" + ret);

                    CreateGroupResponse response = new Gson().fromJson(ret, CreateGroupResponse.class);
                    if (response != null && response.code == 0) {
                        String groupid = response.groupid;
                        showShortToast("快去加点好友吧");

                        Intent refreshIntent = new Intent("com.ixmevik.clip.REFRESH_YUNXIN_GROUP_LIST");
                        getActivity().sendBroadcast(refreshIntent);
                        // Only groups created as ordinary get their invite mode changed, and that
                        // NIM call runs on its own callback without holding up the navigation
                        // below.
                        if (mOrdinaryGroup.isChecked()){
                            updateBeInvitedMode(groupid);
                        }
                        Intent mIntent = new Intent(getActivity(), GetAddUserActivity.class);
                        mIntent.putExtra("groupid", groupid);
                        startActivity(mIntent);

                        finish();
                    }else {
                        showShortToast("创建群失败，请重试");
                        isSave=false;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast("创建群失败，请重试");
                    isSave=false;
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] responseBody, Throwable error) {
                showShortToast("创建群超时，请重试");
                isSave=false;
            }
        });
        // headerURL holds the url from the last successful avatar upload; without one, its initial
        // value is sent as the icon.
        String group_icon=headerURL;
        String group_name=nick;
        String type;
        // Any state other than ordinary checked sends type "2", including the case where neither
        // button is checked.
        if (mOrdinaryGroup.isChecked()){
            type="1";
        }else {
            type="2";
        }
        // isSave blocks a second request while one is in flight; it is reset only on failure,
        // since success finishes the screen.
        if (!isSave){
            isSave=true;
            api.addGroup(group_icon, group_name,type);
        }
    }

    String headerURL = "";
    private boolean isSave=false;
    private void updateBeInvitedMode(String teamId) {
        // Sets the team's BeInviteMode field to NoAuth through the NIM TeamService; only
        // onException acts, by dismissing the progress dialog.
        NIMClient.getService(TeamService.class).updateTeam(teamId, TeamFieldEnum.BeInviteMode, TeamBeInviteModeEnum.NoAuth).setCallback(new RequestCallback<Void>() {

            @Override
            public void onSuccess(Void param) {
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
                DialogMaker.dismissProgressDialog();
            }
        });
    }

    /**
     * 选择头像来源
     */
    public void showChoosePhotoType() {
        // Offers camera or album as the avatar source. Both choices set a fresh timestamp-based
        // imageName first, because the crop step later writes its output under that name in the
        // upload path and onActivityResult reads it back from there.
        new ActionSheetDialog(getActivity())
                .builder()
                .setTitle("请选择方式")
                .setCancelable(false)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
// 拍照
                                imageName = CommonUtils.getNowTime() + ".jpg";
                                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
// 下面这句指定调用相机拍照后的照片存储的路径
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri());
                                // The write grant lets the camera app write to the shareable uri
                                // built by photoUri.
                                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                startActivityForResult(intent, Constant.REQUEST_CODE.TAKE_PHOTO);
                            }
                        })
                .addSheetItem("相册", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
// 相册
                                imageName = CommonUtils.getNowTime() + ".jpg";
                                // The picked image's uri comes back in the result intent's data,
                                // which onActivityResult hands to the crop step.
                                Intent intent = new Intent(Intent.ACTION_PICK, null);
                                intent.setDataAndType(
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                startActivityForResult(intent, Constant.REQUEST_CODE.GET_PHOTO_FROM_ALBUM);
                            }
                        }).show();
    }

    public void gotoChooseNickName() {
        ModifyInfoActivity.startModifyInfoActivityForResult(getActivity(), 1325, "填写群昵称", "请填写群昵称", "");
    }

    /**
     * 裁剪
     * @param uri
     * @param size 输出图片大小
     */
    private void startPhotoZoom(Uri uri,int size) {
        // Starts a crop of uri with a 1:1 aspect and a size × size output, 480 × 480 from
        // onActivityResult. With return-data false the cropped image goes to the EXTRA_OUTPUT
        // file, imageName under the upload path, and not into the result intent, which is why the
        // CORP_IMAGE case reads that file.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // The read grant lets the crop app open the camera's shareable uri or the album uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
// crop为true是设置在开启的Intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");
// aspectX , aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
// outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", size);
        intent.putExtra("outputY", size);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mainApp.getUploadMediaPath(),imageName)));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, Constant.REQUEST_CODE.CORP_IMAGE);
    }

    /**
     * Set when a photo source is chosen and read by each later result of the same flow: the camera
     * output, the crop output and the uploaded file all use this name.
     */
    String imageName;

    /** The photo imageName under the upload path, as a uri that the camera and the crop app may open. */
    private Uri photoUri() {
        return PhotoViewerUtils.shareableUri(getActivity(), new File(mainApp.getUploadMediaPath(), imageName));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for every request code, so backing out of any step leaves
        // the avatar and nickname unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case Constant.REQUEST_CODE.TAKE_PHOTO://拍照修改图片
                    // The camera wrote to photoUri, so that same uri is cropped to 480 pixels
                    // square.
                    startPhotoZoom(photoUri(),480);
                    break;
                case Constant.REQUEST_CODE.CORP_IMAGE://拍照剪切
                    // The crop has written imageName under the upload path, and that file's
                    // absolute path is compressed and uploaded.
                    uploadImage(new File(mainApp.getUploadMediaPath(),imageName).getAbsolutePath());
                    break;
                case Constant.REQUEST_CODE.GET_PHOTO_FROM_ALBUM://本地相册修改图片
                    if (data != null) {
                        // A null result intent carries no picked uri, so the crop is skipped.
                        startPhotoZoom(data.getData(),480);
                    }
                    break;
                case 1325:
                    // The nickname comes back in the key.result extra and is shown as is; addGroup
                    // reads it from this TextView.
                    String retText = data.getStringExtra("key.result");
                    mNickNameTV.setText(retText);
                    break;
            }
        }
    }

    /**
     * 上传头像
     */
    public void uploadImage(String mPicLocalPath) {
        // onStart shows the progress dialog and both outcomes close it. On code 0, imageurl is
        // stored in headerURL for addGroup and thumburl replaces the local preview; any other
        // outcome keeps the previous headerURL.
        final ToolApi api = new ToolApi(getActivity(), new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
                initProgressDialog("上传中", false);
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                super.onProgress(bytesWritten, totalSize);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    initCloseProgressDialog();
                    String responseStr = new String(responseBody, "UTF-8");
                    ImageUploadResponse response = new Gson().fromJson(responseStr, ImageUploadResponse.class);
                    if (response != null) {
                        LogUtils.i("msg-->" + response.msg);
                        if (response.code == 0) {
                            headerURL=response.imageurl;
                            Glide.with(getActivity()).load(""+ response.thumburl).into(mAvatar);

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                initCloseProgressDialog();
            }
        });
        String uid = LocalPreferences.getUID();
        // The picked file is compressed into a fresh JPEG and previewed before upload. A
        // compression exception is logged and nothing is uploaded.
        if (!TextUtils.isEmpty(mPicLocalPath)) {
            String oPath = mPicLocalPath;
            // Compression writes to a new file from createTempPicPath, so the cropped file under
            // imageName is not the one uploaded.
            String storePath = createTempPicPath();
            try {
                CloudBitmapUtils.compressPhoto(oPath, storePath, Bitmap.CompressFormat.JPEG);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            File file = new File(storePath);
            LogUtils.i("压缩后文件路径-->"+storePath);
            // The compressed local file is previewed at once; a successful upload later swaps in
            // the server thumbnail.
            Glide.with(getActivity()).load("" + storePath).into(mAvatar);
            api.uploadGroupHeadImage(uid, file);
        } else {
            // No upload starts for an empty path, so only the progress dialog is closed.
            initCloseProgressDialog();
        }
    }

    /**
     * Returns the absolute path of an empty file named upload_ plus a second-resolution timestamp
     * in the upload path. Two calls in the same second get the same name, and the older file is
     * deleted and recreated. An IOException is only printed, and the path is returned either way.
     */
    public String createTempPicPath() {
        SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String timeStamp = timeStampFormat.format(new Date());
        String fileName = "upload_" + timeStamp + ".jpg";
        File outputImage = new File(mainApp.getUploadMediaPath(), fileName);
        try {
            if (outputImage.exists()) {
                outputImage.delete();  //删除照片  下面重新创建
            }
            outputImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return outputImage.getAbsolutePath();
    }
}
