package com.zalterix.log.alert;

/**
 * What {@link Alert} calls when a dialog button is pressed; a caller overrides the buttons it has.
 */
public abstract class AlertBackLinstener {
    public void oneBtn() {
    }

    public void leftBtn() {
    }

    public void rightBtn() {
    }

    public void middleBtn() {
    }

    public void leftBtn(String content) {
    }

    public void rightBtn(String content) {
    }
}
