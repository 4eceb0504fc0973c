package com.dorraren.Bean;

/**
 * One cell of the personal-centre grid (label and number); isShowHint 1 shows the red dot and
 * yellowColor colours the number. Built by the client, not parsed.
 */
public class MyLineGridViewBean {
    private String name;
    private String number;
    /**
     * isShowHint is an int, not a boolean: compare it with 1.
     */
    private int isShowHint;
    /**
     * Not set by the constructor, so it is false until setYellowColor is called.
     */
    private boolean yellowColor;

    public MyLineGridViewBean(String name, String number, int isShowHint) {
        this.name = name;
        this.number = number;
        this.isShowHint = isShowHint;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public int getIsShowHint() {
        return isShowHint;
    }

    public boolean isYellowColor() {
        return yellowColor;
    }

    public void setYellowColor(boolean yellowColor) {
        this.yellowColor = yellowColor;
    }
}
