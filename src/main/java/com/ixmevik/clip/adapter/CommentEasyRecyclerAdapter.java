/*
 * Shows comments in an EasyRecyclerView list. RecyclerArrayAdapter holds the items and calls
 * OnCreateViewHolder for each new row. Each row's CommentViewHolder inflates its own layout and
 * fills its views in setData. A row shows the author's name, a circular avatar loaded through
 * Glide, the time, and the comment text written into both a plain and an emoji-aware text view.
 */
package com.ixmevik.clip.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixmevik.clip.R;
import com.ixmevik.clip.bean.CommentListResponse;
import com.ixmevik.clip.widget.CircleImageView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.rockerhieu.emojicon.EmojiconTextView;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class CommentEasyRecyclerAdapter extends RecyclerArrayAdapter<CommentListResponse.CommentBean> {

  public CommentEasyRecyclerAdapter(Context context) {
    super(context);
  }

  @Override public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
    return new CommentViewHolder(parent);
  }

  public static class CommentViewHolder extends BaseViewHolder<CommentListResponse.CommentBean> {
    @BindView(R.id.avatar) CircleImageView mAvatar;
    @BindView(R.id.name) TextView mName;
    @BindView(R.id.time) TextView mTime;
    @BindView(R.id.content) TextView mContent;
    @BindView(R.id.contentEmoji) EmojiconTextView mContentEmoji;
    @BindView(R.id.rootView) LinearLayout mRootView;

    public CommentViewHolder(ViewGroup view) {
      // The superclass constructor receives the parent and the listitem_comment layout, and the
      // binding on the next line looks up views inside the resulting itemView.
      super(view, R.layout.listitem_comment);
      ButterKnife.bind(this, itemView);
    }

    @Override public void setData(CommentListResponse.CommentBean data) {
      // Called with each row's bean. The Context comes from the holder through getContext, because
      // this static class holds no adapter reference.
      mName.setText(data.user_name);
      //头像
      Glide.with(getContext()).load(""+data.user_headimg)
          .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_default_avatar)
          .error(R.drawable.ic_default_avatar).override(100, 100).centerCrop()
          .animate(R.anim.fade_in).bitmapTransform(new CropCircleTransformation(getContext())).into(mAvatar);

      mTime.setText(data.add_time);
      // Concatenating with an empty string always produces a String. A null content_text therefore
      // shows as the word null in both text views.
      mContent.setText(""+data.content_text);
      mContentEmoji.setText(""+data.content_text);
    }
  }
}
