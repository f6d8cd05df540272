/** Stand-in for UpdateAppManager's UpdateCallback (com.vector.update_app, not served): told when the check finds no newer version. */
package com.vector.update_app;

public class UpdateCallback {

    /** No newer version is offered. */
    protected void noNewApp(String error) {
    }
}
