// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2): the answer for one permission, or for several combined.
package com.tbruyelle.rxpermissions2;

import java.util.List;

public class Permission {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    /** Granted if all are, a rationale to show if any has one. */
    static Permission combine(List<Permission> all) {
        StringBuilder names = new StringBuilder();
        boolean granted = true, rationale = false;
        for (Permission p : all) {
            names.append(names.length() == 0 ? "" : ", ").append(p.name);
            granted &= p.granted;
            rationale |= p.shouldShowRequestPermissionRationale;
        }
        return new Permission(names.toString(), granted, rationale);
    }
}
