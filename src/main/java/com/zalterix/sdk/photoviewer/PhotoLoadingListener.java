package com.zalterix.sdk.photoviewer;

/**
 * Told by an {@link ImageLoader} how loading one picture went.
 */
public interface PhotoLoadingListener {
}
