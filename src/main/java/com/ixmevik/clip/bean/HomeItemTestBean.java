/*
 * Serializable holder of an int x and an optional type string; the one-argument constructor leaves
 * type null.
 */
package com.ixmevik.clip.bean;

import java.io.Serializable;

public class HomeItemTestBean implements Serializable{
    public int x;
    public String type;


    public HomeItemTestBean(int x) {
        this.x = x;
    }

    public HomeItemTestBean(int x, String type) {
        this.x = x;
        this.type = type;
    }
}
