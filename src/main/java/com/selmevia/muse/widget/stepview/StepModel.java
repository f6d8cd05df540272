package com.selmevia.muse.widget.stepview;

/**
 * One step of a step view: its name and its state (0 not reached, 1 reached).
 */
public class StepModel {

    final String name;
    final int state;

    public StepModel(String name, int state) {
        this.name = name;
        this.state = state;
    }
}
