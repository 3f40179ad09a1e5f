package com.quadazo.ranchlife.model;

/**
 * One announcement as the app receives it in JSON; Gson fills the fields by name.
 */
public class AnnouncementModel {

    private String title;
    private String text;
    /**
     * Parsed as a URI and opened when the button is clicked; targetName is the button's label.
     */
    private String target;
    private String targetName;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getTarget() {
        return target;
    }

    public String getTargetName() {
        return targetName;
    }
}
