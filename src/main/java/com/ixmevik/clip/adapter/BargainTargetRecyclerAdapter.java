/*
 * Lists target categories by name on top of BaseRecyclerAdapter, which supplies the items through
 * getData and size. A check icon is visible only for beans whose isSelect flag is set. Selection
 * is stored in the beans themselves. Tapping a row calls toggleSelectStatus, which leaves that row
 * as the only selected one, while toggleSelfStatus flips one row on its own. Each change triggers
 * a full rebind through notifyDataSetChanged.
 */
package com.ixmevik.clip.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixmevik.clip.R;
import com.ixmevik.clip.bean.searchCondition.target.TargetResponse;

public class BargainTargetRecyclerAdapter extends BaseRecyclerAdapter<TargetResponse.TargetBean> {

  private Context context;

  public BargainTargetRecyclerAdapter(Context context) {
    this.context = context;
  }

  @Override public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
    View itemView = LayoutInflater.from(context).inflate(R.layout.listitem_bargain_target, parent, false);
    return new TargetViewHolder(itemView);
  }

  /**
   * RealPosition is captured by the click listener and later used as an index into getData, so it
   * stays correct only because every selection change rebinds all rows.
   */
  @Override public void onBind(RecyclerView.ViewHolder viewHolder, final int RealPosition, TargetResponse.TargetBean data) {
    if (viewHolder instanceof TargetViewHolder) {
      TargetViewHolder holder = (TargetViewHolder) viewHolder;
      if (holder != null) {
        holder.mTargetName.setText(data.category_name);
        if (data.isSelect) {
          holder.mIsCheckTarget.setVisibility(View.VISIBLE);
        } else {
          // INVISIBLE rather than GONE keeps the icon's space in the row layout.
          holder.mIsCheckTarget.setVisibility(View.INVISIBLE);
        }
        holder.mRoot.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            toggleSelectStatus(RealPosition);
          }
        });
      }
    }
  }

  static class TargetViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.targetName) TextView mTargetName;
    @BindView(R.id.isCheckTarget) ImageView mIsCheckTarget;
    @BindView(R.id.root) LinearLayout mRoot;
    public TargetViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }

  public void initFirstSelectStatus() {
    // Does nothing when the list is empty. Otherwise it marks the first item without clearing any
    // other flag.
    if (size() > 0) {
      getData().get(0).isSelect = true;
      notifyDataSetChanged();
    }
  }

  public void toggleSelfStatus(int pos) {
    getData().get(pos).isSelect = !getData().get(pos).isSelect;
    notifyDataSetChanged();
  }

  /**
   * Example: with three beans, toggleSelectStatus(2) clears all three flags and then sets only the
   * third. A single choice results even if several flags were set before.
   */
  public void toggleSelectStatus(int pos) {
    for (TargetResponse.TargetBean bean : getData()) {
      bean.isSelect = false;
    }
    getData().get(pos).isSelect = true;
    notifyDataSetChanged();
  }
}
