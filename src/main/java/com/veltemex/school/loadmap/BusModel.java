package com.veltemex.school.loadmap;

/**
 * A school bus of the get_buses answer; checked marks the bus picked on screen.
 */
public class BusModel {
    private String id;
    private String bus_name;
    private boolean checked;

    public String getId() {
        return id;
    }

    public String getBusName() {
        return bus_name;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * The only setter: the screen changes the pick after loading, while the id and name stay as
     * filled.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
