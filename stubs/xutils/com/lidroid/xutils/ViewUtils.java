// Stand-in for xUtils 2's ViewUtils. inject(Activity) reads, by reflection, the fields and methods that the
// activity's own classes declare (base classes first, down to the framework's): a @ViewInject field gets
// findViewById(value); an @OnClick method (View) becomes the click listener, an @OnItemClick method
// (AdapterView, View, int, long) the item click listener, and an @OnRadioGroupCheckedChange method (RadioGroup, int)
// the checked-change listener of each view whose id it names. Private members are reached too.
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.lidroid.xutils.view.annotation.event.OnRadioGroupCheckedChange;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ViewUtils {
    private ViewUtils() {
    }

    public static void inject(Activity activity) {
        List<Class<?>> classes = new ArrayList<>();
        for (Class<?> c = activity.getClass(); !c.getName().startsWith("android"); c = c.getSuperclass()) {
            classes.add(0, c);
        }
        for (Class<?> c : classes) {
            for (Field f : c.getDeclaredFields()) {
                ViewInject inject = f.getAnnotation(ViewInject.class);
                if (inject == null) continue;
                f.setAccessible(true);
                try {
                    f.set(activity, activity.findViewById(inject.value()));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            for (Method m : c.getDeclaredMethods()) {
                m.setAccessible(true);
                OnClick click = m.getAnnotation(OnClick.class);
                for (int id : click == null ? new int[0] : click.value()) {
                    View view = activity.findViewById(id);
                    if (view != null) view.setOnClickListener(v -> call(m, activity, v));
                }
                OnItemClick itemClick = m.getAnnotation(OnItemClick.class);
                for (int id : itemClick == null ? new int[0] : itemClick.value()) {
                    AdapterView<?> view = activity.findViewById(id);
                    if (view != null) view.setOnItemClickListener((p, v, pos, rowId) -> call(m, activity, p, v, pos, rowId));
                }
                OnRadioGroupCheckedChange checked = m.getAnnotation(OnRadioGroupCheckedChange.class);
                for (int id : checked == null ? new int[0] : checked.value()) {
                    RadioGroup view = activity.findViewById(id);
                    if (view != null) view.setOnCheckedChangeListener((g, checkedId) -> call(m, activity, g, checkedId));
                }
            }
        }
    }

    /** Runs the handler; what it throws goes on to the caller, as from a listener of its own. */
    private static void call(Method m, Object target, Object... args) {
        try {
            m.invoke(target, args);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
            if (e.getCause() instanceof Error) throw (Error) e.getCause();
            throw new IllegalStateException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
