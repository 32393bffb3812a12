/*
 * Holds a screen name and five string parameters, each with a plain getter and setter. Nothing
 * here parses, checks or fills in a value, so every field is null until it is set.
 */
package co.valmera.app.data.model.common.deeplink;

/**
 * A screen to open, by name, with the values it is opened with.
 */
public class DeeplinkModel {
    private String screen;
    private String paramOne;
    private String paramTwo;
    private String paramFive;
    private String paramSix;
    /**
     * Kept as one string; nothing in this class splits it into items.
     */
    private String paramList;

    public String getScreen() {
        return screen;
    }

    /**
     * Each setter overwrites the field without merging, so setting a field twice keeps only the
     * last value.
     */
    public void setScreen(String screen) {
        this.screen = screen;
    }

    public String getParamOne() {
        return paramOne;
    }

    public void setParamOne(String paramOne) {
        this.paramOne = paramOne;
    }

    public String getParamTwo() {
        return paramTwo;
    }

    public void setParamTwo(String paramTwo) {
        this.paramTwo = paramTwo;
    }

    public String getParamFive() {
        return paramFive;
    }

    public void setParamFive(String paramFive) {
        this.paramFive = paramFive;
    }

    public String getParamSix() {
        return paramSix;
    }

    public void setParamSix(String paramSix) {
        this.paramSix = paramSix;
    }

    public String getParamList() {
        return paramList;
    }

    public void setParamList(String paramList) {
        this.paramList = paramList;
    }
}
