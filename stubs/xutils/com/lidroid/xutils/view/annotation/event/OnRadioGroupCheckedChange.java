// Stand-in for xUtils 2's @OnRadioGroupCheckedChange: ViewUtils.inject makes this (RadioGroup, int) method the
// checked-change listener of the RadioGroups named.
package com.lidroid.xutils.view.annotation.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface OnRadioGroupCheckedChange {
    int[] value();
}
