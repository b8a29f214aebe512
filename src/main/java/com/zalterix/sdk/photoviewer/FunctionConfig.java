/*
 * Holds one gallery opening's settings in final fields, set only through Builder, which build
 * hands to the private constructor field by field. getBuilder copies every field back into a new
 * Builder, so a config is changed by building a new one, as withMutiSelect does. The builder and
 * config share the same selected list reference, while setSelected replaces it with a copy of the
 * caller's list.
 */
package com.zalterix.sdk.photoviewer;

import com.zalterix.sdk.photoviewer.model.PhotoInfo;

import java.util.ArrayList;

/**
 * What one opening of the gallery allows: single or multiple choice and how many, the photos
 * already chosen, and the edit options (crop, rotate). Made by {@link Builder}; getBuilder() starts
 * a new builder from these values.
 */
public class FunctionConfig {

    private final boolean mutiSelect;
    /**
     * 1 unless setMutiSelectMaxSize sets it.
     */
    private final int maxSize;
    private final ArrayList<PhotoInfo> selected;
    private final boolean enableEdit;
    private final boolean enablePreview;
    private final boolean enableRotate;
    private final boolean rotateReplaceSource;
    private final boolean enableCrop;
    private final boolean forceCrop;
    private final boolean cropReplaceSource;
    private final boolean cropSquare;
    private final int cropWidth;
    private final int cropHeight;

    private FunctionConfig(Builder b) {
        mutiSelect = b.mutiSelect;
        maxSize = b.maxSize;
        // The builder's list is taken as is, so a config and the builder that made it hold the
        // same list.
        selected = b.selected;
        enableEdit = b.enableEdit;
        enablePreview = b.enablePreview;
        enableRotate = b.enableRotate;
        rotateReplaceSource = b.rotateReplaceSource;
        enableCrop = b.enableCrop;
        forceCrop = b.forceCrop;
        cropReplaceSource = b.cropReplaceSource;
        cropSquare = b.cropSquare;
        cropWidth = b.cropWidth;
        cropHeight = b.cropHeight;
    }

    public boolean isMutiSelect() {
        return mutiSelect;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public ArrayList<PhotoInfo> getSelected() {
        return selected;
    }

    public boolean isEnablePreview() {
        return enablePreview;
    }

    /** A copy of this config with single or multiple choice as the gallery is opened. */
    FunctionConfig withMutiSelect(boolean muti) {
        // Only the choice mode changes; maxSize and the selected list carry over, e.g. a config
        // built with setMutiSelectMaxSize(9) keeps maxSize 9 when opened for single choice.
        Builder b = getBuilder();
        b.mutiSelect = muti;
        return b.build();
    }

    public Builder getBuilder() {
        Builder b = new Builder();
        b.mutiSelect = mutiSelect;
        b.maxSize = maxSize;
        // The new builder points at this config's list, so editing it through the builder's config
        // changes this config's list too.
        b.selected = selected;
        b.enableEdit = enableEdit;
        b.enablePreview = enablePreview;
        b.enableRotate = enableRotate;
        b.rotateReplaceSource = rotateReplaceSource;
        b.enableCrop = enableCrop;
        b.forceCrop = forceCrop;
        b.cropReplaceSource = cropReplaceSource;
        b.cropSquare = cropSquare;
        b.cropWidth = cropWidth;
        b.cropHeight = cropHeight;
        return b;
    }

    public static class Builder {
        private boolean mutiSelect;
        private int maxSize = 1;
        private ArrayList<PhotoInfo> selected = new ArrayList<PhotoInfo>();
        private boolean enableEdit;
        /**
         * Preview is on by default; every other flag starts false and crop size starts at 0.
         */
        private boolean enablePreview = true;
        private boolean enableRotate;
        private boolean rotateReplaceSource;
        private boolean enableCrop;
        private boolean forceCrop;
        private boolean cropReplaceSource;
        private boolean cropSquare;
        private int cropWidth;
        private int cropHeight;

        /** Sets multiple choice with at most max photos. */
        public Builder setMutiSelectMaxSize(int max) {
            // The only Builder method that sets multiple choice, and it cannot turn it off; single
            // choice comes from the default or withMutiSelect(false).
            mutiSelect = true;
            maxSize = max;
            return this;
        }

        public Builder setSelected(ArrayList<PhotoInfo> list) {
            // Null gives an empty list; otherwise a copy, so later changes to the caller's list do
            // not reach the config.
            selected = list == null ? new ArrayList<PhotoInfo>() : new ArrayList<PhotoInfo>(list);
            return this;
        }

        public Builder setEnableEdit(boolean enable) {
            enableEdit = enable;
            return this;
        }

        public Builder setEnablePreview(boolean enable) {
            enablePreview = enable;
            return this;
        }

        public Builder setEnableRotate(boolean enable) {
            enableRotate = enable;
            return this;
        }

        public Builder setRotateReplaceSource(boolean replace) {
            rotateReplaceSource = replace;
            return this;
        }

        public Builder setEnableCrop(boolean enable) {
            enableCrop = enable;
            return this;
        }

        public Builder setForceCrop(boolean force) {
            forceCrop = force;
            return this;
        }

        public Builder setCropReplaceSource(boolean replace) {
            cropReplaceSource = replace;
            return this;
        }

        public Builder setCropSquare(boolean square) {
            cropSquare = square;
            return this;
        }

        public Builder setCropWidth(int width) {
            cropWidth = width;
            return this;
        }

        public Builder setCropHeight(int height) {
            cropHeight = height;
            return this;
        }

        public FunctionConfig build() {
            // Each call makes a new config from the current builder values, so one builder can
            // build several configs.
            return new FunctionConfig(this);
        }
    }
}
