/*
 * Adds no fields, so it carries only the inherited code and msg.
 */
package com.ixmevik.clip.bean;

import java.io.Serializable;

public class GroupDetailResponse extends CommonResponse implements Serializable {
}
