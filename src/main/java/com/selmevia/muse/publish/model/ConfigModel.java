package com.selmevia.muse.publish.model;

/**
 * An entry of a server list (styles, areas, price units, jobs, report reasons); lists
 * of choices keep the checked state here.
 */
public class ConfigModel {
    private int id;
    private String typeName;
    private String name;
    private boolean checked;

    public ConfigModel(int id, String typeName) {
        this.id = id;
        this.typeName = typeName;
    }

    public int getId() {
        return id;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void toggle() {
        checked = !checked;
    }

    /** The wheel shows the name. */
    @Override
    public String toString() {
        return typeName != null ? typeName : name;
    }
}
