/*
 * Pairs one EditText with the minimum trimmed text length that EditButtonUtil checks; the watcher
 * reads both through the getters on every edit.
 */
package com.dorraren.Util;

import android.widget.EditText;

/***
 * EditText及其最小长度
 */
public class EditButtonUtilBean {

    private EditText editText;
    private int minLength;//最小长度要求

    public EditButtonUtilBean(EditText editText, int minLength) {
        this.editText = editText;
        this.minLength = minLength;
    }

    public EditText getEditText() {
        return editText;
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public int getMinLength() {
        return minLength;
    }

    public void setMinLength(int minLength) {
        this.minLength = minLength;
    }
}
