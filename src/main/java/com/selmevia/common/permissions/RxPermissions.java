package com.selmevia.common.permissions;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Requests runtime permissions and emits the answers: granted ones at once, the others after
 * the system dialog (through a headless fragment). Call from the main thread.
 */
public class RxPermissions {

    private static final String TAG = "RxPermissionsFragment";
    private final FragmentActivity mActivity;
    private final FragmentManager mFragmentManager;

    public RxPermissions(FragmentActivity activity) {
        mActivity = activity;
        mFragmentManager = activity.getSupportFragmentManager();
    }

    public RxPermissions(Fragment fragment) {
        mActivity = fragment.requireActivity();
        mFragmentManager = fragment.getChildFragmentManager();
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** One {@link Permission} per requested permission. */
    public Observable<Permission> requestEach(String... permissions) {
        return Observable.defer(() -> {
            List<Observable<Permission>> results = new ArrayList<>();
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (isGranted(permission)) {
                    results.add(Observable.just(new Permission(permission, true, false)));
                } else {
                    missing.add(permission);
                }
            }
            if (!missing.isEmpty()) {
                PermissionFragment fragment = getFragment();
                for (String permission : missing) {
                    results.add(fragment.subjectFor(permission));
                }
                fragment.requestPermissions(missing.toArray(new String[0]), PermissionFragment.REQUEST_CODE);
            }
            return Observable.concat(results);
        });
    }

    private PermissionFragment getFragment() {
        Fragment fragment = mFragmentManager.findFragmentByTag(TAG);
        if (fragment instanceof PermissionFragment) {
            return (PermissionFragment) fragment;
        }
        PermissionFragment created = new PermissionFragment();
        mFragmentManager.beginTransaction().add(created, TAG).commitNowAllowingStateLoss();
        return created;
    }

    /** Headless fragment that receives the permission answers. */
    public static class PermissionFragment extends Fragment {
        static final int REQUEST_CODE = 42;
        private final Map<String, PublishSubject<Permission>> mSubjects = new HashMap<>();

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
        }

        Observable<Permission> subjectFor(String permission) {
            PublishSubject<Permission> subject = mSubjects.get(permission);
            if (subject == null) {
                subject = PublishSubject.create();
                mSubjects.put(permission, subject);
            }
            return subject;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE) {
                return;
            }
            for (int i = 0; i < permissions.length; i++) {
                PublishSubject<Permission> subject = mSubjects.remove(permissions[i]);
                if (subject == null) {
                    continue;
                }
                boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                subject.onNext(new Permission(permissions[i], granted,
                        shouldShowRequestPermissionRationale(permissions[i])));
                subject.onComplete();
            }
        }
    }
}
