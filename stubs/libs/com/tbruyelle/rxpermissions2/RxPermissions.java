/* Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), which no registry serves: only the members this app calls. */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.hjq.permissions.PermissionFragment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;

/**
 * Runtime permission requests as Observables. The request is made on subscription (on the main
 * thread) through {@link PermissionFragment}; permissions already granted are answered at once.
 */
public class RxPermissions {

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /** Emits one value: true when every permission is granted. */
    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions).toList().map(new Function<List<Permission>, Boolean>() {
            @Override
            public Boolean apply(List<Permission> results) {
                for (Permission p : results) {
                    if (!p.granted) {
                        return false;
                    }
                }
                return true;
            }
        }).toObservable();
    }

    /** Emits a {@link Permission} for each asked permission, then completes. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Permission>() {
            @Override
            public void subscribe(final ObservableEmitter<Permission> emitter) {
                final List<String> missing = new ArrayList<>();
                for (String p : permissions) {
                    if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(p);
                    }
                }
                if (missing.isEmpty()) {
                    emitAll(emitter, permissions, new String[0], new int[0]);
                    return;
                }
                PermissionFragment.request(activity, missing.toArray(new String[0]), new PermissionFragment.Listener() {
                    @Override
                    public void onResult(String[] asked, int[] grantResults) {
                        emitAll(emitter, permissions, asked, grantResults);
                    }
                });
            }
        });
    }

    /** Emits each permission with the system's answer if it was asked, else its current state. */
    private void emitAll(ObservableEmitter<Permission> emitter, String[] permissions, String[] asked, int[] grantResults) {
        for (String p : permissions) {
            if (emitter.isDisposed()) {
                return;
            }
            boolean granted = ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED;
            for (int i = 0; i < asked.length && i < grantResults.length; i++) {
                if (asked[i].equals(p)) {
                    granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                }
            }
            emitter.onNext(new Permission(p, granted,
                    !granted && ActivityCompat.shouldShowRequestPermissionRationale(activity, p)));
        }
        emitter.onComplete();
    }
}
