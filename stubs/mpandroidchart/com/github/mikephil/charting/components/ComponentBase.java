// Stand-in for MPAndroidChart (com.github.mikephil.charting): a part of a chart that can be switched off.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    public boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
