// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), on the real RxJava 2: checks each permission with the
// Android APIs and asks for the missing ones through a headless fragment, emitting one Permission per name (or one
// for all, in the Combined forms).
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public RxPermissions(Fragment fragment) {
        this(fragment.requireActivity());
    }

    /** On each item of the source, asks for the permissions (on the main thread) and emits their answers. */
    public <T> ObservableTransformer<T, Permission> ensureEach(final String... permissions) {
        return upstream -> upstream.observeOn(AndroidSchedulers.mainThread()).flatMap(o -> requestEach(permissions));
    }

    public <T> ObservableTransformer<T, Permission> ensureEachCombined(final String... permissions) {
        return upstream -> upstream.observeOn(AndroidSchedulers.mainThread()).flatMap(o -> requestEachCombined(permissions));
    }

    public Observable<Permission> requestEachCombined(String... permissions) {
        return requestEach(permissions).toList().map(Permission::combine).toObservable();
    }

    /** Must be subscribed on the main thread. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(() -> {
            List<Observable<Permission>> answers = new ArrayList<>();
            List<String> missing = new ArrayList<>();
            for (String p : permissions) {
                // Here only checkSelfPermission decides what is granted, unlike RxPermissions,
                // which also answers "denied" without asking for a permission revoked by policy.
                if (ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED)
                    answers.add(Observable.just(new Permission(p, true, false)));
                else missing.add(p);
            }
            if (!missing.isEmpty()) answers.add(fragment().request(missing.toArray(new String[0])));
            return Observable.concat(answers);
        });
    }

    private PermissionsFragment fragment() {
        FragmentManager fm = activity.getSupportFragmentManager();
        PermissionsFragment f = (PermissionsFragment) fm.findFragmentByTag(TAG);
        if (f == null) {
            f = new PermissionsFragment();
            fm.beginTransaction().add(f, TAG).commitNowAllowingStateLoss();
        }
        return f;
    }

    /** Receives the system's answer to a permission request. */
    public static class PermissionsFragment extends Fragment {
        private static final int REQUEST = 42;
        private final Map<String, PublishSubject<Permission>> waiting = new HashMap<>();

        Observable<Permission> request(String[] permissions) {
            List<Observable<Permission>> answers = new ArrayList<>();
            for (String p : permissions) {
                PublishSubject<Permission> s = waiting.get(p);
                if (s == null) waiting.put(p, s = PublishSubject.create());
                answers.add(s);
            }
            requestPermissions(permissions, REQUEST);
            return Observable.concat(answers);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST) return;
            for (int i = 0; i < permissions.length; i++) {
                PublishSubject<Permission> s = waiting.remove(permissions[i]);
                if (s == null) continue;
                boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                s.onNext(new Permission(permissions[i], granted, !granted && shouldShowRequestPermissionRationale(permissions[i])));
                s.onComplete();
            }
        }
    }
}
