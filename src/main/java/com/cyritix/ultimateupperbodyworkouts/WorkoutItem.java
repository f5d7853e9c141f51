package com.cyritix.ultimateupperbodyworkouts;

/**
 * One row of the main menu: its image (a drawable id), texts and the minutes it takes in normal
 * and in hard training mode.
 */
public class WorkoutItem {

    /**
     * A drawable resource id.
     */
    private int image;
    private String title;
    private String description;
    private String minutes;
    private String hardMinutes;

    /**
     * minutes and hardMinutes are ready-made display texts. The coming-soon row passes empty
     * strings for both.
     */
    public WorkoutItem(int image, String title, String description, String minutes, String hardMinutes) {
        this.image = image;
        this.title = title;
        this.description = description;
        this.minutes = minutes;
        this.hardMinutes = hardMinutes;
    }

    public int getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getMinutes() {
        return minutes;
    }

    public String getHardMinutes() {
        return hardMinutes;
    }
}
