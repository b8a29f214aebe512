package com.ixmevik.clip.activity.common;

import com.ixmevik.clip.base.SwipeBackActivityBase;
import com.ixmevik.clip.bean.GoodsListResponse;
import com.ixmevik.clip.bean.local.ImageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * TEMP: the full-screen image preview; the goods-detail area writes the real one.
 */
public class ImagePreviewActivity extends SwipeBackActivityBase {
    public static List<ImageInfo> map(List<GoodsListResponse.GoodsBean.GoodsImagesBean> images) {
        return new ArrayList<>();
    }
}
