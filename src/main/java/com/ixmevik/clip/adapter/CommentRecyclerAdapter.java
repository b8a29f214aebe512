/*
 * Shows comments in a plain RecyclerView on top of BaseHeaderRecyclerAdapter, which calls onCreate
 * to build rows and onBind with each item's data. Each row shows the author's name, a circular
 * avatar loaded through Glide at 100 by 100, the time, and the comment text written into both a
 * plain and an emoji-capable text view. The row layout and filling match
 * CommentEasyRecyclerAdapter, but here the adapter keeps the Context itself and does the filling
 * in onBind.
 */
package com.ixmevik.clip.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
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
import com.rockerhieu.emojicon.EmojiconTextView;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class CommentRecyclerAdapter extends BaseHeaderRecyclerAdapter<CommentListResponse.CommentBean> {

  private Context context;

  public CommentRecyclerAdapter(Context context) {
    this.context = context;
  }

  @Override public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
    // Inflating against the parent with attachToRoot false lets the layout params come from the
    // parent, while RecyclerView does the attaching itself.
    View itemView = LayoutInflater.from(context).inflate(R.layout.listitem_comment, parent, false);
    return new CommentViewHolder(itemView);
  }

  @Override public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, CommentListResponse.CommentBean data) {
    // Holders of any other type are skipped, so only CommentViewHolder rows are filled here.
    if (viewHolder instanceof CommentViewHolder) {
      CommentViewHolder holder = (CommentViewHolder) viewHolder;
      if (holder != null) {
        holder.mName.setText(data.user_name);
        //头像
        Glide.with(context).load(""+data.user_headimg)
            .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_default_avatar)
            .error(R.drawable.ic_default_avatar).override(100, 100).centerCrop()
            .animate(R.anim.fade_in).bitmapTransform(new CropCircleTransformation(context)).into(holder.mAvatar);

        holder.mTime.setText(data.add_time);
        // The empty-string concatenation yields a String even when content_text is null, which
        // then shows as the word null.
        holder.mContent.setText(""+data.content_text);
        holder.mEmojiContent.setText(""+data.content_text);
      }
    }
  }

  static class CommentViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.avatar) CircleImageView mAvatar;
    @BindView(R.id.name) TextView mName;
    @BindView(R.id.time) TextView mTime;
    @BindView(R.id.content) TextView mContent;
    /**
     * Bound to the contentEmoji id, and it receives the same text as mContent.
     */
    @BindView(R.id.contentEmoji) EmojiconTextView mEmojiContent;
    @BindView(R.id.rootView) LinearLayout mRootView;
    public CommentViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
}
