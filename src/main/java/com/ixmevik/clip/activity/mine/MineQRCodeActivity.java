/*
 * Shows a user's QR-code card built entirely from Intent extras. It reads a name, two image
 * addresses and a boolean flag once in onCreate. It then fills a text view, loads both images
 * through Glide and picks the qr_xb icon from the flag. Nothing is refreshed after onCreate.
 */
package com.ixmevik.clip.activity.mine;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixmevik.clip.R;
import com.ixmevik.clip.base.SwipeBackActivityBase;

public class MineQRCodeActivity extends SwipeBackActivityBase {


    @BindView(R.id.user_rq_head)
    ImageView qr_head;
    @BindView(R.id.user_qr_code)
    ImageView qr_code;
    @BindView(R.id.qr_xingbie)
    ImageView qr_xb;
    @BindView(R.id.user_rq_name)
    TextView qr_name;

    public String name="";
    public String head="";
    public  String code="";
    public boolean man=true;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_qrcode);
        // Must follow setContentView, because the bound views are looked up in the layout inflated
        // there.
        ButterKnife.bind(this);

        // getStringExtra returns null when an extra is absent, so these fields can end up null
        // rather than keeping their "" defaults.
        name= getIntent().getStringExtra("name");
        head= getIntent().getStringExtra("head");
        code= getIntent().getStringExtra("code");
        man= getIntent().getBooleanExtra("man", true);
        qr_name.setText(name);
        Glide.with(this)
                .load(head)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_default_avatar)
                .error(R.drawable.ic_default_avatar)
                .centerCrop()
                .animate(R.anim.fade_in)
                .into(qr_head);

        // Uses the same cache, placeholder and error settings as the head image, so a failed code
        // image also shows the default avatar.
        Glide.with(this)
                .load(code)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_default_avatar)
                .error(R.drawable.ic_default_avatar)
                .centerCrop()
                .animate(R.anim.fade_in)
                .into(qr_code);
        // A missing "man" extra defaults to true, which selects the nan drawable.
        if(man){
            qr_xb.setImageResource(R.drawable.nan);
        } else {
            qr_xb.setImageResource(R.drawable.nv);

        }
    }


}
